/*
 * Shows a numeric progress value as a control on the character-cell screen, and the value doubles
 * as the control's text: setText parses a number into the bar, and getText turns the value back
 * into a string. Cell bounds become pixels through the parent Display's character size plus an
 * offset. Focus changes move the view's cell cursor and redraw the border, and key events go
 * straight to AppxControlUtils.
 */
package view;

import doc.AppxToolkit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JProgressBar;

/**
 *      AppxProgressBar is a cell-based control that extends JProgressBar.
 *      Its text is the progress value.
 */

public class AppxProgressBar extends JProgressBar implements AppxControl, AppxControlItem, ActionListener, FocusListener, KeyListener {
  Rectangle bounds;
  Display parent;
  private boolean touched = false;
  private int maxLen;
  /**
   * Starts as the shared nullOffset; setOffset replaces it with the caller's rectangle itself
   * instead of copying its values.
   */
  private Rectangle offset = AppxControlUtils.nullOffset;
  private AppxControlItemObj appxControlItemObj = new AppxControlItemObj();

public void actionPerformed(ActionEvent evt) {
	// An action is buffered again on the view with command "998" only when the option special key
	// is Home.
	if (parent.getView().optionSpecialKey.length() > 0 && parent.getView().optionSpecialKeyId == KeyEvent.VK_HOME) {
		ActionEvent ev = new ActionEvent(evt.getSource(), evt.getID(), "998", evt.getModifiers());
		parent.getView().bufferAppxEvent(ev);
	}
}

public void addScanButton(boolean add) {
  // Does nothing
}

public boolean containsCell(int x, int y) {
  if (bounds.contains(new Point(x,y))) {return true;}
  else return false;
}

public void focusGained(FocusEvent evt) {
  parent.getView().currentComponent = this;
  if (parent.scrollerContains(bounds.x,bounds.y) && this.isEnabled()) {
    this.setBorder(BorderFactory.createLineBorder(Color.black));
    repaint();
  }
  if (!parent.isScreenLocked())
    parent.getView().putCursor(getCellBounds().x,getCellBounds().y);
}

public void focusLost(FocusEvent evt) {
  parent.getView().currentComponent = null;
  if (parent.scrollerContains(bounds.x,bounds.y) && this.isEnabled()) {
    this.setBorder(BorderFactory.createLineBorder(Color.lightGray));
    repaint();
  }
}

public String getAppxText() {
  return getText();
}

public Rectangle getCellBounds() {
  return bounds;
}

public Point getLocation() {
	if (!AppxToolkit.isWebLook() && !parent.scrollerContains(bounds.x,bounds.y))
    return new Point(bounds.x * parent.charWidth() + offset.x,bounds.y * parent.charHeight() + offset.y);
	return new Point(bounds.x * parent.charWidth() - 2 + offset.x,bounds.y * parent.charHeight() + 3 + offset.y);
}

public Rectangle getOffset() {
  return offset;
}

public Dimension getPreferredSize() {
  super.getPreferredSize();
	// Gives the same cell-based size as the other controls: width 10 at char width 8 with a zero
	// offset gives 85 outside web look and the scroller, and 84 inside either.
	if (!AppxToolkit.isWebLook() && !parent.scrollerContains(bounds.x,bounds.y))
    return new Dimension(bounds.width * parent.charWidth() + 5 + offset.width, bounds.height * parent.charHeight() + 0 + offset.height);
	return new Dimension(bounds.width * parent.charWidth() + 4 + offset.width, bounds.height * parent.charHeight() - 2 + offset.height);
}
public int getTabable() { return appxControlItemObj.getTabable(parent); }
/**
 * The text is the bar's integer value, so a value of 42 reads as "42".
 */
public String getText() { return "" + getValue(); }
public boolean isFocusTraversable() { return appxControlItemObj.isFocusTraversable(this.isEnabled() ? super.isFocusTraversable() : false); }
public boolean isManagingFocus() { return false; }

public boolean isTouched() { return touched; }

public void keyPressed(KeyEvent evt)
{
	AppxControlUtils.keyPressed(evt, parent);
}

public void keyReleased(KeyEvent evt) {
	AppxControlUtils.keyReleased(evt, parent);
}

public void keyTyped(KeyEvent evt)
{
	AppxControlUtils.keyTyped(evt, parent);
}

public AppxProgressBar(Display parent, int x, int y, int width, int height) {
	this(parent, width);
	setCellBounds(x, y, width, height);
}

/**
 * Without a position, the bar covers maxLen cells on one row at cell (0,0); the five-argument
 * constructor then replaces those bounds.
 */
public AppxProgressBar(Display parent, int maxLen) {
	super();
	this.maxLen = maxLen;
	this.parent = parent;
	setCellBounds(0, 0, maxLen, 1);
	addFocusListener(this);
	addKeyListener(this);
}

public void setAppxText(String str) {
  setText(str);
}

public void setCellBounds(int x, int y, int width, int height) {
  bounds = new Rectangle(x,y,width,height);
}

public void setCellLocation(int x, int y) {
  if (bounds != null) {
    // x and y are relative to the parent's cell origin, so a parent at (5,2) plus (3,1) gives
    // (8,3).
    bounds.x = x + parent.getCellBounds().x;
    bounds.y = y + parent.getCellBounds().y;
  }
}

public void setCellSize(int w, int h) {
  if (bounds != null) {
    bounds.width = w;
    bounds.height = h;
  }
}

public void setFontSize(int fontsize) {
  // Does nothing
}

public void setOffset(Rectangle o) {
  offset = o;
}

public void setTabable(int tabable) {
	appxControlItemObj.setTabable(tabable);
}

public void setTabable(boolean b) {
	appxControlItemObj.setTabable(b);
}

public void setText(String str) {
	// Null or empty text means 0. Otherwise the text is parsed as a float and truncated toward
	// zero, so "42.9" sets 42 and "-0.5" sets 0, and the bar's model then keeps the value within
	// its minimum and maximum. Non-numeric text makes new Float throw NumberFormatException.
	if(str == null || str.length() == 0)
	{
		setValue(0);
	}
	else
	{
		Float f = new Float(str);
		setValue(f.intValue());
	}
}

public void setTouched(boolean b) {
  // AppxControlUtils hears only about real changes of touched, not repeated settings of the same
  // value.
  if (touched != b) {AppxControlUtils.setTouched(b);}
  touched = b;
}

public void setMargin(Insets i) {
	AppxControlUtils.setMargin(this, i);
}

public void paintImmediately(int x, int y, int w, int h) {
	if (!parent.isScreenLocked()) super.paintImmediately(x,y,w,h);
}

}
