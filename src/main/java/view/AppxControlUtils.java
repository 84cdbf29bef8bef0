package view;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;

/**
 * Helpers shared by the Appx controls: the zero offset, focus and keys on
 * behalf of the control's Display, the touched state, margins for controls
 * without a Swing margin, and the content fill under an oval 3D border.
 * <p>
 * The key methods return true when the key is still the control's to
 * handle, false when it was consumed.
 */
public class AppxControlUtils {

	/**
	 * The zero offset that controls start with; shared, never changed.
	 */
	public static final Rectangle nullOffset = new Rectangle(0, 0, 0, 0);

	/**
	 * Whether the last control whose touched state changed became touched.
	 */
	private static boolean touched = false;

	/**
	 * A control of the display got the focus: its box becomes the view's
	 * focus box (whose default button Enter presses).
	 */
	public static void focusGained(Display parent) {
		CharView.focusBox = parent;
	}

	/**
	 * A key press that the engine's keymap makes an option sends that option;
	 * any other stays with the control (the focus manager has already taken
	 * Tab and Ctrl-F1): answers whether it is still unconsumed.
	 */
	public static boolean keyPressed(KeyEvent e, Display parent) {
		int option = parent.getView().keymapOption(e);
		if (option != 0) {
			parent.getView().bufferAppxEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "" + option));
			e.consume();
		}
		return !e.isConsumed();
	}

	/**
	 * A key release stays with the control: answers whether it is still
	 * unconsumed.
	 */
	public static boolean keyReleased(KeyEvent e, Display parent) {
		return !e.isConsumed();
	}

	/**
	 * An option typed by number goes to the view and is consumed: the
	 * backquote starts it, the digits after it make the number.  Any other
	 * character ends such a sequence and stays with the control.
	 */
	public static boolean keyTyped(KeyEvent e, Display parent) {
		CharView view = parent.getView();
		char c = e.getKeyChar();
		if (c == '`' || (view.seqIdx > 0 && c >= '0' && c <= '9')) {
			view.bufferAppxEvent(e);
			e.consume();
		} else {
			view.clearOptionBuffer();
		}
		return !e.isConsumed();
	}

	/**
	 * A control's touched state changed (controls call this only on a change).
	 */
	public static void setTouched(boolean t) {
		touched = t;
	}

	/**
	 * Gives a control without a Swing margin one: an empty border inside its
	 * border, replacing the margin set before; null or zero insets remove it.
	 * A box only frames screen cells and has nothing to pad.
	 */
	public static void setMargin(JComponent c, Insets m) {
		if (c instanceof AppxBox)
			return;
		Border border = c.getBorder();
		if (border instanceof MarginBorder)
			border = null;
		else if (border instanceof CompoundBorder &&
		         ((CompoundBorder) border).getInsideBorder() instanceof MarginBorder)
			border = ((CompoundBorder) border).getOutsideBorder();
		if (m != null && (m.top != 0 || m.left != 0 || m.bottom != 0 || m.right != 0)) {
			Border margin = new MarginBorder(m);
			border = border == null ? margin : new CompoundBorder(border, margin);
		}
		if (border != c.getBorder())
			c.setBorder(border);
	}

	/**
	 * Fills the content area of a control that an oval 3D border made
	 * non-opaque, in the oval's shape, before its UI paints it.
	 */
	public static void paintUiComponent(JComponent c, ComponentUI ui, Graphics g, boolean contentAreaFilled) {
		if (ui == null || !contentAreaFilled || c.isOpaque())
			return;
		Border border = c.getBorder();
		if (border instanceof CompoundBorder)
			border = ((CompoundBorder) border).getOutsideBorder();
		g.setColor(c.getBackground());
		if (border instanceof AppxOval3DBorder) {
			int arc = Math.min(c.getWidth(), c.getHeight());
			g.fillRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, arc, arc);
		} else {
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		}
	}

	/**
	 * The empty border that holds a margin.
	 */
	private static class MarginBorder extends EmptyBorder {
		MarginBorder(Insets m) {
			super(m);
		}
	}
}
