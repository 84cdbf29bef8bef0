/*
 * Fixed 53-byte record for one field entry: a 22-byte name, a 30-byte description and a one-byte
 * type code, read and written in that order. The getters decode the bytes with the default charset
 * and keep any padding, and getType sign-extends, so 0x80 comes back as -128.
 */
package comm.msg;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * MField Message class. Used to read list of Fields
 */
public class MField extends Message {

  public static final String what_str =
      "@(#)Appx $Header: /src/cvs/joe/comm/msg/MField.java,v 1.1 2002/01/25 15:51:32 devel Exp $";

  public byte[] fname = new byte[22];
  public byte[] desc = new byte[30];
  public byte type;

  public String getDesc(){
    return new String(desc);
  }

  public String getFieldname(){
    return new String(fname);
  }

  public int getType(){ return (int) type;}

  public int length(){
    return 53;
  }

  public void read(DataInputStream in) throws IOException {
    in.readFully(fname);
    in.readFully(desc);
    type = in.readByte();
  }

    public String toString(){
        return "MField["+ getFieldname()+","+ getDesc()+ ", "+
            getType()+ "]";
    }

  public void write(DataOutputStream out) throws IOException {
    out.write(fname);
    out.write(desc);
    out.write(type);
  }

}
