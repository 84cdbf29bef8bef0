package view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;

import javax.swing.border.AbstractBorder;

/**
 * The dashed outline that marks the item holding the focus in the image
 * editor, where the items are disabled.
 */
public class ImageEditorBorder extends AbstractBorder {

	private static final Stroke DASHED = new BasicStroke(1f, BasicStroke.CAP_BUTT,
		BasicStroke.JOIN_MITER, 10f, new float[] { 2f, 2f }, 0f);

	public ImageEditorBorder() {
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(Color.black);
		g2.setStroke(DASHED);
		g2.drawRect(x, y, w - 1, h - 1);
		g2.dispose();
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		insets.left = insets.top = insets.right = insets.bottom = 1;
		return insets;
	}
}
