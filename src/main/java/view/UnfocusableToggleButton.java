/*
 * A JToggleButton that never joins focus traversal, ignores group names and paints its border only
 * while selected.
 */
package view;

import javax.swing.JToggleButton;

final class UnfocusableToggleButton extends JToggleButton {
final CharView view;

        UnfocusableToggleButton(CharView view)  {this.view=view;}
        public boolean isFocusTraversable() {return false;}
        public void setGroupName(String gn) {}
        /**
         * Border state follows selection on every call, then a repaint shows it.
         */
        public void setSelected(boolean sel) {
            super.setSelected(sel);
            if (sel) setBorderPainted(true);
            else setBorderPainted(false);
            repaint();
    }
}
