package view;

import doc.AppxToolkit;
import doc.Globals;

import java.awt.Color;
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
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;

/*
          Description          Approximates a button element within the Appx System.

*/
public class MenuButton	extends JButton
						implements AppxControl, AppxControlCache, AppxScaledResource
{
	public    static final String  what_str           = "@(#)Appx $Header: /src/cvs/joe/view/MenuButton.java,v 1.1.2.12 2003/11/06 21:21:04 devuser Exp $";


	// Various widget types for the MenuButton widget. BUTTON is the default type
	// and is the default widget type. LABEL is for a labled (and may or may not be a
	// text buttonlike) object that is not actually a button.
	public static final int   WIDGET_TYPE_BUTTON      = 1;
	public static final int   WIDGET_TYPE_LABEL       = 2;
	public static final int   WIDGET_TYPE_PICTURE     = 3;


	public              Display parent;


	private static          int       counter                     = 0;
	private static          MenuButton template                   = null;

	private                 boolean   contentAreaFilled           = true;
	private                 boolean   defaultButton               = false;
	private					int		  mouseTracker				  = 0;
	private                 int       widgetType                  = WIDGET_TYPE_BUTTON;
	private                 int       imageScale                  = -1;
	private                 int       scaleType                   = 1;
	private                 Rectangle bounds;
	private                 Rectangle offset;

	// Colors for the disabled, enabled, and rollover states, managed here
	// instead of by the look and feel.
	private                 Color     disabledBg;
	private                 Color     disabledFg;
	private                 Color     enabledBg;
	private                 Color     enabledFg;
	private                 Color     rolloverBg;
	private                 Color     rolloverFg;

	private                 Object    saveAntiAliasing;
	private                 Object    saveRendering;
	private                 boolean   antiAlias = false;


	/**
	* Tells whether antialiasing should be used when painting this
	* component. Defaults to <code>false</code>.
	*
	* @return	Whether the component shoud use antialiasing.
	* @see	#setAntiAlias
	*/
	public boolean isAntiAlias() {
		return antiAlias;
	}


	/**
	* Sets whether antialiasing should be used when painting this component.
	*
	* @param antiAliased	Whether the component is antialised or not.
	*
	* @see		#isAntiAlias
	*/
	public void setAntiAlias(boolean antiAliased) {
		antiAlias = antiAliased;
	}

	/**
	* Turns on antialiasing and quality rendering on the graphics object
	* if antialiasing is set for this component, saving the previous hints.
	*
	* @param g2 object to be set.
	*/
	private void adjustGraphics(Graphics2D g2) {

		// If anti aliasing is set, turn it on
		if (antiAlias) {
			saveAntiAliasing = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			saveRendering = g2.getRenderingHint(RenderingHints.KEY_RENDERING);
			g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		}
	}





	/**
	 * Restore the anti aliasing hint to the graphics object.
	 *
	 * @param g2 object to be restored.
	 */
	private void restoreGraphics(Graphics2D g2) {

		// If anti aliasing is set, restore the saved hint
		if (antiAlias) {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, saveAntiAliasing);
			saveAntiAliasing = null;

			g2.setRenderingHint(RenderingHints.KEY_RENDERING, saveRendering);
			saveRendering = null;
		}
	}






	public MenuButton() {
		super();

		setDefaultCapable(true);

	}



	public void addScanButton(boolean add) {
	}


	/**
	* Returns true if the position bounds contains the specified mouse coordinates.
	*
	* @param x mouse x-coordinate
	* @param y mouse y-coordinate
	* @return <i>true</i> indicates X,Y is inside cell. <i>False</i> indicates X,Y is outside cell.
	*/
	public boolean containsCell(int x, int y) {

		// Coordinates are in cells, not pixels. bounds must be set by initControl or setCellBounds
		// first.
		if (bounds.contains(new Point(x, y))) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	* Draws the action command in the lower right corner of the button
	* using the footnote font.
	*/
	private void drawNumericShortcut(Graphics g) {
		Font            font = parent.getView().footnoteFont;
		FontMetrics     ffm  = getFontMetrics(font);


		g.setFont(font);

		g.setColor(getForeground());

		// Right-aligned 3 pixels from the right edge of the preferred size. The baseline sits
		// ascent minus 5 pixels above the bottom.
		g.drawString(getActionCommand(), getPreferredSize().width - ffm.stringWidth(getActionCommand()) - 3,
					 getPreferredSize().height - ffm.getAscent() + 5);

	}


	public String getAppxText() {
		return this.getText();
	}


	public Rectangle getCellBounds() {
		return bounds;
	}


	public Color getDisabledBackground() {
		return disabledBg;
	}


	public Color getDisabledForeground() {
		return disabledFg;
	}


	/**
	* If a border has been set on this component, returns the
	* border's insets plus the margin, else calls super.
	*
	* @return the value of the insets property.
	*/
	public Insets getInsets()
	{
		Border  b;

		if ( (b = getBorder()) != null )
		{
			// Borders from the look and feel are returned unchanged. Any other border gets the
			// margin added to its insets.
			if ( b instanceof UIResource )
				return b.getBorderInsets(this);

			Insets  ins = b.getBorderInsets(this), mrg = getMargin();
			if ( mrg != null )
			{
				ins.left   += mrg.left;
				ins.right  += mrg.right;
				ins.top    += mrg.top;
				ins.bottom += mrg.bottom;
			}
			return ins;
		}
		else
			return super.getInsets();
	}


	public Point getLocation() {
		// Cell column and row are turned into pixels, then the offset is added. For example,
		// column 3 with charWidth 8 and offset.x 2 gives x = 26.
		return new Point(bounds.x * parent.charWidth() + offset.x, bounds.y * parent.charHeight() + offset.y);
	}


	public Rectangle getOffset() {
		return offset;
	}


	/**
	* Returns the size computed from the cell bounds and offset, or the
	* default size for a one by one cell.
	*/
	public Dimension getPreferredSize() {

		// A single cell keeps Swing's own size. Larger cells scale by character size plus the
		// pixel offset. For example, 10 cells of width 8 plus an offset of 4 give 84, or 83 in the
		// web look.
		if (bounds.width == 1 && bounds.height == 1) {
			return super.getPreferredSize();
		}
		else {
			if (AppxToolkit.isWebLook()) {
				return new Dimension(bounds.width * parent.charWidth() + offset.width - 1, bounds.height * parent.charHeight() + offset.height - 1);
			}
			else {
				return new Dimension(bounds.width * parent.charWidth() + offset.width, bounds.height * parent.charHeight() + offset.height);
			}
		}
	}


	public Color getRolloverBackground() {
		return rolloverBg;
	}


	public Color getRolloverForeground() {
		return rolloverFg;
	}


	/**
	* Return an integer that describes the widget type inboke to this JButton.
	*/
	public int getWidgetType() {
		return widgetType;
	}


	/**
	 * Resets pressed state, default flag, offset, margin and scaling so the component starts from
	 * the same state on every call. In the web look the empty border also turns off focus
	 * painting.
	 */
	public void initControl(Display prnt, int x, int y, int w, int h, boolean ucs) {
		if (getModel() != null) {
			getModel().setPressed(false);
		}

		defaultButton   = false;

		parent          = prnt;
		setDoubleBuffered(true);
		setOpaque(true);

		bounds = new Rectangle(x, y, w, h);
		offset = new Rectangle(0, 0, 0, 0);

		setAntiAlias(false);

		setMargin(new Insets(0,0,0,0));

		imageScale = -1;
		scaleType  = 1;

		if (parent != null) {
			if (AppxToolkit.isWebLook()) {
				setBorder(BorderFactory.createEmptyBorder());
				setBackground(parent.getView().buttonBgColor);
				setForeground(parent.getView().buttonFgColor);
			}
		}
	}



	public boolean isDefaultButton() {
		return defaultButton;
	}


	/**
	*  Returns true always. Indicates that a component is transversable by the tab or restab key.
	*/
	public boolean isFocusTransversable() {
		return true;
	}


	public boolean isManagingFocus() {
		return false;
	}


	/**
	* Always returns false.
	*/
	public boolean isTouched() {
		return false;
	}


	public void paintComponent(Graphics g) {

		// turn on antialiasing if requested
		adjustGraphics( (Graphics2D) g);


		AppxControlUtils.paintUiComponent(this, ui, g, contentAreaFilled);


		// paint the component
		super.paintComponent(g);


		// Logic to show the option number in the lower right corner of the widget
		// for option drops down.
		try {
			// Only action commands that parse as integers below 256 are drawn. Any other command
			// throws here, is reported on stderr and skips only the shortcut, so restoreGraphics
			// still runs.
			if (Globals.getOptionValueBoolean("showOptionNumbers") && Integer.parseInt(getActionCommand()) < 256) {
				drawNumericShortcut(g);
			}
		}
		catch (Exception e) {
			System.err.println("MenuButton.paintComponent() Exception=" + e);
		}

		restoreGraphics( (Graphics2D) g);
	}




	public void processMouseEvent(MouseEvent e) {

		// If disabled, eat the event
		if (!isEnabled()) {
			e.consume();
			return;
		}

		// If the mouse exited the component while the button was still down
		// then eat the event.
		//
		// This happens by highlighting the field, selecting copy for example,
		// then released the button outside of the component but still within
		// the window.

		int	 id                    = e.getID();
		boolean	 repaintRequired = false;

		switch (id) {
			case MouseEvent.MOUSE_CLICKED :

				// If JMenuBar is open, eat the event
				JMenuBar   jmb                   = parent.getView().getJMenuBar();

				// While a menu of the menu bar is open, a click on the button only returns
				// selection to the view and never fires the button.
				if (jmb != null && jmb.isSelected()) {
					e.consume();
					jmb.setSelected(parent.getView());
					return;
				}

				// mouseTracker is 1 only after an enter with no press or release since. The click
				// fires here, and 2 keeps it from reaching JButton a second time.
				if (mouseTracker == 1) {
					doClick();
					mouseTracker = 2;
				}

				break;

			case MouseEvent.MOUSE_RELEASED :
				// Reset mouse tracking
				mouseTracker = 0;

				break;

			case MouseEvent.MOUSE_PRESSED :
				mouseTracker = 0;

				break;

			case MouseEvent.MOUSE_ENTERED :
				mouseTracker = 1;

				if (isEnabled() && rolloverFg != null) {
					// super is used so the enabled colours stay recorded and can be put back on
					// exit.
					super.setForeground(rolloverFg);

					// A translucent colour lets the parent show through, so the parent is
					// repainted after the event, not only this button.
					if (rolloverFg.getAlpha() < 255) {
						repaintRequired = true;
					}
				}

				if (isEnabled() && rolloverBg != null) {
					super.setBackground(rolloverBg);

					if (rolloverBg.getAlpha() < 255) {
						repaintRequired = true;
					}
				}

				break;

			case MouseEvent.MOUSE_EXITED :
				// Reset MenuButton for no mouse over
				mouseTracker = 0;

				// On exit the recorded enabled colours are restored even when no rollover colour
				// was set.
				if (enabledFg != null) {
					super.setForeground(enabledFg);

					if (enabledFg.getAlpha() < 255) {
						repaintRequired = true;
					}
				}

				if (enabledBg != null) {
					super.setBackground(enabledBg);

					if (enabledBg.getAlpha() < 255) {
						repaintRequired = true;
					}
				}

				break;
		}

		// Click, press and release events are only passed on when inside the button,
		// and not at all when the click has already been handled above.
		if (mouseTracker != 2) {
			// Press, release and click reach JButton only while the pointer is inside the
			// component, so releasing outside it never fires the button. Other events always pass
			// through. When mouseTracker is 2, the click was already fired by doClick, so the
			// event is dropped and tracking resets to 0.
			if (    (id != MouseEvent.MOUSE_CLICKED
					&& id != MouseEvent.MOUSE_PRESSED
					&& id != MouseEvent.MOUSE_RELEASED)
					|| contains(e.getX(), e.getY()) )
				super.processMouseEvent(e);
		}
		else {
			mouseTracker = 0;
		}

		if (repaintRequired) {
			parent.repaint();
		}
	}


	public void setActionCommand(String action) {
		// The command is replaced only when it differs.
		if (getActionCommand() == null || ! getActionCommand().equals(action)) {
			super.setActionCommand(action);
		}
	}


	public void setAppxText(String text) {
		setText(text);
	}


	/**
	 * Records the colour as the enabled one. The rollover and disabled switches call super
	 * directly so they never overwrite it.
	 */
	public void setBackground(Color color) {
		enabledBg = color;
		super.setBackground(color);
	}


	/**
	* Sets the border; an empty border turns off focus painting and an oval
	* border makes the button non-opaque.
	*/
	public void setBorder(Border border) {

		super.setBorder(border);

		if (border instanceof EmptyBorder) {
			setFocusPainted(false);
		}

		// The button is marked non-opaque, and its earlier opacity is kept in contentAreaFilled
		// for paintComponent to pass to AppxControlUtils.paintUiComponent.
		if (border instanceof AppxOval3DBorder) {
			contentAreaFilled = isOpaque();
			super.setOpaque(false);
		}
	}


	public void setBorderPainted(boolean painted) {
		if (isBorderPainted() != painted) {
			super.setBorderPainted(painted);
		}

		setFocusPainted(painted);
	}


	public void setCellBounds(int x, int y, int width, int height) {
		this.bounds = new Rectangle(x, y, width, height);
	}


	public void setCellLocation(int x, int y) {
		if (bounds != null) {
			// x and y are relative to the parent's cell origin. Nothing happens until bounds
			// exists.
			bounds.x = x + parent.getCellBounds().x;
			bounds.y = y + parent.getCellBounds().y;
		}
	}


	public void setCellSize(int width, int height) {
		if (bounds != null) {
			bounds.width  = width;
			bounds.height = height;
		}
	}


	public void setContentAreaFilled(boolean filled) {
		if (isOpaque() != filled) {
			super.setOpaque(filled);
		}
	}


	public void setDefaultButton(boolean isDefault) {
		defaultButton = isDefault;
	}


	/**
	 * Captures the current background as the enabled one if none is recorded yet, so
	 * setEnabled(true) and mouse exit have a colour to return to.
	 */
	public void setDisabledBackground(Color color) {
		disabledBg = color;

		// Set enabled version only if it's null
		if (enabledBg == null) {
			enabledBg = getBackground();
		}
	}


	public void setDisabledForeground(Color color) {
		disabledFg = color;

		// Set enabled version only if it's null
		if (enabledFg == null) {
			enabledFg = getForeground();
		}
	}


	/**
	 * Colours are applied even when the enabled state does not change, so calling this after
	 * changing colours refreshes them.
	 */
	public void setEnabled(boolean enable) {
		if (isEnabled() != enable) {
			super.setEnabled(enable);
		}

		if (isEnabled()) {
			if (enabledFg != null) {
				super.setForeground(enabledFg);
			}

			if (enabledBg != null) {
				super.setBackground(enabledBg);
			}
		}
		else {
			if (disabledFg != null) {
				super.setForeground(disabledFg);
			}

			if (disabledBg != null) {
				super.setBackground(disabledBg);
			}
		}
	}


	public void setFocusPainted(boolean painted) {
		if (isFocusPainted() != painted) {
			super.setFocusPainted(painted);
		}
	}


	public void setFontSize(int size) {
		Font f = getFont();

		// Scales to 86 percent and truncates. For example, size 14 gives 12.
		setFont(new Font(f.getName(), f.getStyle(), (int) ((float) size * .86)));
	}


	public void setForeground(Color color) {
		enabledFg = color;
		super.setForeground(color);
	}


	public void setMargin(Insets ins) {
		// The margin is replaced only when it differs or none is set, which avoids needless
		// relayout.
		if (getMargin() != null && ! getMargin().equals(ins)) {
			super.setMargin(ins);
		}
		else if (getMargin() == null) {
			super.setMargin(ins);
		}
	}


	/**
	* Sets the pixel offset added to the cell location and size.
	*/
	public void setOffset(int x, int y, int width, int height) {
		offset.x      = x;
		offset.y      = y;
		offset.width  = width;
		offset.height = height;
	}


	/**
	* Sets the pixel offset added to the cell location and size; null clears it.
	*/
	public void setOffset(Rectangle rect) {
		// null resets the offset to zero on every side.
		if (rect == null) {
			setOffset(0, 0, 0, 0);
		}
		else {
			setOffset(rect.x, rect.y, rect.width, rect.height);
		}
	}


	/**
	 * Opacity and content area filling are kept equal, and setContentAreaFilled in turn only
	 * changes opacity.
	 */
	public void setOpaque(boolean opaque) {
		super.setOpaque(opaque);
		super.setContentAreaFilled(opaque);
	}


	public void setRolloverBackground(Color color) {
		rolloverBg = color;

		// Set enabled version only if it's null
		if (enabledBg == null) {
			enabledBg = getBackground();
		}
	}


	public void setRolloverForeground(Color color) {
		rolloverFg = color;

		// Set enabled version only if it's null
		if (enabledFg == null) {
			enabledFg = getForeground();
		}
	}


	/**
	 * This component cannot be set for a tiled mode.
	 */
	public void setTilingMode(int tileMode) {}


	/**
	* Does nothing.
	*/
	public void setTouched(boolean touch) {}


	public void setWallpaperImage(Image image) {
		// The image is ignored. The caller's stack is printed to stderr.
		Thread.dumpStack();
	}


	public void setWidgetType(int type) {
		widgetType = type;
	}


	public void updateOptions(AppxControlCache options) {
		// options must be a MenuButton. Plain colours are copied before rollover and disabled ones
		// so the enabled colours come from op. setEnabled follows them so the colours for the
		// state are applied last.
		MenuButton op = (MenuButton) options;

		setActionCommand(op.getActionCommand());
		setToolTipText(op.getToolTipText());

		setBackground(op.getBackground());
		setForeground(op.getForeground());
		setRolloverBackground(op.getRolloverBackground());
		setRolloverForeground(op.getRolloverForeground());
		setDisabledBackground(op.getDisabledBackground());
		setDisabledForeground(op.getDisabledForeground());

		setFont(op.getFont());

		setRolloverEnabled(op.isRolloverEnabled());
		setRolloverIcon(op.getRolloverIcon());
		setDisabledIcon(op.getDisabledIcon());
		setRolloverSelectedIcon(op.getRolloverSelectedIcon());
		setPressedIcon(op.getPressedIcon());
		setSelectedIcon(op.getSelectedIcon());
		setIcon(op.getIcon());
		setText(op.getText());
		setSelected(op.isSelected());
		setBorder(op.getBorder());
		setBorderPainted(op.isBorderPainted());
		setFocusPainted(op.isFocusPainted());
		setEnabled(op.isEnabled());
		setContentAreaFilled(op.isOpaque());
		setHorizontalAlignment(op.getHorizontalAlignment());
		setVerticalAlignment(op.getVerticalAlignment());
		setHorizontalTextPosition(op.getHorizontalTextPosition());
		setVerticalTextPosition(op.getVerticalTextPosition());
		setMnemonic(op.getMnemonic());
		setMargin(op.getMargin());
		setOffset(op.getOffset());

		setImageScale(op.getImageScale());
		setScaleType(op.getScaleType());

		// Clears any rollover state so the button does not start highlighted.
		getModel().setRollover(false);
	}


	public int getImageScale() {
		return imageScale;
	}

	public int getScaleBaseHeight() {
		if (getScaleType() == 1) {
			FontMetrics     fm = getFontMetrics(getFont());
			// getScaleType always returns 1, so this branch is always taken. Ascent 12 and descent
			// 3 give a base height of 9. Without metrics the parent's character height is used.
			if (fm != null)
				return (fm.getAscent() - fm.getDescent());
			else
				return parent.charHeight();
		}
		else {
			return getPreferredSize().height;
		}
	}
	
	/**
	 * Stubbed dummy method for convenience of widgets being set as AppxScaledResource.
	 *
	 */
	public int getScaleType() {
		return 1;
	}


	public void setScaleType(int type) {
		scaleType = type;
	}


	public void setImageScale(int scale) {
		imageScale = scale;
	}


	/**
	 * Paints only while the screen is not locked.
	 */
	public void paintImmediately(int x, int y, int w, int h) {
		// Nothing is painted while the parent screen is locked.
		if (! parent.isScreenLocked()) {
	    	super.paintImmediately(x,y,w,h);
	    }
    }


}
