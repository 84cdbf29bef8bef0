/*
 * Shows read-only rich text in a scroll pane that is placed and sized on a character grid owned by
 * a Display. Text arrives through setText or setAppxText either as a page location, which the
 * editor pane loads itself, or as RTF markup whose 0xB6 characters become line breaks. getText
 * turns line breaks back into 0xB6. Cell bounds from setCellBounds drive getLocation and
 * getPreferredSize, so they must be set before layout asks for either.
 */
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
 * Rich text viewer, with option to fetch page from web location
 * Not editable.
 * Base class = JScrollPane.
 */

public class AppxRtfArea extends JScrollPane implements AppxControl, 
                                                        AppxControlItem, 
                                                        FocusListener {
    /**
     * Position and size in character cells, not pixels; null until setCellBounds runs, which the
     * five-argument constructor does.
     */
    Rectangle bounds;
    Display parent;
    JEditorPane text;
    int maxSize;
    private boolean touched;
    private Rectangle offset;
    private AppxControlItemObj appxControlItemObj = new AppxControlItemObj();

    public void actionPerformed(ActionEvent e) {}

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
    }

    public void focusLost(FocusEvent evt) {
    }

    public String getAppxText() {
        return getText();
    }

    public Rectangle getCellBounds() {
        return bounds;
    }

    public Point getLocation() {
        // Converts cells to pixels: a cell at x 10, y 3 with 8 by 16 pixel characters lands at
        // (80, 48).
        return new Point(bounds.x * parent.charWidth(), bounds.y * parent.charHeight());
    }

    public Rectangle getOffset() {
        return offset;
    }

    public Dimension getPreferredSize() {
        // Adds 5 pixels to the width, so 20 cells of 8 pixels give a width of 165.
        return new Dimension(bounds.width * parent.charWidth() + 5, bounds.height * parent.charHeight());
    }

    public int getTabable() {
        return appxControlItemObj.getTabable(parent);
    }

    public String getText() {
        if (text == null) {
            return null;
        }
        // Each newline becomes 0xB6 for the caller; null comes back only while the editor does not
        // yet exist.
        return text.getText().replace('\n', (char)0xB6);
    }

    public boolean isFocusTraversable() {
        return false;
    }

    public boolean isTouched() {
        return touched;
    }

    public void keyPressed(KeyEvent evt) {
    }

    public void keyReleased(KeyEvent evt) {
    }

    public void keyTyped(KeyEvent evt) {
    }

    public AppxRtfArea(Display disp, int x, int y, int width, int height) {
        // Height is passed as rows and width as columns, so maxSize ends up as width times height.
        this(disp, height, width);
        setCellBounds(x, y, width, height);
    }

    public AppxRtfArea(Display p, int rows, int cols) {
        setTouched(false);
        offset = AppxControlUtils.nullOffset;
        // The editor uses the RTF content type, so setText feeds it markup, not plain text.
        text = new JEditorPane("text/rtf", "");
        text.setEditable(false);
        setViewportView(text);
        setViewportBorder(null);
        setBorder( UIManager.getBorder("TextField.border") );
        parent = p;
        maxSize = rows*cols;
    }
    
    public void requestFocus() {
    }

    public void setAppxText(String str) {
        setText(str);
    }

    public void setBackground(Color c) {
        // text is null until the constructor assigns it, so colour changes made before that go to
        // the scroll pane itself.
        if (text != null) {
            text.setBackground(c);
        }
        else {
            super.setBackground(c);
        }
    }

    public void setCellBounds(int x, int y, int w, int h) {
        bounds = new Rectangle(x, y, w, h);
    }

    public void setFont(Font f) {
    }

    public void setForeground(Color c) {
        if (text != null) {
            text.setForeground(c);
        }
        else {
            super.setForeground(c);
        }
    }

    public void setMaxLen(int len) {
        maxSize = len;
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
        if (str == null) {
            return;
        }
        // The whole string must be word characters, then "://", then non-whitespace with no
        // spaces; only such a string is loaded as a page, and a load failure is printed to
        // standard error.
        if (str.matches("\\w+://\\S+")) {
            try {
                text.setPage(str);
            } catch(Exception e) {
                System.err.println("RTF Exception = " + e);
            }
        }
        else {
            text.setText(str.replace((char)0xB6, '\n'));
        }
    }

    public void setTouched(boolean newTouched) {
        // AppxControlUtils is told only when the flag actually changes, so repeated calls with the
        // same value send nothing.
        if (touched != newTouched) {
            AppxControlUtils.setTouched(newTouched);
        }
        touched = newTouched;
    }
    
    public void updateOptions(AppxControl component) {
        AppxRtfArea rtfArea = (AppxRtfArea)component;
        setToolTipText(rtfArea.getToolTipText());
        setBackground(rtfArea.getBackground());
        setForeground(rtfArea.getForeground());
        setFont(rtfArea.getFont());
        // Goes through getText and setText, so line breaks survive the 0xB6 round trip; a null
        // text from the source leaves this area's content unchanged.
        setText(rtfArea.getText());
        setBorder(rtfArea.getBorder());
        setEnabled(rtfArea.isEnabled());
    }

    public void setMargin(Insets m) {
        AppxControlUtils.setMargin(this, m);
    }

    public void paintImmediately(int x, int y, int w, int h) {
        // Repainting is skipped while the Display's screen is locked.
        if (!parent.isScreenLocked()) {
            super.paintImmediately(x, y, w, h);
        }
    }

}
