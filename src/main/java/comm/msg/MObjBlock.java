/*
 * Carries an object method prototype with its argument count and a one-byte handle. read and write
 * share one layout: a 2-byte prototype length, the argument count, the handle and the prototype
 * text. Three getters slice that text at its first space and first '('.
 */
package comm.msg;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MObjBlock extends Message {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/proj/comm/msg/MObjBlock.java,v 1.1.2.1 2003/02/21 18:43:53 devuser Exp $";

    public static final byte type = 44;
    private short protoLen;
    private byte argCount;
    private byte handle;
    // prototype text in the form "ReturnClass method(args)"
    private byte[] proto;


    /**
     * The index keeps only its low 8 bits, and getHandle returns it signed, so 200 comes back as
     * -56.
     */
    public MObjBlock(int index) {
        handle = (byte) index;
        protoLen = 0;
        argCount = 0;
    }

    public int getArgCount() {
        return argCount;
    }

    /**
     * Returns every byte before the first '(', or the whole text when there is none; for "int
     * foo(x)" that is "int foo".
     */
    public String getClassName() {
        if (proto == null) {
            return null;
        }
        int length = proto.length;
        int len = 0;
        for (len = 0; len < length && proto[len] != '('; len++) {
            ;
        }
        return new String(proto, 0, len);
    }

    public int getHandle() {
        return (int) handle;
    }

    /**
     * Takes the text between the first space and the first '('. For "int foo(x)" the space is at 3
     * and the '(' at 7, giving 3 bytes from index 4, "foo".
     */
    public String getMethodName() {
        if (proto == null) {
            return null;
        }
        int length = proto.length;
        int start = 0;
        int end = 0;
        for (start = 0; start < length && proto[start] != ' '; start++) {
            ;
        }
        for (end = 0; end < length && proto[end] != '('; end++) {
            ;
        }
        return new String(proto, start + 1, end - start - 1);
    }

    /**
     * Returns the bytes before the first space, "int" in the same example.
     */
    public String getReturnClassName() {
        if (proto == null) {
            return null;
        }
        int length = proto.length;
        int len = 0;
        for (len = 0; len < length && proto[len] != ' '; len++) {
            ;
        }
        return new String(proto, 0, len);
    }

    /**
     * The 4 counts the length, argument count and handle bytes ahead of the prototype.
     */
    public int length() {
        return 4 + protoLen;
    }

    public void read(DataInputStream in) throws IOException {
        protoLen = in.readShort();
        argCount = in.readByte();
        handle = in.readByte();
        proto = new byte[(int) protoLen];
        in.readFully(proto);
    }

    public String toString() {
        return "MObjBlock protoLen=" + protoLen + ", " +
                "Prototype=" + (proto == null ? null : new String(proto)) + ", " +
                "argCount=" + argCount + ", " +
                "handle=" + handle;
    }

    public MObjBlock() {
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeShort(protoLen);
        out.writeByte(argCount);
        out.writeByte(handle);
        if (protoLen > 0) {
            out.write(proto);
        }
    }
}
