package comm.msg;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The text of an area of the screen: its first row and column (from 0),
 * its size, then a character and an attribute byte for each cell, row by
 * row.
 */
public class MScreenText extends Message {

    public static final byte type = 37;

    /** Attribute bits of a cell. */
    public static final byte BOLD = 1;
    public static final byte REVERSE = 2;

    public int row, col, rows, cols;
    public byte[] text;
    public byte[] attr;

    public MScreenText() {
    }

    public MScreenText(int row, int col, int rows, int cols) {
        this.row = row;
        this.col = col;
        this.rows = rows;
        this.cols = cols;
        text = new byte[rows * cols];
        attr = new byte[rows * cols];
        java.util.Arrays.fill(text, (byte) ' ');
    }

    public int length() {
        return 16 + 2 * rows * cols;
    }

    public void read(DataInputStream in) throws IOException {
        row = in.readInt();
        col = in.readInt();
        rows = in.readInt();
        cols = in.readInt();
        text = new byte[rows * cols];
        attr = new byte[rows * cols];
        in.readFully(text);
        in.readFully(attr);
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeInt(row);
        out.writeInt(col);
        out.writeInt(rows);
        out.writeInt(cols);
        out.write(text);
        out.write(attr);
    }
}
