package view;

/**
 * The tab setting of a data entry control (AppxControlItem), kept here for
 * the control, which delegates to it.  A setting of 1 keeps a disabled
 * control in the tab order; 0, the default, leaves it to Swing.
 */
public class AppxControlItemObj {

	private int tabable = 0;

	public AppxControlItemObj() {
	}

	/**
	 * The tab setting of the control (the same in every box).
	 */
	public int getTabable(Display parent) {
		return tabable;
	}

	/**
	 * Whether the control is focus traversable, given what its Swing class
	 * says (false while it is disabled).
	 */
	public boolean isFocusTraversable(boolean superValue) {
		return superValue || tabable == 1;
	}

	public void setTabable(int tabable) {
		this.tabable = tabable;
	}

	public void setTabable(boolean tabable) {
		this.tabable = tabable ? 1 : 0;
	}
}
