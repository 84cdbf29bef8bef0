package view;

import javax.swing.JPanel;

/**
 * The pane of help, OK and close buttons at the right of an AppxTitlebar.
 */
final class AppxTitlebarClosure2 extends JPanel {
	final AppxTitlebar titlebar;

	AppxTitlebarClosure2(AppxTitlebar titlebar) {
		this.titlebar = titlebar;
	}
}
