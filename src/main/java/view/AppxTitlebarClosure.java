package view;

import javax.swing.JLabel;

/**
 * The icon label at the left of an AppxTitlebar.
 */
final class AppxTitlebarClosure extends JLabel {
	final AppxTitlebar titlebar;

	AppxTitlebarClosure(AppxTitlebar titlebar) {
		this.titlebar = titlebar;
	}
}
