package view;

import javax.swing.JToggleButton;

final class CharViewClosure4 extends JToggleButton {
final CharView view;

        CharViewClosure4(CharView view)  {this.view=view;}
        public boolean isFocusTraversable() {return false;}
        public void setGroupName(String gn) {}
        public void setSelected(boolean sel) {
            super.setSelected(sel);
            if (sel) setBorderPainted(true);
            else setBorderPainted(false);
            repaint();
    }
}
