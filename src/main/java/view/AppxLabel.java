package view;

import doc.AppxToolkit;
import doc.Globals;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * A Swing Label implementation of the AppxControl type.
 */
public class AppxLabel extends JLabel implements AppxControl, AppxControlCache, AppxScaledResource {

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
	 * Is the content area filled?
	 */
	private boolean contentAreaFilled = false;

	/**
	 * The image tiling mode.
	 */
	private int tilingMode;

	/**
	 * The image scale.
	 */
	private int imageScale = -1;

	/**
	 * The image scale type.
	 */
	private int scaleType = 1;

	/**
	 * If antialiasing used
	 */
	private boolean antiAlias = false;

	/**
	 * Temporary save variables
	 */
	private Object saveAntiAliasing;
	private Object saveRendering;

	public boolean isAntiAlias() {return antiAlias;}
	public void setAntiAlias(boolean antiAliasing) {antiAlias = antiAliasing;}

	/**
	 * This method combines all the graphics adjustments for antialiasing
	 */
	private void adjustGraphics(Graphics2D g2) {
		if (antiAlias) {
			// The saved hints live only between adjustGraphics and restoreGraphics within one
			// paint. antiAlias must keep the same value across that paint so the restore matches
			// the adjust.
			saveAntiAliasing = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			g2.setRenderingHint(
					RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			saveRendering = g2.getRenderingHint(RenderingHints.KEY_RENDERING);
			g2.setRenderingHint(RenderingHints.KEY_RENDERING,
					RenderingHints.VALUE_RENDER_QUALITY);
		}
	}

	private void restoreGraphics(Graphics2D g2) {
		if (antiAlias) {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					saveAntiAliasing);
			saveAntiAliasing = null;
			g2.setRenderingHint(RenderingHints.KEY_RENDERING,
					saveRendering);
			saveRendering = null;
		}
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
		return getText();
	}

	/**
	 * The character location and size.
	 */
	public Rectangle getCellBounds() {
		return bounds;
	}

	/**
	 * The upper-left corner in pixels at which the control should be displayed.
	 */
	public Point getLocation() {
		// Outside web look, and when the cell is not in the scroller, the plain cell position is
		// used. Otherwise the label shifts 2 pixels left and 3 down. For example, bounds.x 5 at
		// charWidth 7 gives 35, or 33 when shifted.
		if (!AppxToolkit.isWebLook() && !parent.scrollerContains(bounds.x, bounds.y)) {
			return new Point(bounds.x * parent.charWidth() +
					offset.x, bounds.y * parent.charHeight() + offset.y);
		}
		return new Point(bounds.x * parent.charWidth() - 2 +
				offset.x, bounds.y * parent.charHeight() + 3 + offset.y);
	}

	/**
	 * Offsets applied to the control's layout
	 */
	public Rectangle getOffset() {
		return offset;
	}

	/**
	 * The preferred size for the label.
	 */
	public Dimension getPreferredSize() {
		if (!AppxToolkit.isWebLook() && !parent.scrollerContains(bounds.x, bounds.y)) {
			// In the image editor with editorForceSize set, each dimension takes the larger of the
			// Swing size and the cell size, so content is never cut below its natural size.
			if (parent.isImageEditor() && Globals.getOptionValueBoolean("editorForceSize")) {
				Dimension prefSize = super.getPreferredSize();
				Dimension appxSize = new Dimension(bounds.width * parent.charWidth() +
						offset.width, bounds.height * parent.charHeight() + offset.height);
				Dimension realSize = new Dimension(Math.max(prefSize.width, appxSize.width), Math.max(prefSize.height, appxSize.height));
				return realSize;
			}
			return new Dimension(bounds.width * parent.charWidth() +
					offset.width, bounds.height * parent.charHeight() + offset.height);
		}
		// Web look or scroller cells add 4 pixels of width and remove 2 of height. For example, 10
		// by 1 cells at 7 by 14 give 74 by 12.
		return new Dimension(bounds.width * parent.charWidth() + 4 +
				offset.width, bounds.height * parent.charHeight() - 2 + offset.height);
	}

