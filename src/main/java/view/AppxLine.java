package view;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * A Swing Line implementation of the AppxControl type.
 */
public class AppxLine extends JComponent implements AppxControl, AppxControlCache {

	/**
	 * The character location and size.
	 */
	private Rectangle bounds;

	/**
	 * The location and size of the xFrameItem compared to its layout bounds
	 */
	private Rectangle offset;

	/**
	 * The Frame capable of rendering the control.
	 */
	private Display parent;

	/**
	 * The width of the line weight.
	 */
	private int lineWeight = 3;

	/**
	 * Half the line weight.
	 */
	private int lineWeightHalfOne = lineWeight / 2;

	/**
	 * Other half the line weight.
	 */
	private int lineWeightHalfTwo = lineWeight - lineWeightHalfOne;

	/**
	 * A Swing Line implementation of the AppxControl type.
	 */
	public AppxLine() {
		// Non-opaque, so only the stroke is painted.
		setOpaque(false);
	}

	/**
	 * Copies the options of another control into this one.
	 */
	public void updateOptions(AppxControlCache options) {
		AppxLine op = (AppxLine)options;
		setOpaque(op.isOpaque());
		setToolTipText(op.getToolTipText());
		setBackground(op.getBackground());
		setForeground(op.getForeground());
		setFont(op.getFont());
		setBorder(op.getBorder());
		setEnabled(op.isEnabled());
		setOffset(op.getOffset());
		setLineWeight(op.getLineWeight());
	}

	/**
	 * Initialize the Line control
	 */
	public void initControl(Display disp, int x, int y, int width, int height, boolean ucs) {
		parent = disp;
		setCellBounds(x, y, width, height);
		offset = new Rectangle(0, 0, 0, 0);
	}

	/**
	 * The upper-left corner in pixels at which the control should be displayed.
	 */
	public Point getLocation() {
		// The position moves up and left by the first half so the stroke is centered on the cell
		// corner. For example, bounds.x 4, charWidth 8 and weight 3 give 31.
		return new Point(bounds.x * parent.charWidth() +
				offset.x - lineWeightHalfOne, bounds.y * parent.charHeight() + offset.y - lineWeightHalfOne);
	}

	/**
	 * The preferred size for the line (always in character bounds).
	 */
	public Dimension getPreferredSize() {
		// The size spans from the first cell's corner to the last cell's corner plus one full
		// stroke. Five cells at charWidth 8 with weight 3 give 35. A one-cell dimension is just
		// the weight.
		return new Dimension((bounds.width - 1) * parent.charWidth() +
				offset.width + lineWeight, (bounds.height - 1) * parent.charHeight() + offset.height + lineWeight);
	}

