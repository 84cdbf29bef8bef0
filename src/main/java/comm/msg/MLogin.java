/*
 * Builds the fixed-size login record sent to the host. The user, password and host fields, a remap
 * flag and a startup area are each held in a zero-filled buffer of set width and written in that
 * order. For versions above 4, a version byte goes first.
 */
package comm.msg;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Performs a login request.
 * The login sends the host a login id, a password and the
 * startup application settings.
 *
 */

public class MLogin extends Message {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/proj/comm/msg/MLogin.java,v 1.1.2.1 2003/02/21 18:43:53 devuser Exp $";

    public static final byte type = 2;

    private byte[] user;
    private byte[] password;
    private byte[] host;
    private byte remap;
    private byte[] startup;
    private byte version;

    /**
     * 331 is the sum of the fixed fields, 21 + 21 + 31 + 1 + 257, and does not count the optional
     * version byte.
     */
    public int length() {
        return 331;
    }

    public MLogin(String user, String password, String startupAP, String startupDB, String startupTY, String startupPR, boolean remap, int vers) {
        this.user = new byte[21];
        this.password = new byte[21];
        this.host = new byte[31];
        this.startup = new byte[257];
        // The String length is used as the byte count, so each value must fit its buffer or
        // arraycopy throws. Bytes not written stay zero, and the host field goes out as 31 zero
        // bytes.
        System.arraycopy(user.getBytes(), 0, this.user, 0, user.length());
        System.arraycopy(password.getBytes(), 0, this.password, 0, password.length());
        if (startupAP != null) {
            System.arraycopy(startupAP.getBytes(), 0, this.startup, 0, startupAP.length());
        }
        // The startup parts sit at fixed offsets 0, 3, 6 and 16, so a part longer than the gap to
        // the next offset runs into the following part.
        if (startupDB != null) {
            System.arraycopy(startupDB.getBytes(), 0, this.startup, 3, startupDB.length());
        }
        if (startupTY != null) {
            System.arraycopy(startupTY.getBytes(), 0, this.startup, 6, startupTY.length());
        }
        if (startupPR != null) {
            System.arraycopy(startupPR.getBytes(), 0, this.startup, 16, startupPR.length());
        }
        this.remap = remap ? (byte) 1 : (byte) 0;
        this.version = (byte) vers;
    }

    public void write(OutputStream out) throws IOException {
        // the version byte is only sent above version 4
        if (version > 4) {
            out.write(version);
        }
        out.write(user);
        out.write(password);
        out.write(host);
        out.write(remap);
        out.write(startup);
    }
}
