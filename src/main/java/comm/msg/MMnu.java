package comm.msg;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One item of a menu: its option number and its text.
 */
public class MMnu extends Message {

    public int option;
    public String text;

    public int length() {
        return 6 + text.getBytes().length;
    }

    public void read(DataInputStream in) throws IOException {
        option = in.readInt();
        byte[] b = new byte[in.readShort()];
        in.readFully(b);
        text = new String(b);
    }
}
