package view;

import doc.AppxToolkit;
import doc.Globals;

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
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * A UI  <tt>JTextArea</tt>, which is a multi-line area
 * that displays plain text.
 */
@SuppressWarnings("serial")
public class AppxTextArea extends JScrollPane
		implements AppxControl, AppxControlItem, FocusListener, KeyListener, DocumentListener {
	private AppxControlItemObj appxControlItemObj = new AppxControlItemObj();
	private Color backgroundSave = null;
	Rectangle bounds;

	int maxSize;
	private Rectangle offset = AppxControlUtils.nullOffset;
	Display parent;
	private boolean resizable = true;
	/**
	 * No initializer here. The JScrollPane constructor calls the overridden updateUI and setters,
	 * which create the widget before field initializers run, and an initializer would throw that
	 * widget away.
	 */
	JTextArea text;
	private boolean touched = false;
	private boolean upperCase = false;

	/**
	 * Consructs a TextArea object.
	 *
	 * @param disp
	 * 		The Parent Display name
	 * @param rows
	 * 		The number of rows
	 * @param cols
	 * 		The number of columns
	 * @param ucs
	 * 		The Upper Case
	 */
	public AppxTextArea(Display disp, int rows, int cols, boolean ucs) {
		// The vertical bar is always shown and the horizontal one never, because line wrapping
		// below keeps every line within the view width.
		super(VERTICAL_SCROLLBAR_ALWAYS, HORIZONTAL_SCROLLBAR_NEVER);
		upperCase = ucs;
		// The widget must exist before rows and columns are set. getTextWidget may already have
		// built it while the JScrollPane constructor ran.
		getTextWidget();
		text.setRows(rows);
		text.setColumns(cols);
		setViewportView(text);
		// Only the inner text area takes focus, because the focus and key listeners are attached
		// to it and not to the scroll pane or viewport.
		setFocusable(false);
		getViewport().setFocusable(false);
		setViewportBorder(null);
		// The border comes from the single-line text field look, so this area matches the other
		// input fields.
		setBorder(UIManager.getBorder("TextField.border"));
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		// parent must be assigned before getStdFont is used below and before any listener fires.
		parent = disp;
		// The document was created with the maxSize in effect at that moment. This pushes the real
		// limit, e.g. 4 rows by 40 columns gives 160 characters.
		setMaxLen(rows * cols);
		text.setFont(parent.getStdFont());
		// Listeners are added last, so the setup above raises no touched notifications.
		text.addFocusListener(this);
		text.addKeyListener(this);
		text.getDocument().addDocumentListener(this);

	}

	/**
	 * Constructs and Sets the TextArea bounds.
	 *
	 * @param disp
	 * 		The Parent Display name
	 * @param x
	 * 		A x-position
	 * @param y
	 * 		A y-position
	 * @param width
	 * 		The width in cells
	 * @param height
	 * 		The height in cells
	 * @param ucs
	 * 		The Upper Case action
	 *
	 * Effects: Constructs and Sets the TextArea bounds
	 */
	public AppxTextArea(Display disp, int x, int y, int width, int height, boolean ucs) {
		// Rows come from height and columns from width. bounds stays null until setCellBounds
		// runs, and every reader of bounds except setCellLocation and setCellSize needs it set.
		this(disp, height, width, ucs);
		/* Set the location */
		setCellBounds(x, y, width, height);
	}

	/**
	 * Invoked when an action occurs. Does nothing.
	 *
	 * @param evt
	 * 		The ActionEvent occurred
	 */
	public void actionPerformed(ActionEvent evt) {
	}

	/**
	 * No implementation used.  Arguments ignored.
	 *
	 * @param add
	 * 		If <tt>true</tt>, add a scan button to the object
	 */
	public void addScanButton(boolean add) {
	}

	/**
	 * Invoked when an attribute in the document changes. Marks this TextArea as touched.
	 *
	 * @param evt
	 * 		a DocumentEvent
	 */
	public void changedUpdate(DocumentEvent evt) {
		setTouched(true);
	}

	/**
	 * Checks whether the TextArea contains a particular cell.
	 *
	 * @param x
	 * 		a x-position representing the location to check
	 * @param y
	 * 		a y-position representing the location to check
	 *
	 * @return <tt>true</tt> if the TextArea contains the particular cell
	 */
	public boolean containsCell(int x, int y) {
		// bounds is in cells, not pixels. For example, bounds (10,5,20,3) contains columns 10 to
		// 29 and rows 5 to 7.
		if (bounds.contains(new Point(x, y)))
			return true;
		else
			return false;
	}

	/**
	 * Invoked when a component gains the keyboard focus.
	 *
	 * @param evt
	 * 		the FocusEvent occurred
	 */
	public void focusGained(FocusEvent evt) {
		// The highlight border changes only for areas inside the parent's scroller region.
		if (parent.scrollerContains(bounds.x, bounds.y) && isEnabled()) {
			setBorder(BorderFactory.createLineBorder(Color.black));
			repaint();
		} else if (parent.scrollerContains(bounds.x, bounds.y) && isFocusTraversable()) {
			setBorder(new ImageEditorBorder());
			repaint();
		}

		// With the window inactive, the border still updates, but the cursor and selection are
		// left alone.
		if (!parent.getView().isWindowActive())
			return;
		AppxControlUtils.focusGained(parent);

		parent.getView().putCursor(bounds.x, bounds.y);
		getTextWidget();
		// replace swaps one char for one char, so len below equals the document length in either
		// feature mode.
		if (Globals.getOptionValueBoolean("autoSelect")) {
			text.selectAll();
		} else {
			// place the caret at the end of the text
			int len = getText().length();
			text.setSelectionStart(len);
			text.setSelectionEnd(len);
		}
	}

	/**
	 * Invoked when a component loses the keyboard focus.
	 *
	 * @param evt
	 * 		FocusEvent occurred
	 */
	public void focusLost(FocusEvent evt) {
		if (parent.scrollerContains(bounds.x, bounds.y) && isEnabled()) {
			setBorder(BorderFactory.createLineBorder(Color.lightGray));
			repaint();
		} else if (parent.scrollerContains(bounds.x, bounds.y) && isFocusTraversable()) {
			setBorder(BorderFactory.createLineBorder(Color.white));
			repaint();
		}
		getTextWidget();
		// The selection is collapsed to the start, so no highlight stays behind after focus
		// leaves.
		text.setSelectionStart(0);
		text.setSelectionEnd(0);
	}

	/**
	 * Returns the text.
	 *
	 * @return the text.
	 */
	public String getAppxText() {
		return getText();
	}

	/**
	 * Returns the bounding rectangle for the TextArea.
	 *
	 * @return the bounding rectangle
	 */
	public Rectangle getCellBounds() {
		return bounds;
	}

	/**
	 * Returns the font of this TextArea.
	 *
	 * @return the font of this TextArea
	 */
	public Font getFont() {
		getTextWidget();
		return text.getFont();
	}

	/**
	 * Gets the location of this component in the form of a point specifying the component's top-left corner.
	 *
	 * @return an instance of <tt>Point</tt> representing the top-left corner of the component's bounds in the
	 *         coordinate space of the component's parent.
	 */
	public Point getLocation() {
		// Pixel position is cell times char size plus offset. With x=10, charWidth=8 and no
		// offset, this gives 80, or 78 in the shifted branch below, which also moves 3 down.
		if (!AppxToolkit.isWebLook() && !parent.scrollerContains(bounds.x, bounds.y)) {
			return new Point(
				bounds.x * parent.charWidth() + offset.x,
				bounds.y * parent.charHeight() + offset.y
				);
		} else {
			return new Point(
				bounds.x * parent.charWidth() - 2 + offset.x,
				bounds.y * parent.charHeight() + 3 + offset.y
				);
		}
	}

	/**
	 * Returns the offset rectangle.
	 *
	 * @return the offset rectangle
	 */
	public Rectangle getOffset() {
		return offset;
	}

	/**
	 * Gets the preferred size of this component.
	 *
	 * @return a dimension object indicating this component's preferred size
	 */
	public Dimension getPreferredSize() {
		// With width 20 and charWidth 8 and no offset, this branch gives 165 wide. The other
		// branch gives 163 wide and 3 less high.
		if (!AppxToolkit.isWebLook() && !parent.scrollerContains(bounds.x, bounds.y)) {
			return new Dimension(
				bounds.width * parent.charWidth() + 5 + offset.width,
				bounds.height * parent.charHeight() + offset.height
				);
		} else {
			return new Dimension(
				bounds.width * parent.charWidth() + 4 + offset.width - 1,
				bounds.height * parent.charHeight() - 2 + offset.height - 1
				);
		}
	}

	protected String getPropertyPrefix() {
		return "TextArea";
	}

	/**
	 * Returns int tabstop value from appxControlItemObj
	 *
	 * @return the tabstop value
	 */
	public int getTabable() {
		return appxControlItemObj.getTabable(parent);
	}

	/**
	 * Returns the text of this TextArea.
	 *
	 * @return the text of this TextArea
	 */
	public String getText() {
		getTextWidget();
		// without this feature, line breaks are sent as pilcrow markers
		if (parent.getView().checkForFeature(2097152))
			return text.getText();
		else
			return text.getText().replace('\n', '\u00b6');
	}

	/**
	 * Return the JTextArea.
	 *
	 * @return the JTextArea
	 */
	public JTextArea getTextWidget() {
		// The widget is created lazily on first use. It may be first called during superclass
		// construction, when maxSize is still 0 and parent is null.
		if (text == null) {
			text = new JTextArea(new LimitedPlainDocument(maxSize)) {
				// Returning false leaves Tab and Shift+Tab to focus traversal instead of having
				// the text area insert tab characters.
				public boolean isManagingFocus() {
					return false;
				}
			};
		}
		return text;
	}

	/**
	 * Invoked when an insert occurs. Marks this TextArea as touched.
	 *
	 * @param evt
	 * 		a DocumentEvent
	 */
	public void insertUpdate(DocumentEvent evt) {
		setTouched(true);
	}

	/**
	 * Returns whether this TextArea is focus traversable or not.
	 *
	 * @return <tt>true</tt> if this TextArea is focus traversable
	 */
	public boolean isFocusTraversable() {
		return false;
	}

	/**
	 * Returns whether this TextArea is resizable or not.
	 *
	 * @return <tt>true</tt> if this TextArea is resizable
	 */
	public boolean isResizable() {
		return resizable;
	}

	/**
	 * Returns whether this TextArea is touched or not.
	 *
	 * @return <tt>true</tt> if this TextArea is touched
	 */
	public boolean isTouched() {
		return touched;
	}

	/**
	 * Invoked when a key has been pressed. A plain Enter clicks the default button or sends an enter event, and
	 * the key event is consumed.
	 *
	 * @param evt
	 * 		KeyEvent occurred
	 */
	public void keyPressed(KeyEvent evt) {
		// Only ASCII a to z is upper-cased here and in keyTyped. keyReleased upper-cases any
		// lower-case letter.
		if (upperCase && evt.getKeyChar() >= 'a' && evt.getKeyChar() <= 'z') {
			evt.setKeyChar(Character.toUpperCase(evt.getKeyChar()));
		}
		// Ctrl+Enter and Shift+Enter lose their modifier and are not consumed, so the text area's
		// plain-Enter binding inserts a line break. A plain Enter is consumed and never reaches
		// the document.
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			if (evt.isControlDown()) { // ctrl+enter
				evt.setModifiers(evt.getModifiers() & ~KeyEvent.CTRL_MASK);
			} else if (evt.isShiftDown()) { // shift+enter
				evt.setModifiers(evt.getModifiers() & ~KeyEvent.SHIFT_MASK);
			} else { // CR
				// The parent's default button takes precedence. Without one, the action command is
				// buffered on the view.
				if (parent.defaultButton != null)
					parent.defaultButton.doClick();
				else
					parent.getView().bufferAppxEvent(
						new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "304"));
				evt.consume();
			}
		}
	}

	/**
	 * Invoked when a key has been released.
	 *
	 * @param evt
	 * 		KeyEvent occurred
	 */

	public void keyReleased(KeyEvent evt) {
		if (upperCase && Character.isLowerCase(evt.getKeyChar())) {
			evt.setKeyChar(Character.toUpperCase(evt.getKeyChar()));
		}
		AppxControlUtils.keyReleased(evt, parent);
	}

	/**
	 * Invoked when a key has been typed.
	 *
	 * @param evt
	 * 		KeyEvent occurred
	 */
	public void keyTyped(KeyEvent evt) {
		if (upperCase && evt.getKeyChar() >= 'a' && evt.getKeyChar() <= 'z') {
			evt.setKeyChar(Character.toUpperCase(evt.getKeyChar()));
		}
		if (AppxControlUtils.keyTyped(evt, parent)) {
			if (evt.getKeyCode() == KeyEvent.VK_ENTER && evt.isControlDown()) // ctrl+enter
				evt.setModifiers(evt.getModifiers() & ~KeyEvent.CTRL_MASK);
			else if (evt.getKeyCode() == KeyEvent.VK_ENTER && evt.isShiftDown()) // shift+enter
				evt.setModifiers(evt.getModifiers() & ~KeyEvent.SHIFT_MASK);
			else if (evt.getKeyCode() == KeyEvent.VK_ENTER)
				evt.consume();
		}
	}

	/**
	 * Invoked when a removal occurs. Marks this TextArea as touched.
	 *
	 * @param evt
	 * 		DocumentEvent
	 */
	public void removeUpdate(DocumentEvent evt) {
		setTouched(true);
	}

	/**
	 * Request keyboard focus for the text widget.
	 */
	public void requestFocus() {
		getTextWidget();
		text.requestFocus();
	}

	/**
	 * Sets the text.
	 *
	 * @param str
	 * 		The text value
	 */
	public void setAppxText(String str) {
		setText(str);
	}

	/**
	 * Sets the current background color of the text widget.
	 *
	 * @param color
	 * 		The Color object
	 */
	public void setBackground(Color color) {
		getTextWidget();
		text.setBackground(color);
	}

	/**
	 * Set location and scale of the TextArea.
	 *
	 * @param x
	 * 		A x-position
	 * @param y
	 * 		A y-position
	 * @param width
	 * 		The width in cells
	 * @param height
	 * 		The height in cells
	 */
	public void setCellBounds(int x, int y, int width, int height) {
		bounds = new Rectangle(x, y, width, height);
	}

	/**
	 * Moves the component to a new location. The x and y arguments are relative to the parent's coordinate space.
	 *
	 * @param x
	 * 		The x-coordinate of the new location
	 * @param y
	 * 		The y-coordinate of the new location
	 */
	public void setCellLocation(int x, int y) {
		if (bounds != null) {
			bounds.x = x + parent.getCellBounds().x;
			bounds.y = y + parent.getCellBounds().y;
		}
	}

	/**
	 * Resizes the component so that it fits the preferred size.
	 *
	 * @param width
	 * 		The new width in cells
	 * @param height
	 * 		The new height in cells
	 */
	public void setCellSize(int width, int height) {
		if (bounds != null) {
			bounds.width = width;
			bounds.height = height;
		}
	}

	/**
	 * Enabled the TextArea based on boolean enable.
	 *
	 * @param b
	 * 		<tt>true</tt> to enable the TextArea and <tt>false</tt> to disable the TextArea
	 */
	public void setEnabled(boolean b) {
		// Background is saved and swapped only on a real state change, so a repeated disable
		// cannot overwrite the saved color with the disabled one.
		if (b != isEnabled()) {
			super.setEnabled(b);
			if (!b) {
				backgroundSave = getBackground();
				setBackground((Color) UIManager.get("ComboBox.disabledBackground"));
			} else {
				setBackground(backgroundSave);
				backgroundSave = null;
			}
		}
		// The inner widget's enabled state is forwarded on every call, even when the scroll pane's
		// state did not change.
		getTextWidget();
		text.setEnabled(b);
	}

	/**
	 * Sets the font.
	 *
	 * @param f
	 * 		A font object
	 */
	public void setFont(Font f) {
		getTextWidget();
		text.setFont(f);
	}

	/**
	 * Not implemented.
	 *
	 * @param s
	 * 		Not used.
	 */
	public void setFontSize(int s) {
	}

	/**
	 * Sets the current foreground color of the text widget.
	 *
	 * @param color
	 * 		The Color object
	 */
	public void setForeground(Color color) {
		getTextWidget();
		text.setForeground(color);
	}

	/**
	 * Sets the max length.
	 *
	 * @param max
	 * 		The maximal length
	 */
	public void setMaxLen(int max) {
		maxSize = max;
		Document doc = getTextWidget().getDocument();
		if (doc instanceof LimitedPlainDocument) {
			((LimitedPlainDocument) doc).setMaxCharacters(max);
		}
	}

	/**
	 * Sets the offset for this TextArea.
	 *
	 * @param r
	 * 		A rectangle offset
	 */
	public void setOffset(Rectangle r) {
		offset = r;
	}

	/**
	 * If true the component paints every pixel within its bounds. Otherwise, the component may not paint some or all
	 * of its pixels, allowing the underlying pixels to show through.
	 *
	 * @param b
	 * 		true if this component is opaque; false otherwise
	 */
	public void setOpaque(boolean b) {
		getTextWidget();
		text.setOpaque(b);
	}

	/**
	 * Sets the TextArea resizable or not.
	 *
	 * @param b
	 * 		<tt>true</tt> to make the TextArea resizable
	 */
	public void setResizable(boolean b) {
		resizable = b;
	}

	/**
	 * Sets the tabstop value.
	 *
	 * @param tab
	 * 		The boolean value of the tab
	 */
	public void setTabable(boolean tab) {
		appxControlItemObj.setTabable(tab);
	}

	/**
	 * Sets the tabstop value.
	 *
	 * @param tab
	 * 		The integer value of the tab
	 */
	public void setTabable(int tab) {
		appxControlItemObj.setTabable(tab);
	}

	/**
	 * Sets the text.
	 *
	 * @param txt
	 * 		The text value
	 */
	public void setText(String txt) {
		getTextWidget();
		// A null argument leaves the current text in place but still clears the touched flag.
		if (txt != null) {
			// without this feature, pilcrow markers stand for line breaks
			if (parent.getView().checkForFeature(2097152))
				text.setText(txt);
			else
				text.setText(txt.replace('\u00b6', '\n'));
		}
		// This must follow the text replacement, because the document events from setText mark the
		// area touched.
		setTouched(false);
	}

	/**
	 * Sets the tool tip text.
	 *
	 * @param s
	 * 		The tip text
	 */
	public void setToolTipText(String s) {
		getTextWidget();
		text.setToolTipText(s);
	}

	/**
	 * Sets the touched flag.
	 *
	 * @param newTouched
	 * 		<tt>true</tt> if TextArea is touched
	 */
	public void setTouched(boolean newTouched) {
		// A repeated value does not notify AppxControlUtils again.
		if (touched != newTouched)
			AppxControlUtils.setTouched(newTouched);  // only notify when the value changes
		touched = newTouched;
	}

	/**
	 * Copy a lot of data from the options source panel to self
	 *
	 * @param options
	 * 		The AppxControl contents to be updated
	 */
	public void updateOptions(AppxControl options) {
		// options must be an AppxTextArea, otherwise the cast throws ClassCastException.
		AppxTextArea op = (AppxTextArea) options;
		setToolTipText(op.getToolTipText());
		setBackground(op.getBackground());
		setForeground(op.getForeground());
		setFont(op.getFont());
		// Text is copied through getText and setText, so line-break conversion happens in both
		// directions and the touched flag ends up cleared.
		setText(op.getText());
		setBorder(op.getBorder());
		setEnabled(op.isEnabled());
		setTabable(op.getTabable());
	}

	public void updateUI() {
		super.updateUI();
		getTextWidget().updateUI();
	}

	public void setMargin(Insets insets) {
		AppxControlUtils.setMargin(this, insets);
	}

	/**
	 * Paints the TextArea immediately.
	 *
	 * @param x
	 * 		x-position starting point
	 * @param y
	 * 		y-position starting point
	 * @param w
	 * 		width in pixel
	 * @param h
	 * 		height in pixel
	 */
	// skips painting while the screen is locked
	public void paintImmediately(int x, int y, int w, int h) {
		// While the parent's screen is locked, immediate repaints are dropped. Normal repaint
		// requests are not affected.
		if (!parent.isScreenLocked())
			super.paintImmediately(x, y, w, h);
	}

}
