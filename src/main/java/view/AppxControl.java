package view;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A control placed on a Display at character cells: its pixel location and
 * size come from its cell bounds and offset.
 */
public interface AppxControl {

	/**
	 * Adds or removes the scan button that goes with the control.
	 */
	void addScanButton(boolean add);

	/**
	 * The offset of the control from its cell-based location and size.
	 */
	Rectangle getOffset();

	/**
	 * The upper-left corner in pixels at which the control is displayed.
	 */
	Point getLocation();

	/**
	 * The size in pixels of the control.
	 */
	Dimension getPreferredSize();

	/**
	 * The control's value as the engine takes it, and setting it.
	 */
	String getAppxText();

	void setAppxText(String text);

	/**
	 * Whether the user changed the control since it was shown.
	 */
	boolean isTouched();

	void setTouched(boolean touched);

	/**
	 * The field control that this control serves (a scan button's field);
	 * none by default.
	 */
	default AppxControl getField() {
		return null;
	}

	/**
	 * Sets the field control that this control serves; only controls that
	 * serve a field keep it.
	 */
	default void setField(AppxControl control) {
	}

	/**
	 * The cell location and size; controls that keep their cell bounds
	 * return them, otherwise there are none.
	 */
	default Rectangle getCellBounds() {
		return null;
	}
}