	/**
	 * Gets the image tiling mode.
	 */
	public int getTilingMode() {
		return tilingMode;
	}

	/**
	 * Initialize the Label control
	 */
	public void initControl(Display disp, int x, int y, int width, int height, boolean ucs) {
		parent = disp;
		setCellBounds(x, y, width, height);
		// Every per-control setting is reset to its default so nothing from an earlier setup
		// remains.
		offset = new Rectangle(0, 0, 0, 0);
		tilingMode = 0;
		imageScale = -1;
		scaleType = 1;
		setAntiAlias(false);
	}

	/**
	 * Is the control resizable outside of the script?
	 */
	public boolean isResizable() {
		return true;
	}

	/**
	 * Gets whether the control has been touched since being made visible.
	 */
	public boolean isTouched() {
		return false;
	}

	/**
	 * Initialize the Label control
	 */
	public AppxLabel(Display disp) {
		parent = disp;
		// offset must be non-null because setOffset writes into it. The no-argument constructor
		// leaves offset and parent null, so initControl must run before layout or setOffset.
		offset = new Rectangle(0, 0, 0, 0);
		setFocusable(false);
	}

	/**
	 * Sets the text rendered by the control.
	 */
	public void setAppxText(String str) {
		setText(str);
	}

	/**
	 * The character location and size.
	 */
	public void setCellBounds(int x, int y, int width, int height) {
		bounds = new Rectangle(x, y, width, height);
	}

	/**
	 * The relative position of the xFrame item within it parent's cell bounds.
	 */
	public void setCellLocation(int x, int y) {
	    if (bounds != null) {
			// x and y are relative to the parent's cell bounds. With the parent at (10,4), (2,1)
			// becomes (12,5). Nothing changes while bounds is null.
			bounds.x = x + parent.getCellBounds().x;
			bounds.y = y + parent.getCellBounds().y;
		}
	}

	/**
	 * Sets the size for the control.
	 */
	public void setCellSize(int width, int height) {
	    if (bounds != null) {
			bounds.width = width;
			bounds.height = height;
        }
	}

	/**
	 * Uses the disabled icon as the regular icon.
	 */
	public void setDisabledIcon(Icon icon) {
		// Combined with the no-op setEnabled, the label looks the same whether enabled or not.
		setIcon(icon);
	}

	/**
	 * Disabling a label does nothing since we won't disable it.
	 */
	public void setEnabled(boolean enabled) {
	}

	/**
	 * Handle font size change.
	 */
	public void setFontSize(int size) {
		Font font = getFont();
		setFont(new Font(font.getName(), font.getStyle(), size));
	}

	/**
	 * Offsets applied to the control's layout
	 */
	public void setOffset(int x, int y, int width, int height) {
		// Values are copied into the existing rectangle rather than replacing it, so a rectangle
		// passed from another control is not shared.
		offset.x = x;
		offset.y = y;
		offset.width = width;
		offset.height = height;
	}

	/**
	 * Offsets applied to the control's layout
	 */
	public void setOffset(Rectangle rect) {
		if (rect == null) {
			setOffset(0, 0, 0, 0);
		} else {
			setOffset(rect.x, rect.y, rect.width, rect.height);
		}
	}

	/**
	 * Sets that the control is resizable
	 */
	public void setResizable(boolean resizable) {
	}

	/**
	 * Sets the image tiling mode.
	 */
	public void setTilingMode(int tileMode) {
		tilingMode = tileMode;
	}

	/**
	 * Sets that the control has been touched.
	 */
	public void setTouched(boolean newTouched) {
	}

	/**
	 * Sets the wallpaper for the control.
	 */
	public void setWallpaperImage(Image image) {
		setIcon(new ImageIcon(image));
	}

