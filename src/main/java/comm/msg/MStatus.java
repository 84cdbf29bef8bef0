package comm.msg;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The status that ends a request: the type of the status and whether
 * the request succeeded.
 */
public class MStatus extends Message {

    public static final byte type = 3;

    public byte statusType;
    public boolean ok;

    public MStatus() {
    }

    public MStatus(byte statusType, boolean ok) {
        this.statusType = statusType;
        this.ok = ok;
    }

    public int length() {
        return 2;
    }

    public void read(DataInputStream in) throws IOException {
        statusType = in.readByte();
        ok = in.readBoolean();
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeByte(statusType);
        out.writeBoolean(ok);
    }
}
