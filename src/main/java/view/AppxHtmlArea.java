package view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * A Swing HTML area implementation of the AppxControl type.
 */
public class AppxHtmlArea extends JScrollPane implements AppxControl, AppxControlItem, FocusListener {

	/**
	 * The character location and size.
	 */
	private Rectangle bounds;

	/**
	 * The Frame capable of rendering the control.
	 */
	Display parent;

	/**
	 * The maximum length of the text value.
	 */
	private int maxSize;

	/**
	 * The editor pane to render the HTML text.
	 */
	private JEditorPane text;

	/**
	 * Has the user put focus into the control?
	 */
	private boolean touched = false;

	/**
	 * The location and size of the xFrameItem compared to its layout bounds
	 */
	private Rectangle offset = AppxControlUtils.nullOffset;

	/**
	 * The reference to another object for performing all non-shared operations.
	 */
	private AppxControlItemObj appxControlItemObj = new AppxControlItemObj();

	/**
	 * Callback when the control's action is performed.
	 */
	public void actionPerformed(ActionEvent evt) {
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
		// Bounds are in character cells, and Rectangle.contains excludes the right and bottom
		// edges. Bounds (2,3,4,1) contain x 2 to 5 on row 3 only.
		if (bounds.contains(new Point(x, y))) {
			return true;
		}
		return false;
	}

	/**
	 * Gets the text-input control used to render HTML.
	 */
	public JEditorPane getEditorPane() {
		return text;
	}

	/**
	 * Focus gained.
	 */
	public void focusGained(FocusEvent e) {
		AppxControlUtils.focusGained(parent);
	}

	/**
	 * Focus lost.
	 */
	public void focusLost(FocusEvent e) {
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
    	// Cells are converted to pixels and then the pixel offset is added. For example, bounds.x
    	// 3, charWidth 8 and offset.x 2 give x = 26.
    	return new Point(bounds.x * parent.charWidth() + offset.x, bounds.y * parent.charHeight() + offset.y);
    }

	/**
	 * Offsets applied to the control's layout
	 */
	public Rectangle getOffset() {
		return offset;
	}

	/**
	 * The preferred size for the HTML area.
	 */
	public Dimension getPreferredSize() {
		// The width gets 5 extra pixels beyond the cell width and the height gets none. For
		// example, 10 cells at charWidth 8 with a zero offset give a width of 85.
		return new Dimension(bounds.width * parent.charWidth() + 5 + offset.width, bounds.height * parent.charHeight() + offset.height);
	}

	/**
	 * The tab number.
	 */
	public int getTabable() {
		return appxControlItemObj.getTabable(parent);
	}

	/**
	 * The text rendered by the control.
	 */
	public String getText() {
		if (text == null) {
			return null;
		} else if (parent.getView().checkForFeature(2097152)) {
			return text.getText();
		}
		return text.getText().replace('\n', '\u00B6');
	}

	/**
	 * Does this component support keyboard focus?
	 */
	public boolean isFocusTraversable() {
		return false;
	}

	/**
	 * Gets whether the control has been touched since being made visible.
	 */
	public boolean isTouched() {
		return touched;
	}

	/**
	 * Callback when a key is pressed.
	 */
	public void keyPressed(KeyEvent evt) {
	}

	/**
	 * Callback when a key is released.
	 */
	public void keyReleased(KeyEvent evt) {
	}

	/**
	 * Callback when a key is typed.
	 */
	public void keyTyped(KeyEvent evt) {
	}

	/**
	 * A text area whose rows and columns are relative to character dimensions.
	 */
	public AppxHtmlArea(Display disp, int x, int y, int width, int height) {
		// Height is passed as rows and width as cols, so maxSize becomes width times height before
		// the cell bounds are set.
		this(disp, height, width);
		setCellBounds(x, y, width, height);
	}

