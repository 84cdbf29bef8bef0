package comm.msg;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The values of a token group sent by the engine: a count, then one
 * MTokenItem for each value.
 */
public class MToken extends Message {

    public static final byte type = 0x5a;

    private Vector tokenBlock = new Vector();

    public Vector getTokenBlock() {
        return tokenBlock;
    }

    public int getTokenCount() {
        return tokenBlock.size();
    }

    public int length() {
        int len = 4;
        for (int i = 0; i < tokenBlock.size(); i++)
            len += ((MTokenItem) tokenBlock.elementAt(i)).length();
        return len;
    }

    public void read(DataInputStream in) throws IOException {
        int count = in.readInt();
        tokenBlock = new Vector(count);
        for (int i = 0; i < count; i++) {
            MTokenItem item = new MTokenItem();
            item.read(in);
            tokenBlock.addElement(item);
        }
    }
}
