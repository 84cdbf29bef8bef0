/*
 * An opaque panel placed on the Display's character grid that holds no text and routes keys to the
 * Display's view. Enter without Ctrl, the backquote key, and digits typed while a sequence is in
 * progress are buffered as events for the view and consumed. Any other typed key clears the view's
 * option buffer. Focus changes are only logged to standard error.
 */
package view;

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

import javax.swing.JPanel;

public class AppxScroller extends JPanel
        implements AppxControl,
        ActionListener,
        FocusListener,
        KeyListener {
    Rectangle bounds;
    Display parent;
    private boolean touched = false;

    private Rectangle offset = AppxControlUtils.nullOffset;

    public void actionPerformed(ActionEvent e) {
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
        System.err.println("focusGained=" + evt);
    }

    public void focusLost(FocusEvent evt) {
        System.err.println("focusLost=" + evt);
    }

    public String getAppxText() {
        return getText();
    }

    public Rectangle getCellBounds() {
        return bounds;
    }

    public Point getLocation() {
        // Shifts 3 pixels left and 2 down from the cell position, so cell (4, 1) with 8 by 16
        // pixel characters gives (29, 18).
        return new Point(bounds.x * parent.charWidth() -3,
                         bounds.y * parent.charHeight() +2);
    }

    public Rectangle getOffset() {
        return offset;
    }

    public Dimension getPreferredSize() {
        // Width gets 6 extra pixels, twice the 3 pixel left shift in getLocation.
        return new Dimension(bounds.width * parent.charWidth() + 6,
                             bounds.height * parent.charHeight());
    }

    public String getText() {
        // Always null, and setText ignores its argument, so getAppxText carries no content.
        return null;
    }

    public boolean isFocusTransversable() {
        return true;
    }

    public boolean isManagingFocus() {
        return false;
    }

    public boolean isTouched() {
        return touched;
    }

    public void keyPressed(KeyEvent evt) {
        // Ctrl+Enter is left unconsumed, so it reaches other listeners; plain Enter is buffered
        // for the view and stops here.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER &&
            !evt.isControlDown()) {
            parent.getView().bufferAppxEvent(evt);
            evt.consume();
        }
    }

    public void keyReleased(KeyEvent evt) {
    }

    public void keyTyped(KeyEvent evt) {
        if (evt.getKeyChar() == '`') {
            parent.getView().bufferAppxEvent(evt);
            evt.consume();
        }
        else {
            // Digits count only while the view's seqIdx is above zero; with seqIdx at zero a digit
            // falls to the else branch and clears the option buffer like any other key.
            if (parent.getView().seqIdx > 0 && evt.getKeyChar() >= '0' && evt.getKeyChar() <= '9') {
                parent.getView().bufferAppxEvent(evt);
                evt.consume();
            }
            else {
                parent.getView().clearOptionBuffer();
            }
        }
    }

    public AppxScroller(Display disp, int x, int y, int width, int height) {
        parent = disp;
        setOpaque(true);
        // The panel listens to its own focus and key events; without these calls none of the
        // handlers run.
        addFocusListener(this);
        addKeyListener(this);
        setCellBounds(x, y, width, height);
    }

    public void setAppxText(String str) { setText(str); }

    public void setCellBounds(int x, int y, int width, int height) {
        bounds = new Rectangle(x, y, width, height);
    }

    public void setOffset(Rectangle r) {
        offset = r;
    }

    public void setText(String s) {
    }

    public void setTouched(boolean newTouched) {
        if (touched != newTouched) {
            AppxControlUtils.setTouched(newTouched);
        }
        touched = newTouched;
    }

    public void setMargin(Insets m) {
        AppxControlUtils.setMargin(this, m);
    }
}
