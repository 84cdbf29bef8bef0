/*
 * Fixed 33-byte record holding a 3-byte app id and a 30-byte description, read and written
 * verbatim in that order. The getters decode the raw bytes with the default charset, so any
 * padding stays in the returned strings.
 */
package comm.msg;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * MApp Message class. Used to read app, wf info
 */
public
class
MApp extends Message {

    public static final String what_str =
        "@(#)Appx $Header: /src/cvs/joe/comm/msg/MApp.java,v 1.1 2002/01/25 15:51:32 devel Exp $";

    public byte[] ap = new byte[3];
    public byte[] desc = new byte[30];
    
    public String getAp(){
        return new String(ap);
    }

    public String getDesc(){
        return new String(desc);
    }

    public int length(){
        return 33;
    }

    public void read(DataInputStream in) throws IOException {
        in.readFully(ap);
        in.readFully(desc);
    }

    public void write(DataOutputStream out) throws IOException {
        out.write(ap);
        out.write(desc);
    }

  public String toString() {
        return "MApp[" + getAp() + "," + getDesc() + "]";
    }

}