	/**
	 * A text area whose rows and columns are relative to character dimensions.
	 */
	public AppxHtmlArea(Display disp, int rows, int cols) {
		text = new HtmlAreaEditorPane(this, "text/html", "");
		text.setEditable(false);
		setViewportView(text);
		setViewportBorder(null);
		setBorder(UIManager.getBorder("TextField.border"));
		parent = disp;
		// For example, 4 rows by 20 cols give 80. setMaxLen replaces this value. The
		// three-argument constructor leaves bounds null.
		maxSize = rows * cols;
	}

	/**
	 * The control never requests focus.
	 */
	public void requestFocus() {
	}

	/**
	 * Sets the text rendered by the control.
	 */
	public void setAppxText(String str) {
		setText(str);
	}

	/**
	 * Sets the background color for the control.
	 */
	public void setBackground(Color color) {
		// Until text is assigned, the editor pane does not exist, so colors set before then go to
		// the scroll pane itself.
		if (text != null ) {
			text.setBackground(color);
		} else {
			super.setBackground(color);
		}
	}

	/**
	 * The character location and size.
	 */
	public void setCellBounds(int x, int y, int width, int height) {
		bounds = new Rectangle(x, y, width, height);
	}

	/**
	 * Sets the window size for the control.
	 */
	public void setCellSize(int w, int h) {
		// Requires bounds to have been set by setCellBounds first.
		bounds.width = w;
		bounds.height = h;
	}

	/**
	 * Sets the font for the control.
	 */
	public void setFont(Font font) {
	}

	/**
	 * Sets the font point size for the control.
	 */
	public void setFontSize(int size) {
	}

	/**
	 * Sets the foreground color for the control.
	 */
	public void setForeground(Color color) {
		if (text != null ) {
			text.setForeground(color);
		} else {
			super.setForeground(color);
		}
	}

	/**
	  * Sets the maximum size attribute.
	 */
	public void setMaxLen(int max) {
		maxSize = max;
	}

	/**
	 * Offsets applied to the control's layout
	 */
	public void setOffset(Rectangle rect) {
		offset = rect;
	}

	/**
	 * Sets the tab number.
	 */
	public void setTabable(int tab) {
		appxControlItemObj.setTabable(tab);
	}

	/**
	 * Sets the tab number.
	 */
	public void setTabable(boolean tab) {
		appxControlItemObj.setTabable(tab);
	}

	/**
	 * Sets the text rendered by the control.
	 */
	public void setText(String txt) {
		if (txt != null) {
			if (txt.startsWith("http://")) {
				try {
					text.setPage(txt);
				} catch (Exception e) {
					System.err.println("HTML Exception = " + e);
				}
			} else if (parent.getView().checkForFeature(2097152)) {
				text.setText(txt);
			} else {
				text.setText(txt.replace('\u00B6', '\n'));
			}
		}
	}

	/**
	 * Sets that the control has been touched.
	 */
	public void setTouched(boolean newTouched) {
	    // AppxControlUtils is told only when the touched state actually changes.
	    if (touched != newTouched) {
	        AppxControlUtils.setTouched(newTouched);
	    }
		touched = newTouched;
	}

	/**
	 * Copies the options of another control into this one.
	 */
	public void updateOptions(AppxControl options) {
	    // options must be an AppxHtmlArea or the cast throws. setFont is a no-op here, so no font
	    // carries over.
	    AppxHtmlArea op = (AppxHtmlArea)options;
	    setToolTipText(op.getToolTipText());
	    setBackground(op.getBackground());
	    setForeground(op.getForeground());
	    setFont(op.getFont());
		setText(op.getText());
	    setBorder(op.getBorder());
	    setEnabled(op.isEnabled());
	}

	/**
	 * Sets the margin for the control.
	 */
	public void setMargin(Insets insets) {
		AppxControlUtils.setMargin(this, insets);
	}

	/**
	 * Paints only while the screen is not locked.
	 */
	public void paintImmediately(int x, int y, int w, int h) {
		// While the screen is locked, immediate repaints are dropped.
		if (!parent.isScreenLocked()) {
			super.paintImmediately(x, y, w, h);
		}
	}
}
