/*
 * Provides a password entry field on the character-cell screen that can also serve as a Swing
 * combo box editor. initControl must run after construction, because it installs the
 * length-limited document, the offset, the parent Display and the cell bounds that the focus, key
 * and layout code all read. Edits reported by the document listener mark the field touched, and
 * that state is passed on to AppxControlUtils. Key and focus events either move the view's cell
 * cursor, go to AppxControlUtils, or buffer a coded ActionEvent on the parent view.
 */
package view;

import doc.AppxToolkit;
import doc.Globals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
*	AppxPassword is a cell-based password field control.  It can also serve
*	as a combo box editor.
*/

public class AppxPassword extends JPasswordField implements ComboBoxEditor, AppxControl, AppxControlCache, AppxControlItem, ActionListener, FocusListener, KeyListener, DocumentListener
{
	Rectangle bounds;
	Display parent;
	private boolean touched = false;
	private boolean upperCase = false;
	private int maxLen;
	private boolean addScanButton = false;
	private Rectangle offset;
	private AppxControlItemObj appxControlItemObj = new AppxControlItemObj();

public void actionPerformed(ActionEvent evt)
{
	// The action is buffered again on the view with command "998" only when an option special key
	// is set and that key is Home; otherwise it is ignored.
	if (parent.getView().optionSpecialKey.length() > 0 &&
	    parent.getView().optionSpecialKeyId == KeyEvent.VK_HOME)
	{
		ActionEvent ev = new ActionEvent(evt.getSource(), evt.getID(), "998", evt.getModifiers());
		parent.getView().bufferAppxEvent(ev);
	}
}

public void addScanButton(boolean add)
{
	this.addScanButton = add;
}

public void changedUpdate(DocumentEvent evt)
{
	setTouched(true);
}

public boolean containsCell(int x, int y) {
  if (bounds.contains(new Point(x,y))) {return true;}
  else return false;
}

public void focusGained(FocusEvent evt)
{
	AppxControlUtils.focusGained(parent);
	parent.getView().currentComponent = this;

	if (parent.scrollerContains(bounds.x, bounds.y) && this.isEnabled())
	{
		this.setBorder(BorderFactory.createLineBorder(Color.black));
		repaint();
	}

	if(!parent.isScreenLocked())
		parent.getView().putCursor(getCellBounds().x, getCellBounds().y);

	// With autoSelect the whole password is selected on entry; otherwise the caret goes after the
	// last character, for example to position 5 for a five-character password.
	if (Globals.getOptionValueBoolean("autoSelect"))
		this.selectAll();
	else {
		int endPos = this.getPassword().length;
		setSelectionStart(endPos);
		setSelectionEnd(endPos);
	}
}

public void focusLost(FocusEvent evt) {
	parent.getView().currentComponent = null;
	if (parent.scrollerContains(bounds.x,bounds.y) && this.isEnabled()) {
		this.setBorder(BorderFactory.createLineBorder(Color.lightGray));
		repaint();
	}
	setSelectionStart(0);
	setSelectionEnd(0);
}

public String getAppxText() {
	// Builds a String from the char array returned by getPassword, while getItem returns the char
	// array itself for the combo box editor.
	return new String (this.getPassword());
}

public Rectangle getCellBounds() { return bounds; }

public java.awt.Component getEditorComponent()
{
	return this;
}

public java.lang.Object getItem()
{
	return this.getPassword();
}

public Point getLocation() {
	if (!AppxToolkit.isWebLook() && !parent.scrollerContains(bounds.x,bounds.y))
		return new Point(bounds.x * parent.charWidth() + offset.x,bounds.y * parent.charHeight() + offset.y);
	return new Point(bounds.x * parent.charWidth() - 2 + offset.x,bounds.y * parent.charHeight() + 3 + offset.y);
}
public Rectangle getOffset() { return offset; }
public Dimension getPreferredSize() {
	if (!AppxToolkit.isWebLook() && !parent.scrollerContains(bounds.x,bounds.y))
		return new Dimension(bounds.width * parent.charWidth() + 5 + offset.width, bounds.height * parent.charHeight() + 0 + offset.height);
	// Uses the same mapping as the other cell controls but is one pixel narrower and shorter in
	// the web or scroller case: width 10 at char width 8 with a zero offset gives 83 instead of
	// 84.
	return new Dimension(bounds.width * parent.charWidth() + 4 + offset.width - 1 , bounds.height * parent.charHeight() - 2 + offset.height - 1);
}
public int getTabable() { return appxControlItemObj.getTabable(parent); }

public void initControl(Display display, int x, int y, int w, int h, boolean upperCase)
{
	// The document enforces the w-character limit and the optional upper-casing, and registering
	// this field as its listener is what lets edits set touched.
	setDocument(new FixedLengthPlainDocument(w, upperCase, this, display));
	getDocument().addDocumentListener(this);
	// offset gets its own rectangle here because setOffset writes into its fields, so initControl
	// must run before setOffset.
	offset = new Rectangle(0,0,0,0);
	this.upperCase = upperCase;
	maxLen = w;
	parent = display;
	setCellBounds(x, y, w, h);
	setOpaque(true);
	setFont(parent.getStdFont());
	if (AppxToolkit.isWebLook()) setBorder(BorderFactory.createLineBorder(Color.darkGray));
}

public void insertUpdate(DocumentEvent evt) {setTouched(true);}
public boolean isFocusTraversable() { return appxControlItemObj.isFocusTraversable(this.isEnabled() ? super.isFocusTraversable() : false); }
public boolean isManagingFocus() { return false; }
public boolean isTouched() { return touched; }

public void keyPressed(KeyEvent evt)
{
	// In character mode (guiInterface off), an arrow key at the field's edge leaves the field:
	// Right at position maxLen moves the view cursor to the cell just past the field, and Left at
	// position 0 moves it to the cell before. The key is then consumed so the field does not also
	// handle it.
	if (!Globals.getOptionValueBoolean("guiInterface") && evt.getKeyCode() == KeyEvent.VK_RIGHT)
	{	// at the right end of the field, move the cursor on to the next cell
		if (getCaretPosition() == maxLen)
		{
			parent.getView().putCursor(getCellBounds().x + getCaretPosition(), getCellBounds().y, true);
			evt.consume();
		}
	}
	else if (!Globals.getOptionValueBoolean("guiInterface") && evt.getKeyCode() == KeyEvent.VK_LEFT)
	{
		if (getCaretPosition() == 0) {
			parent.getView().putCursor(getCellBounds().x + getCaretPosition() - 1, getCellBounds().y, true);
			evt.consume();
		}
	}
	else if (evt.getKeyCode() == KeyEvent.VK_ENTER)
	{
		// Enter clicks the view's default button if there is one, or else buffers an action with
		// command "304"; in both cases the key is consumed.
		JButton jb = parent.getView().getDefaultButton();
		if (jb != null) jb.doClick();
		else parent.getView().bufferAppxEvent(new ActionEvent(this, ActionEvent.ACTION_FIRST, "304"));
		evt.consume();
	}
	else
	{
		// Other keys first keep the view cursor on the caret's cell in character mode, then go to
		// AppxControlUtils.keyPressed. When that returns true for Right with the caret at the end
		// of the text, the selection collapses at the end and the key is consumed.
		if (!Globals.getOptionValueBoolean("guiInterface")) parent.getView().putCursor(getCellBounds().x + getCaretPosition(), getCellBounds().y);
		if (AppxControlUtils.keyPressed(evt, parent) && evt.getKeyCode() == KeyEvent.VK_RIGHT && getCaretPosition() == getPassword().length)
		{
			this.setSelectionStart(this.getPassword().length);
			this.setSelectionEnd(this.getPassword().length);
			evt.consume();
		}
	}
}

public void keyReleased(KeyEvent evt)
{
	AppxControlUtils.keyReleased(evt, parent);
}

public void keyTyped(KeyEvent evt)
{
	AppxControlUtils.keyTyped(evt, parent);
}

public void removeUpdate(DocumentEvent evt)
{
	setTouched(true);
}

public void setAppxText(String str)
{
	setText(str);
}

public void setCellBounds(int x, int y, int width, int height)
{
	bounds = new Rectangle(x,y,width,height);
}

public void setItem(java.lang.Object anObject)
{
	this.setText((anObject != null) ? anObject.toString() : "");
}

public void setMaxLen(int len)
{
	maxLen = len;
	((FixedLengthPlainDocument) getDocument()).setMaxLength(len);
}

public void setOffset(int x, int y, int width, int height) {
	offset.x = x;
	offset.y = y;
	offset.width = width;
	offset.height = height;
}

public void setOffset(Rectangle offset) {
	// A null rectangle resets the offset to zero; otherwise the values are copied into the
	// existing offset rather than shared.
	if (offset == null) setOffset(0,0,0,0);
	else setOffset(offset.x, offset.y, offset.width, offset.height);
}

public void setTabable(int tabable)
{
	appxControlItemObj.setTabable(tabable);
}

public void setTabable(boolean b) {
	appxControlItemObj.setTabable(b);
}

public void setTouched(boolean b)
{
	// AppxControlUtils is told only when the state actually changes, so a run of edits reports
	// touched once.
	if (touched != b) AppxControlUtils.setTouched(b);
	touched = b;
}

public void setUpperCaseOnly(boolean up)
{
	upperCase = up;
	((FixedLengthPlainDocument) getDocument()).setUpperCaseOnly(up);
}

public void updateOptions(AppxControlCache options) {
	// Copies appearance, text, offset and touched state from another cached AppxPassword; any
	// other AppxControlCache type makes this cast throw ClassCastException.
	AppxPassword op = (AppxPassword) options;

	this.setToolTipText(op.getToolTipText());
        this.setBackground(op.getBackground());
        this.setForeground(op.getForeground());
        this.setFont(op.getFont());
        this.setText(new String(op.getPassword()));
        this.setBorder(op.getBorder());
        this.setEnabled(op.isEnabled());
	this.setOpaque(op.isOpaque());
	this.setHorizontalAlignment(op.getHorizontalAlignment());
        this.setMargin(op.getMargin());
        this.setOffset(op.getOffset());
        this.setTouched(op.isTouched());
}

public AppxPassword()
{
	super();
	addFocusListener(this);
	addKeyListener(this);
}

public void paintImmediately(int x, int y, int w, int h)
{
	if (!parent.isScreenLocked()) super.paintImmediately(x,y,w,h);
}

}
