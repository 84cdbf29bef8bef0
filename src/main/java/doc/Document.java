package doc;

import comm.IOHandler;
import comm.TUpdateLangId;
import comm.msg.MBox;
import comm.msg.MScreenText;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;

import view.CharView;
import view.Display;

/**
 * The session's document: the screen the engine sent (its size, its text,
 * the displays of its boxes, the cursor), the user's language and the
 * features in force.  The view shows it; the IOHandler fills it.
 */
public class Document {

    /** The screen's size in character cells. */
    public static Dimension siz;

    private static boolean locked = false;

    /** The language id and the yes/no letters of the user, from the engine. */
    public TUpdateLangId langId;

    /** The connection to the engine, set by the IOHandler. */
    public IOHandler io;

    /** The view that shows this document, set by the CharView. */
    public CharView view;

    private int forcedFeatures = 0;
    private AppxExtension userObject = null;
    private boolean userObjectHasFocus = false;

    /** The screen's text, a row of characters for each screen row, and their attributes. */
    private char[][] text;
    private byte[][] attr;

    /** The cursor, as a column and a row. */
    public Point cursor = new Point(0, 0);

    public Document(int cols, int rows) {
        siz = new Dimension(cols, rows);
        text = new char[rows][cols];
        attr = new byte[rows][cols];
        for (int r = 0; r < rows; r++)
            java.util.Arrays.fill(text[r], ' ');
    }

    public static boolean isLocked() {
        return locked;
    }

    public static void setLocked(boolean b) {
        locked = b;
    }

    /**
     * Names the bits set in a box mask, for the log.
     */
    public static String decodeChrBitsBoxes(int mask) {
        String[] names = {"BORD_REMOVED", "SCROLL", "SCROLL_REG", "SCROLL_ACT", "SCAN", "BORDER", "AROUND"};
        int[] bits = {MBox.BORD_REMOVED, MBox.SCROLL, MBox.SCROLL_REG, MBox.SCROLL_ACT, MBox.SCAN, MBox.BORDER, MBox.AROUND};
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bits.length; i++) {
            if ((mask & bits[i]) != 0) {
                if (sb.length() > 0) sb.append('|');
                sb.append(names[i]);
            }
        }
        return sb.toString();
    }

    public void addForceFeature(int feature) {
        forcedFeatures |= feature;
    }

    /**
     * Whether a feature is in force: forced by the client's options or
     * turned on by the engine.
     */
    public boolean hasFeature(int featureMask) {
        return (forcedFeatures & featureMask) != 0;
    }

    public void setUserObjectHasFocus(boolean b) {
        userObjectHasFocus = b;
        if (!b) userObject = null;
    }

    public void setUserObjectHasFocus(AppxExtension ext, boolean b) {
        userObject = ext;
        userObjectHasFocus = b;
    }

    /**
     * Sends an event of a client object (by its handle) to the engine.
     */
    public void fireObjectEvent(int handle, int value) {
        if (io != null) io.sendObjectEvent(handle, value);
    }

    /** The client objects the engine created and calls (AppxExtension), by handle (an Integer). */
    public Hashtable objects = new Hashtable();

    /** The session's caches of the engine's images and token lists, made at their first use. */
    private ResourceCache resourceCache;
    private TokenCache tokenCache;

    public ResourceCache getResourceCache() {
        if (resourceCache == null) resourceCache = new ResourceCache(io, this);
        return resourceCache;
    }

    public TokenCache getTokenCache() {
        if (tokenCache == null) tokenCache = new TokenCache(io, this);
        return tokenCache;
    }

    public Point lookupScanCursor() {
        return new Point(cursor);
    }

    /**
     * The display that holds the cell p (column, row): the top one whose
     * box contains it.
     */
    public Display lookupDisplay(Point p) {
        return view == null ? null : view.lookupDisplay(p.x, p.y);
    }

    /**
     * The field (columns and rows, from 0) under the cursor.
     */
    public Rectangle lookupScanField() {
        return view == null ? null : view.lookupField(cursor.x, cursor.y);
    }

    /**
     * The text of the screen at row and column (counted from 1).
     */
    public String lookupScreenText(int row, int col, int len) {
        if (row < 1 || row > text.length) return "";
        char[] line = text[row - 1];
        int start = Math.max(0, Math.min(col - 1, line.length));
        int end = Math.max(start, Math.min(start + len, line.length));
        return new String(line, start, end - start);
    }

    /**
     * Takes the text the engine sent for an area of the screen.
     */
    public void setScreenText(MScreenText m) {
        for (int r = 0; r < m.rows; r++) {
            for (int c = 0; c < m.cols; c++) {
                int row = m.row + r, col = m.col + c;
                if (row < 0 || row >= text.length || col < 0 || col >= text[row].length) continue;
                text[row][col] = (char) (m.text[r * m.cols + c] & 0xff);
                attr[row][col] = m.attr[r * m.cols + c];
            }
        }
    }

    /**
     * The attribute bits of a cell (row and column from 0).
     */
    public byte lookupScreenAttr(int row, int col) {
        if (row < 0 || row >= attr.length || col < 0 || col >= attr[row].length) return 0;
        return attr[row][col];
    }

    public void setStatusText(String s) {
        if (view != null) view.setStatusText(s);
    }
}
