package view;

import javax.swing.JMenuItem;

/**
 * Menu item that accepts and ignores a group name.
 */

final class GroupNameMenuItem extends JMenuItem {
final CharView view;
        GroupNameMenuItem(CharView view, String text) {
	   super(text);
	   this.view = view;
	}
        public void setGroupName(String gn) {}
}
