package view;

import javax.swing.JButton;

final class CharViewClosure5 extends JButton {
final CharView view;

        CharViewClosure5(CharView view)  {this.view=view;}
        public boolean isFocusTraversable() {return false;}
        public void setGroupName(String gn) {}
}
