/*
 * Moves a screen position as two 4-byte integers. read subtracts one from each and write adds it
 * back, so host position 1,1 is stored as 0,0 and sent again as 1,1.
 */
package comm.msg;

import java.awt.Dimension;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 **
 ** Row Column Block
 ** Holds a zero-based row and column; the host side is one-based.
 **
 **/

public class MRCBlock extends Message {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/proj/comm/msg/MRCBlock.java,v 1.1 2002/01/25 15:51:32 devuser Exp $";
    public static final byte type = 40;
    public int row;
    public int column;

    /**
     * Equal only when both row and column match.
     */
    public boolean equals(MRCBlock tmpBlock) {
        if (row == tmpBlock.row && column == tmpBlock.column) {
            return true;
        } else {
            return false;
        }
    }

    public MRCBlock(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int length() {
        return 8;
    }

    /**
     * The height becomes the row and the width the column.
     */
    public MRCBlock(Dimension size) {
        row = size.height;
        column = size.width;
    }

    public void read(DataInputStream in) throws IOException {
        row = in.readInt() - 1;  // calibrate
        column = in.readInt() - 1;  // calibrate
    }

    /**
     * Pads so positions line up: row 5 and column 7 give "[ 5,  7]", and row 12 and column 40 give
     * "[12, 40]".
     */
    public String toString() {
        String result = "[";
        if (row < 10) {
            result = result + " ";
        }
        result = result + "" + row + ",";
        if (column < 10) {
            result = result + "  ";
        } else if (column < 100) {
            result = result + " ";
        }
        result += "" + column + "]";
        return result;
    }

    public MRCBlock() {
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeInt(row + 1);
        out.writeInt(column + 1);
    }
}
