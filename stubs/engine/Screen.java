package engine;

import comm.IOHandler;
import comm.msg.MBox;
import comm.msg.MDisplay;
import comm.msg.MFld;
import comm.msg.MFunction;
import comm.msg.MRCBlock;
import comm.msg.MScreenText;
import view.Display;
import view.MenuButton;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Part of the APPX engine STAND-IN: a screen being put together (its boxes
 * with their widget data, its text and its fields) and written to the
 * client as the engine's frames: the text, each field, then the display.
 */
class Screen {

    static final int ROWS = 18, COLS = 80;

    /** Widget types, as view.Display and view.MenuButton know them. */
    static final int BUTTON = MenuButton.WIDGET_TYPE_BUTTON, LABEL = MenuButton.WIDGET_TYPE_LABEL,
        LINE = Display.WIDGET_TYPE_LINE, GROUP = Display.WIDGET_TYPE_GROUP;

    static final int BOLD_TEXT = MScreenText.BOLD;

    private Vector boxes = new Vector();
    private Vector widgets = new Vector();
    private Vector fields = new Vector();
    /** The screen's rows and, below them, the three rows of the status line. */
    private MScreenText text = new MScreenText(0, 0, ROWS + 3, COLS);
    private int cursorRow, cursorCol;
    /** The token part of the token fields (FLD_SPEC_TOKEN): cache id, signature, group, ap, version, filler. */
    byte[] token = new byte[8 + 8 + 2 + 3 + 2 + 1];

    /** Puts the cursor on a cell (row and column from 0). */
    Screen cursor(int row, int col) {
        cursorRow = row;
        cursorCol = col;
        return this;
    }

    /** A bordered window with a title. */
    Screen window(int r1, int c1, int r2, int c2, String title) {
        return box(r1, c1, r2, c2, MBox.BORDER, "LBL=" + title);
    }

    Screen widget(int type, int r1, int c1, int r2, int c2, String label, int option) {
        return box(r1, c1, r2, c2, 0, "TYP=" + type + "@LBL=" + label + (option > 0 ? "@OPT=" + option : ""));
    }

    Screen box(int r1, int c1, int r2, int c2, int mask, String widget) {
        boxes.addElement(new MBox(r1, c1, r2, c2, mask, 0, 0));
        widgets.addElement(widget);
        return this;
    }

    /** The label of the button that sends an option, or "". */
    String labelOf(int option) {
        for (int i = 0; i < widgets.size(); i++) {
            String w = (String) widgets.elementAt(i);
            if (w.endsWith("@OPT=" + option)) return w.substring(w.indexOf("LBL=") + 4, w.indexOf("@OPT="));
        }
        return "";
    }

    /** Puts text on the screen at a row and column (from 0), with attribute bits. */
    Screen text(int row, int col, String s, int attr) {
        for (int i = 0; i < s.length() && col + i < COLS; i++) {
            text.text[row * COLS + col + i] = (byte) s.charAt(i);
            text.attr[row * COLS + col + i] = (byte) attr;
        }
        return this;
    }

    /**
     * Adds a field, written as MFld reads it: its cells (from 0), its element
     * type (MFld.ELEM_...), special bits, maximum length (or, for a date,
     * hi and lo as the date's first and last part), its data and its widget
     * data ("TAG=value@...", or "" for none).
     */
    Screen field(int row, int col, int rows, int cols, int elemType, int special, int hi, int lo,
                 String data, String widget) throws IOException {
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        DataOutputStream f = new DataOutputStream(block);
        f.writeByte(row);
        f.writeByte(col);
        f.writeByte(rows);
        f.writeByte(cols);
        f.writeByte(0);         // justification
        f.writeByte(hi);
        f.writeByte(lo);
        f.writeByte(1);         // null ok
        f.writeByte(elemType);
        f.writeByte(special);
        f.writeShort(data.length());
        f.writeBytes(data);
        if ((special & MFld.FLD_SPEC_TOKEN) != 0)
            f.write(token);
        f.writeInt(widget.length());
        f.writeBytes(widget);
        fields.addElement(block.toByteArray());
        return this;
    }

    /** An alphanumeric field of one row. */
    Screen alpha(int row, int col, int cols, String data) throws IOException {
        return field(row, col, 1, cols, MFld.ELEM_ALP_CONTIG, 0, cols / 256, cols % 256, data, "");
    }

    void write(DataOutputStream out) throws IOException {
        new MFunction(text.length(), MScreenText.type).write(out);
        text.write(out);
        for (int i = 0; i < fields.size(); i++) {
            byte[] f = (byte[]) fields.elementAt(i);
            new MFunction(f.length, IOHandler.FIELD).write(out);
            out.write(f);
        }
        MDisplay md = new MDisplay(true, null);
        md.cursor = new MRCBlock(cursorRow, cursorCol);
        md.boxCount = boxes.size();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream b = new DataOutputStream(body);
        md.write(b);
        for (int i = 0; i < boxes.size(); i++) {
            ((MBox) boxes.elementAt(i)).write(b);
            String w = (String) widgets.elementAt(i);
            b.writeInt(w.length());
            b.writeBytes(w);
        }
        new MFunction(body.size(), MDisplay.type).write(out);
        body.writeTo(out);
        out.flush();
    }
}
