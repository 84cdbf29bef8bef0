/*
 * Holds one token entry read from the host: a 4-byte id, a 2-byte group, a 2-byte value length and
 * the value bytes. The setters let the entry be changed after reading.
 */
package comm.msg;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Defines data for a token entry
 *
 */

public class MTokenItem extends Message {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/proj/comm/msg/MTokenItem.java,v 1.1.2.1 2003/02/21 18:43:53 devuser Exp $";

    private int id;
    private short group;
    private short valLen;
    private byte[] val;

    public MTokenItem() {
    }

    public short getGroup() {
        return group;
    }

    public int getId() {
        return id;
    }

    public short getValLen() {
        return valLen;
    }

    public String getVal() {
        return new String(val);
    }

    /**
     * The 8 counts the id, group and length fields ahead of the value.
     */
    public int length() {
        return 8 + valLen;
    }

    public void read(DataInputStream in) throws IOException {
        id = in.readInt();
        group = in.readShort();
        valLen = in.readShort();
        // A zero or negative length reads nothing and leaves an empty value.
        if (valLen > 0) {
            val = new byte[(int) valLen];
            in.readFully(val);
        } else {
            val = new byte[0];
        }
    }

    public void setGroup(short newGroup) {
        group = newGroup;
    }

    public void setId(int newId) {
        id = newId;
    }

    public void setValLen(short newValLen) {
        valLen = newValLen;
    }

    /**
     * Does not change valLen, so length() and toString keep the old length unless setValLen is
     * also called.
     */
    public void setVal(String newVal) {
        val = newVal.getBytes();
    }

    public String toString() {
        return "MTokenItem[" + group + "," + id + ";" + getVal() + "," + valLen + "]";
    }
}
