package comm.msg;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A message that carries a block of raw data after its own fields:
 * an int length, then that many bytes.
 */
public class MDataBlock extends Message {

    protected byte[] data = new byte[0];

    public int length() {
        return 4 + data.length;
    }

    public byte[] getData() {
        return data;
    }

    protected void readBytes(DataInputStream in) throws IOException {
        data = new byte[in.readInt()];
        in.readFully(data);
    }
}
