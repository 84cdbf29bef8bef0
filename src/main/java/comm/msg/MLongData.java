/*
 * Sends the host a value for one screen position: the row and column as single bytes, then a
 * 2-byte length and the value bytes. Nothing follows the length when the value is empty.
 */
package comm.msg;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sends a block of data for a screen position to the Host
 */
public class MLongData extends Message {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/proj/comm/msg/MLongData.java,v 1.1.2.1 2003/02/21 18:43:53 devuser Exp $";

    public static final byte type = 86;
    private int row;
    private int col;
    private byte[] value;

    public MLongData(int r, int c, byte[] val) {
        row = r;
        col = c;
        value = val;
    }

    public MLongData(int r, int c, String val) {
        row = r;
        col = c;
        value = val.getBytes();
    }

    /**
     * Counts only the 4 header bytes for row, column and length, not the value.
     */
    public int length() {
        return 4;
    }

    public void write(DataOutputStream out) throws IOException {
        // Row and column keep only their low 8 bits, so a column of 300 goes out as 44.
        out.writeByte((byte) row);
        out.writeByte((byte) col);
        out.writeShort((short) value.length);
        if (value.length > 0) {
            out.write(value);
        }
    }
}
