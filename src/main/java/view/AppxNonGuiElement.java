/*
 * Stands in for a screen element that fills a rectangle of character cells but has no text, focus
 * or touched state: its text, offset, focus and touched setters do nothing, and its getters return
 * null, false or a fixed offset. Layout turns the cell rectangle into pixels by multiplying by the
 * parent Display's character size, so the parent and the cell bounds must both be set before
 * location or size is asked for.
 */
package view;

import doc.AppxToolkit;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 *	AppxNonGuiElement is a placeholder control: it occupies screen cells
 *	but has no text, focus, offset or touched state of its own.
 */

public class AppxNonGuiElement extends JComponent implements AppxControl {
	/**
	 * offset starts as the shared AppxControlUtils.nullOffset and never changes, because both
	 * setOffset methods ignore their arguments.
	 */
	private Rectangle bounds, offset = AppxControlUtils.nullOffset;
	private Display parent;

public void addScanButton(boolean b) {
}

public boolean containsCell(int x, int y) {
  if (bounds.contains(new Point(x,y))) return true;
  else return false;
}

public String getAppxText() { return null; }
public Rectangle getCellBounds() { return bounds; }


public Point getLocation() {
	// Outside web look and outside the parent's scroller, cells map straight to pixels; otherwise
	// the point moves 2 left and 3 down. For example, cell x 10 at char width 8 with a zero offset
	// gives 80 or 78.
	if (!AppxToolkit.isWebLook() && !parent.scrollerContains(bounds.x,bounds.y))
		return new Point(bounds.x * parent.charWidth() + offset.x,bounds.y * parent.charHeight() + offset.y);
	return new Point(bounds.x * parent.charWidth() - 2 + offset.x,bounds.y * parent.charHeight() + 3 + offset.y);
}
public Rectangle getOffset() { return offset; }

public Dimension getPreferredSize() {
	if (!AppxToolkit.isWebLook() && !parent.scrollerContains(bounds.x,bounds.y))
		return new Dimension(bounds.width * parent.charWidth() + 5 + offset.width, bounds.height * parent.charHeight() + 0 + offset.height);
	return new Dimension(bounds.width * parent.charWidth() + 4 + offset.width, bounds.height * parent.charHeight() - 2 + offset.height);
}

public boolean isTouched() { return false; }

public boolean isVisible() { return true; }

public AppxNonGuiElement(Display parent, int x, int y, int width, int height) {
  setCellBounds(x,y,width,height);
  this.parent = parent;
}

public AppxNonGuiElement(Display parent) {
  this.parent = parent;
}

public void requestFocus() {}

public void setAppxText(String str) {}

public void setCellBounds(int x, int y, int width, int height) {
  bounds = new Rectangle(x,y,width,height);
}

public void setCellLocation(int x, int y) {
	if (bounds != null) {
		// x and y are relative to the parent's cell origin, so a parent at (5,2) with x=3, y=1
		// gives cell (8,3); nothing changes until bounds exist.
		bounds.x = x + parent.getCellBounds().x;
		bounds.y = y + parent.getCellBounds().y;
	}
}

public void setCellSize(int width, int height){
	if (bounds != null) {
		bounds.width = width;
		bounds.height = height;
	}
}

public void setOffset(int x, int y, int width, int height) {}

public void setOffset(Rectangle offset) {}

public void setTouched(boolean b) {}

public void updateOptions(AppxControl control) {}

public void setMargin(Insets m) {
	AppxControlUtils.setMargin(this, m);
}
}
