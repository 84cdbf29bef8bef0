package view;

/**
 * A data entry control that takes part in the tab order of its Display.
 */
public interface AppxControlItem {

	/**
	 * The tab setting: 1 makes the control a tab stop even while disabled.
	 */
	int getTabable();
}
