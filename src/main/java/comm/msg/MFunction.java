package comm.msg;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 **
 ** Transfers a function command between the server and the Client.
 **
 **/

public class MFunction extends Message {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/proj/comm/msg/MFunction.java,v 1.1 2002/01/25 15:51:32 devuser Exp $";

    public static final byte type = 4;
    public int len;
    public byte command;


    public MFunction(int len, byte command) {
        this.len = len;
        this.command = command;
    }

    public int length() {
        return 5;
    }

    /**
     * The message is 8 bytes: a 4-byte len, the command byte and 3 filler bytes. write emits the
     * same layout, so both directions stay aligned.
     */
    public void read(DataInputStream in) throws IOException {
        len = in.readInt();
        command = in.readByte();
        in.read(); // filler space
        in.read(); // filler space
        in.read(); // filler space
    }

    public MFunction() {
        len = 0;
        command = 0;
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeInt(len);
        out.writeByte(command);
        out.write(0); // filler space
        out.write(0); // filler space
        out.write(0); // filler space
    }
}