	/**
	 * Paint a line component into the Swing Frame.
	 */
	public void paintComponent(Graphics g) {
		getLocation();
		Dimension dim = getPreferredSize();
		// These are for dashed lines.
		float[] dash = {10, 10, 30, 10};
		float thickness = lineWeight;
		// Rendering for anti-aliasing
		Graphics2D g2 = (Graphics2D)g;
		RenderingHints rh = new RenderingHints(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		rh.put(RenderingHints.KEY_RENDERING,
		        RenderingHints.VALUE_RENDER_QUALITY);
		g2.setRenderingHints(rh);
		// Objects for rendering
		float x1 = lineWeightHalfOne;
		float y1 = lineWeightHalfOne;
		float x2 = dim.width - lineWeightHalfTwo;
		float y2 = dim.height - lineWeightHalfTwo;
		BasicStroke bs = new BasicStroke(thickness,
				BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_BEVEL);
		Line2D ln = new Line2D.Float(x1, y1, x2, y2);
		// Renders our line
		g2.setStroke(bs);
		// The line is drawn in the background color, not the foreground.
		g2.setColor(getBackground());
		g2.draw(ln);
	}

	/**
	 * Paint a line component into the Swing Frame.
	 */
	public void paintComponentFormat1(Graphics g) {
		getLocation();
		Dimension dim = getPreferredSize();
		// These are for dashed lines.
		float[] dash = {10, 10, 30, 10};
		float thickness = 2;
		// Rendering for anti-aliasing
		Graphics2D g2 = (Graphics2D)g;
		RenderingHints rh = new RenderingHints(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		rh.put(RenderingHints.KEY_RENDERING,
		        RenderingHints.VALUE_RENDER_QUALITY);
		g2.setRenderingHints(rh);
		// Objects for rendering
		// Drawing lines on Java graphics include their thickness, so we have to do some adjustment on the end points to make them match the end points on Appx.
		float x1, y1, x2, y2;
		// The ends are inset by half a character on the long axis using integer division. For
		// example, 80 by 3 at charWidth 8 runs x from 4 to 76 at y 1. Equal dimensions are treated
		// as diagonal.
		if (dim.width > dim.height) {
			// Horizontal line
			x1 = parent.charWidth() / 2;
			y1 = dim.height / 2;
			x2 = dim.width - x1;
			y2 = y1;
		} else if (dim.width < dim.height) {
			// Vertical line
			x1 = dim.width / 2;
			y1 = parent.charHeight() / 2;
			x2 = x1;
			// A vertical line also loses half the fixed 2-pixel thickness at its bottom end.
			y2 = dim.height - y1 - thickness / 2;
		} else {
			// Diagonal line
			x1 = parent.charWidth() / 2;
			y1 = parent.charHeight() / 2;
			x2 = dim.width - x1;
			y2 = dim.height - y1;
		}
		BasicStroke bs = new BasicStroke(thickness,
				BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_BEVEL);
		Line2D ln = new Line2D.Float(x1, y1, x2, y2);
		// Renders our line
		g2.setStroke(bs);
		g2.setColor(getBackground());
		g2.draw(ln);
	}

	/**
	 * Adds a scan button for the scanner to interact with.
	 */
	public void addScanButton(boolean on) {
	}

	/**
	 * Does this native control occupy the indicated character location?
	 */
	public boolean containsCell(int x, int y) {
		if (bounds.contains(new Point(x, y))) {
			return true;
		}
		return false;
	}

	/**
	 * Gets the text rendered by the control.
	 */
	public String getAppxText() {
		return null;
	}

	/**
	 * The character location and size.
	 */
	public Rectangle getCellBounds() {
		return bounds;
	}

	/**
	 * Offsets applied to the control's layout
	 */
	public Rectangle getOffset() {
		return offset;
	}

	/**
	 * Gets whether the control has been touched since being made visible.
	 */
	public boolean isTouched() {
		return false;
	}

	/**
	 * Sets the text rendered by the control.
	 */
	public void setAppxText(String txt) {
	}

	/**
	 * Set the character location and size of the control.
	 */
	public void setCellBounds(int x, int y, int width, int height) {
		bounds = new Rectangle(x, y, width, height);
	}

	/**
	 * Offsets applied to the control's layout
	 */
	public void setOffset(int x, int y, int width, int height) {
		// offset is null until initControl runs.
		offset.x = x;
		offset.y = y;
		offset.width = width;
		offset.height = height;
	}

	/**
	 * Offsets applied to the control's layout
	 */
	public void setOffset(Rectangle rect) {
		// A null rectangle resets the offset to zero.
		if (rect == null) {
			setOffset(0, 0, 0, 0);
		} else {
			setOffset(rect.x, rect.y, rect.width, rect.height);
		}
	}

	/**
	 * Sets that the control has been touched.
	 */
	public void setTouched(boolean touched) {
	}

	/**
	 * Sets the margin for the control.
	 */
	public void setMargin(Insets insets) {
		AppxControlUtils.setMargin(this, insets);
	}

	/**
	 * Gets the component border.
	 */
	public Border getBorder() {
		// Always null, so updateOptions never copies a border, and setBorder ignores any border
		// given.
		return null;
	}

	/**
	 * Lines have no border.
	 */
	public void setBorder(Border border) {
	}

	/**
	 * Does this component support keyboard focus?
	 */
	public boolean isFocusTraversable() {
		return false;
	}

	/**
	 * Returns the line weight.
	 */
	public int getLineWeight() {
		return lineWeight;
	}

	/**
	 * Sets the line weight.
	 */
	public void setLineWeight(int weight) {
		lineWeight = weight;
		// The halves must be recomputed whenever the weight changes. An odd weight gives the extra
		// pixel to the second half, so weight 3 gives 1 and 2.
		lineWeightHalfOne = lineWeight / 2;
		lineWeightHalfTwo = lineWeight - lineWeightHalfOne;
	}

	/**
	 * Paints only while the screen is not locked.
	 */
	public void paintImmediately(int x, int y, int w, int h) {
		if (!parent.isScreenLocked()) {
			super.paintImmediately(x, y, w, h);
		}
	}
}
