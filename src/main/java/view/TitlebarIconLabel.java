package view;

import javax.swing.JLabel;

/**
 * The icon label at the left of an AppxTitlebar.
 */
final class TitlebarIconLabel extends JLabel {
	final AppxTitlebar titlebar;

	TitlebarIconLabel(AppxTitlebar titlebar) {
		this.titlebar = titlebar;
	}
}
