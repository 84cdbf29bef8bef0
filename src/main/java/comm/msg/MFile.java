/*
 * Fixed 39-byte record for one file entry: an 8-byte name, a 30-byte description and a one-byte
 * type, read and written in that order, matching length(). The getters return padded
 * default-charset strings, and getType sign-extends, so byte values above 127 come back negative.
 */
package comm.msg;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * MFile Message class. Used to read list of Files.
 */
public
class
MFile extends Message {

    public static final String what_str =
        "@(#)Appx $Header: /src/cvs/joe/comm/msg/MFile.java,v 1.1 2002/01/25 15:51:32 devel Exp $";

    public byte[] fname = new byte[8];
    public byte[] desc = new byte[30];
    public byte type;
    
    public String getDesc(){
        return new String(desc);
    }

    public String getFilename(){
        return new String(fname);
    }

    public int getType(){ return (int) type;}

    public int length(){
        return 39;
    }

    /**
     * readFully throws EOFException if the stream ends before all 39 bytes arrive, leaving the
     * arrays that were already read filled.
     */
    public void read(DataInputStream in) throws IOException {
        in.readFully(fname);
        in.readFully(desc);
        type = in.readByte();
    }

  public String toString(){
        return "MFile[" + getFilename() + "," + getDesc() + ", " +
            getType() + "]";
    }


    public void write(DataOutputStream out) throws IOException {
        out.write(fname);
        out.write(desc);
        out.write(type);
    }

}
