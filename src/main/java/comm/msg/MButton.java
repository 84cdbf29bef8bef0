package comm.msg;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A list of MBtn blocks: widget data for boxes of the next display.
 */
public class MButton extends Message {

    public Vector crazyBlocks = new Vector();

    public int length() {
        int len = 4;
        for (int i = 0; i < crazyBlocks.size(); i++)
            len += ((MBtn) crazyBlocks.elementAt(i)).length();
        return len;
    }

    public void read(DataInputStream in) throws IOException {
        int count = in.readInt();
        crazyBlocks = new Vector(count);
        for (int i = 0; i < count; i++) {
            MBtn btn = new MBtn();
            btn.read(in);
            crazyBlocks.addElement(btn);
        }
    }
}
