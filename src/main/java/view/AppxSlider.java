/*
 * A slider placed on the Display's character grid that shows and accepts its value as text and
 * reports changes to the Display's view. User moves fire stateChanged, which marks the control
 * touched, writes the value to the status line and, once the value settles with an action command
 * set, buffers an action event. Focus handling records the slider as the view's current component,
 * moves the cursor to its cell and, inside a scroller, swaps black and light grey borders.
 * Position and size depend on the web look, scroller coverage and the offset rectangle.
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
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AppxSlider extends JSlider
        implements AppxControl,
                   AppxControlItem,
                   ActionListener,
                   FocusListener,
                   KeyListener,
                   ChangeListener {
    Rectangle bounds;
    Display parent;
    private boolean touched = false;
    private int maxLen;
    private String actionCommand;
    private Rectangle offset = AppxControlUtils.nullOffset;
    private AppxControlItemObj appxControlItemObj = new AppxControlItemObj();

    public void actionPerformed(ActionEvent evt) {
        // Only when the view has a pending special key whose id is Home is the event re-sent, with
        // its command replaced by "998" and its source, id and modifiers kept.
        if ((parent.getView().optionSpecialKey.length() > 0) &&
            (parent.getView().optionSpecialKeyId == KeyEvent.VK_HOME)) {

            ActionEvent ev = new ActionEvent(evt.getSource(), evt.getID(), "998", evt.getModifiers());
            parent.getView().bufferAppxEvent(ev);
        }
    }

    public void addScanButton(boolean scan) {
    }

    public boolean containsCell(int x, int y) {
        if (bounds.contains(new Point(x, y))) {
            return true;
        }
        return false;
    }

    public void focusGained(FocusEvent evt) {
        AppxControlUtils.focusGained(parent);
        parent.getView().currentComponent = this;
        // The black border marks focus only for an enabled slider whose top-left cell lies inside
        // a scroller; elsewhere the border is left alone.
        if (parent.scrollerContains(bounds.x, bounds.y) && isEnabled()) {
            setBorder( BorderFactory.createLineBorder(Color.black));
            repaint();
        }
        if (! parent.isScreenLocked()) {
            parent.getView().putCursor(getCellBounds().x, getCellBounds().y);
        }
    }

    public void focusLost(FocusEvent evt) {
        parent.getView().currentComponent = null;
        if (parent.scrollerContains(bounds.x, bounds.y) && isEnabled()) {
            setBorder( BorderFactory.createLineBorder(Color.lightGray));
            repaint();
        }

    }

    public String getActionCommand() {
        return actionCommand;
    }

    public String getAppxText() {
        return getText();
    }

    public Rectangle getCellBounds() {
        return bounds;
    }

    public Point getLocation() {
        // Outside a scroller without the web look only the offset is added; otherwise the point
        // also moves 2 pixels left and 3 down, so cell (5, 2) with 8 by 16 pixel characters and
        // zero offset gives (38, 35).
        if (!AppxToolkit.isWebLook() && !parent.scrollerContains(bounds.x, bounds.y)) {
            return new Point(bounds.x * parent.charWidth() + offset.x,
                             bounds.y * parent.charHeight()+ offset.y);
        }
        return new Point(bounds.x * parent.charWidth() -2 + offset.x,
                         bounds.y * parent.charHeight() +3 + offset.y);
    }

    public Rectangle getOffset() {
        return offset;
    }

    public Dimension getPreferredSize() {
        // The result of this first call is discarded; the branches below call it again where they
        // need the default size.
        super.getPreferredSize();
        if (!AppxToolkit.isWebLook() && !parent.scrollerContains(bounds.x, bounds.y)) {
            // The long axis is sized from cells and the short axis keeps the slider's own
            // preferred size; a horizontal slider 10 cells wide with 8 pixel characters and zero
            // offset is 85 pixels wide.
            if (getOrientation() ==  JSlider.VERTICAL) {
                return new Dimension(super.getPreferredSize().width,
                                     bounds.height * parent.charHeight()+ offset.height);
            }
            else {
                return new Dimension(bounds.width * parent.charWidth() + 5 + offset.width,
                                     super.getPreferredSize().height);
            }
        }
        // Inside a scroller or with the web look both axes come from cells, with 4 extra pixels of
        // width.
        return new Dimension(bounds.width * parent.charWidth() + 4+ offset.width,
                             bounds.height * parent.charHeight()+ offset.height);
    }

    public int getTabable() {
        return appxControlItemObj.getTabable(parent);
    }

    public String getText() {
        // Decimal form of the current integer value, so 42 gives "42".
        return "" + getValue();
    }

    public String getValueAdjustedCommand() { return getActionCommand();}
    
    public boolean isFocusTraversable() {
        // A disabled slider passes false, an enabled one passes the JSlider default, and the item
        // object gives the final answer.
        return appxControlItemObj.isFocusTraversable(this.isEnabled() ? super.isFocusTraversable() : false);
    }

    public boolean isManagingFocus() {
        return false;
    }

    public boolean isTouched() {
        return touched;
    }

    public void keyPressed(KeyEvent evt) {
        AppxControlUtils.keyPressed(evt, parent);
    }

    public void keyReleased(KeyEvent evt) {
        AppxControlUtils.keyReleased(evt, parent);
    }

    public void keyTyped(KeyEvent evt) {
        AppxControlUtils.keyTyped(evt, parent);
    }

    public AppxSlider(Display disp, int x, int y, int width, int height) {
        // The width doubles as maxLen, then the one-row bounds set by the other constructor are
        // replaced with the real position and height.
        this(disp, width);
        setCellBounds(x, y, width, height);
    }

    public AppxSlider(Display disp, int len) {
        maxLen = len;
        parent = disp;
        setCellBounds(0, 0, len, 1);
        addFocusListener(this);
        addKeyListener(this);
        addChangeListener(this);
    }

    public void setActionCommand(String cmd) {
        actionCommand = cmd;
    }

    public void setAppxText(String str) { setText(str); }

    public void setCellBounds(int x, int y, int width, int height) {
        bounds = new Rectangle(x, y, width, height);
    }

    public void setCellLocation(int x, int y) {
        if (bounds != null) {
            // x and y are relative to the parent's cell origin: a parent at (5, 2) with x 3 and y
            // 1 puts the slider at (8, 3).
            bounds.x = x + parent.getCellBounds().x;
            bounds.y = y + parent.getCellBounds().y;
        }
    }

    public void setCellSize(int width, int height) {
        if (bounds != null) {
            bounds.width = width;
            bounds.height = height;
        }
    }

    public void setOffset(Rectangle r) {
        offset = r;
    }

    public void setTabable(int id) {
        appxControlItemObj.setTabable(id);
    }
    
    public void setTabable(boolean tabable) {
        appxControlItemObj.setTabable(tabable);
    }
    
    public void setText(String str) {
        if (str == null || str.length() == 0) {
            this.setValue(0);
            return;
        }
        // The text is parsed as a float and truncated toward zero, so "12.7" sets 12 and "-3.9"
        // sets -3, and JSlider keeps the result within its minimum and maximum; text that is not a
        // number makes the Float constructor throw NumberFormatException.
        Float fl = new Float(str);
        this.setValue(fl.intValue());
    }

    public void setTouched(boolean newTouched) {
        if (touched != newTouched) {
            AppxControlUtils.setTouched(newTouched);
        }
        touched = newTouched;
    }

    public void setValueAdjustedCommand(String cmd) { setActionCommand(cmd); }

    public void stateChanged(ChangeEvent evt) {
        // Changes arriving while the screen is locked are neither marked touched nor reported.
        if (!parent.isScreenLocked()) {
            setTouched(true);
            // While the value is still adjusting only the bare number is shown; the event is
            // buffered only from a change that arrives with adjusting off.
            if (getValueIsAdjusting()) {
                parent.getView().setStatusText(this.getValue()+"");
            }
            else {
                parent.getView().setStatusText("new value = "+this.getValue());
                if (actionCommand != null) {
                    ActionEvent e= new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand(), 0);
                    parent.getView().bufferAppxEvent(e);
                }
            }
        }
    }

    public void setMargin(Insets m) {
        AppxControlUtils.setMargin(this, m);
    }
    
    public void paintImmediately(int x, int y, int w, int h) {
        if (! parent.isScreenLocked()) {
            super.paintImmediately(x, y, w, h);
        }
    }


}
