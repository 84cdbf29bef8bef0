package view;

import javax.swing.JMenuItem;

/**
 * Menu item that accepts and ignores a group name.
 */

final class CharViewClosure10 extends JMenuItem {
final CharView view;
        CharViewClosure10(CharView view, String text) {
	   super(text);
	   this.view = view;
	}
        public void setGroupName(String gn) {}
}