	/**
	 * Copies the options of another control into this one.
	 */
	public void updateOptions(AppxControlCache options) {
		AppxLabel op = (AppxLabel)options;
		setOpaque(op.isOpaque());
		setToolTipText(op.getToolTipText());
		setBackground(op.getBackground());
		setForeground(op.getForeground());
		setFont(op.getFont());
		// setIcon runs after setDisabledIcon, so the source's regular icon is the one that ends up
		// shown.
		setDisabledIcon(op.getDisabledIcon());
		setIcon(op.getIcon());
		setText(op.getText());
		setBorder(op.getBorder());
		setEnabled(op.isEnabled());
		setHorizontalAlignment(op.getHorizontalAlignment());
		setVerticalAlignment(op.getVerticalAlignment());
		setHorizontalTextPosition(op.getHorizontalTextPosition());
		setVerticalTextPosition(op.getVerticalTextPosition());
		setOffset(op.getOffset());
	}

	/**
	 * Copies the options of another control into this one.
	 */
	public void updateOptions(AppxControl options) {
		// This variant also copies image scale and scale type; the AppxControlCache variant does
		// not.
		AppxLabel op = (AppxLabel)options;
		setOpaque(op.isOpaque());
		setToolTipText(op.getToolTipText());
		setBackground(op.getBackground());
		setForeground(op.getForeground());
		setFont(op.getFont());
		setDisabledIcon(op.getDisabledIcon());
		setIcon(op.getIcon());
		setText(op.getText());
		setBorder(op.getBorder());
		setEnabled(op.isEnabled());
		setHorizontalAlignment(op.getHorizontalAlignment());
		setVerticalAlignment(op.getVerticalAlignment());
		setHorizontalTextPosition(op.getHorizontalTextPosition());
		setVerticalTextPosition(op.getVerticalTextPosition());
		setOffset(op.getOffset());
		setImageScale(op.getImageScale());
		setScaleType(op.getScaleType());
	}

	/**
	 * Default constructor.
	 */
	public AppxLabel() {
	}

	// Implement AppxScaledResource
	public int getImageScale() {
		return imageScale;
	}

	public int getScaleBaseHeight() {
		if (getScaleType() == 1) {
			// For scale type 1, the base height is ascent minus descent; ascent 12 and descent 3
			// give 9. Without metrics it falls back to charHeight. Other types use the preferred
			// height.
			FontMetrics fm = getFontMetrics(getFont());
			if (fm != null)
				return fm.getAscent() - fm.getDescent();
			return parent.charHeight();
		}
		return getPreferredSize().height;
	}

	public int getScaleType() {
		return scaleType;
	}

	public void setScaleType(int type) {
		scaleType = type;
	}

	public void setImageScale(int scale) {
		imageScale = scale;
	}

	/**
	 * Sets the margin for the control.
	 */
	public void setMargin(Insets insets) {
		AppxControlUtils.setMargin(this, insets);
	}

	/**
	 * Does this component support keyboard focus?
	 */
	public boolean isFocusTraversable() {
		return false;
	}

	/**
	 * Paints only while the screen is not locked.
	 */
	public void paintImmediately(int x, int y, int w, int h) {
		if (!parent.isScreenLocked()) {
			super.paintImmediately(x, y, w, h);
		}
	}

	/**
	 * Override to support 3D Border
	 */
	public void paintComponent(Graphics g) {
		// Hints are set before both the UI painting and the label painting, and restored after
		// both.
		adjustGraphics((Graphics2D)g);
		AppxControlUtils.paintUiComponent(this, ui, g, contentAreaFilled);
		super.paintComponent(g);
		restoreGraphics((Graphics2D)g);
	}

	/**
	 * Override to support 3D Border
	 */
	public void setBorder(Border border) {
		super.setBorder(border);
		// With an oval 3D border, the current opacity is kept in contentAreaFilled and the
		// component itself is made non-opaque. super.setOpaque keeps the override from overwriting
		// that flag.
		if (border instanceof AppxOval3DBorder) {
			contentAreaFilled = isOpaque();
			super.setOpaque(false);
		}
	}

	/**
	 * Override to support 3D Border
	 */
	public void setContentAreaFilled(boolean filled) {
		if (isOpaque() != filled) {
			super.setOpaque(filled);
		}
	}

	/**
	 * Override to support 3D Border
	 */
	public void setOpaque(boolean opaque) {
		// contentAreaFilled always follows a direct opacity change.
		super.setOpaque(opaque);
		contentAreaFilled = opaque;
	}
}
