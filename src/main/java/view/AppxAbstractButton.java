/*
 * An abstract Swing button that satisfies AppxControl with fixed answers, leaving only getAppxText
 * and setAppxText to subclasses. The constructors ignore their display and position arguments, and
 * containsCell accepts every point. The bounds and offset getters return a new empty Rectangle on
 * each call, and every setter keeps nothing. A subclass that needs cell geometry, touch state or
 * widget type therefore has to override these methods.
 */
package view;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;

public abstract class AppxAbstractButton extends AbstractButton implements AppxControl {
  public static final String what_str = "@(#)Appx $" + "Header: /src/cvs/joe/view/AppxAbstractButton.java,v 1.1.2.1 2003/02/21 18:43:52 devuser Exp $";
  
  public void addScanButton(boolean add) {
    
  }

  public boolean containsCell(int x, int y) {
    return true;
  }

  private void drawNumericShortcut(Graphics g) {
    
  }

  public Rectangle getCellBounds() {
    return new Rectangle();
  }

  public Rectangle getOffset() {
    return new Rectangle();
  }

  public int getWidgetType() {
    return 0;
  }

  public boolean isTouched() {
    return false;
  }

  public AppxAbstractButton(Display prnt, int x, int y, int w, int h) {
    super();
  }

  public AppxAbstractButton(Display prnt) {
    super();
  }

  public void setCellBounds(int x, int y, int width, int height) {
    
  }

  public void setContentAreaFilled(boolean filled) {
    
  }

  public void setOffset(int leftOffset, int topOffset, int rightOffset, int bottomOffset) {
    
  }

  public void setOffset(Rectangle newOffset) {
    
  }

  public void setTouched(boolean newTouched) {
    
  }

  public void setWidgetType(int type) {
    
  }

  public void updateOptions(MenuButton options) {
    
  }

  public abstract String getAppxText();
  public abstract void setAppxText(String text);
}
