package view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * An etched border with rounded corners for Appx boxes; it can fill the
 * background inside its rounded outline.
 */
public class AppxBorder extends AbstractBorder {

	private static final int ARC = 8;

	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		Color save = g.getColor();
		g.setColor(Color.gray);
		g.drawRoundRect(x, y, w - 2, h - 2, ARC, ARC);
		g.setColor(Color.white);
		g.drawRoundRect(x + 1, y + 1, w - 2, h - 2, ARC, ARC);
		g.setColor(save);
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		insets.left = insets.top = insets.right = insets.bottom = ARC / 2;
		return insets;
	}

	/**
	 * Fills the area inside the rounded outline with a color.
	 */
	public void fillBackground(Graphics g, int x, int y, int w, int h, Color c) {
		Color save = g.getColor();
		g.setColor(c);
		g.fillRoundRect(x, y, w, h, ARC, ARC);
		g.setColor(save);
	}
}
