/*
 * Reads a keymap message from the host: a 10-byte identifier, then a block count. Only when that
 * count is positive are the remaining bytes handed to the inherited readBytes. Writing sends
 * nothing.
 */
package comm.msg;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 ** Reads a KEYMAP sent down from the host, telling the client
 ** which function keys are active.
 **
 **/

public class MKeymap extends MDataBlock {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/proj/comm/msg/MKeymap.java,v 1.1 2002/01/25 15:51:32 devuser Exp $";

    // Function key setups
    public static final byte type = 19;
    public String id;
    private short[] optNo;
    private short[][] optKey;

    public MKeymap(int size) {
        optNo = new short[size];
        optKey = new short[size][25];
    }

    /**
     * The 12 extra bytes are the 10-byte id plus the 2-byte block count that read takes first.
     */
    public int length() {
        return super.length() + 12;
    }

    public void read(DataInputStream in) throws IOException {
        byte[] id = new byte[10];
        in.readFully(id);
        this.id = new String(id);
        short blkCount = in.readShort();
        if (blkCount > 0) {
            readBytes(in);
        }
    }

    public MKeymap() {
    }

    public void write(DataOutputStream out) throws IOException {
    }
}
