package view;

import javax.swing.JPanel;

/**
 * The pane of help, OK and close buttons at the right of an AppxTitlebar.
 */
final class TitlebarButtonPane extends JPanel {
	final AppxTitlebar titlebar;

	TitlebarButtonPane(AppxTitlebar titlebar) {
		this.titlebar = titlebar;
	}
}
