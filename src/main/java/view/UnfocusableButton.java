/*
 * A JButton that never joins focus traversal and ignores group names.
 */
package view;

import javax.swing.JButton;

final class UnfocusableButton extends JButton {
final CharView view;

        UnfocusableButton(CharView view)  {this.view=view;}
        public boolean isFocusTraversable() {return false;}
        public void setGroupName(String gn) {}
}
