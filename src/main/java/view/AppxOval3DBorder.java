package view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.border.AbstractBorder;

/**
 * A raised oval 3D border for buttons and labels; a pressed button shows it
 * sunken.  The control fills its content in the oval's shape.
 */
public class AppxOval3DBorder extends AbstractBorder {

	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		boolean pressed = c instanceof AbstractButton &&
			((AbstractButton) c).getModel().isArmed() && ((AbstractButton) c).getModel().isPressed();
		int arc = Math.min(w, h);
		Color save = g.getColor();
		g.setColor(pressed ? Color.gray : Color.white);
		g.drawArc(x, y, arc - 1, h - 1, 90, 180);
		g.drawLine(x + arc / 2, y, x + w - arc / 2 - 1, y);
		g.setColor(pressed ? Color.white : Color.gray);
		g.drawArc(x + w - arc, y, arc - 1, h - 1, 270, 180);
		g.drawLine(x + arc / 2, y + h - 1, x + w - arc / 2 - 1, y + h - 1);
		g.setColor(save);
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		int side = Math.min(c.getWidth(), c.getHeight()) / 4;
		insets.top = insets.bottom = 2;
		insets.left = insets.right = Math.max(2, side);
		return insets;
	}
}
