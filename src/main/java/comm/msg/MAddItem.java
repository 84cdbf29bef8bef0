/*
 * Encodes an add-item request as a fixed 27-byte record: a 3-byte app id, a 22-byte field name,
 * then one row byte and one column byte, matching length().
 */
package comm.msg;

import java.io.IOException;
import java.io.OutputStream;

public
class
MAddItem extends Message {

    public static final String what_str =
        "@(#)Appx $Header: /src/cvs/joe/comm/msg/MAddItem.java,v 1.1.2.1 2003/02/21 18:43:53 devel Exp $";

    public static final byte type = 51;

    private byte[] app = new byte[3]; //app or workflow
    private byte[] field = new byte[22]; //target item
    private byte row;
    private byte col;

    public int length(){
        return 27;
    }

    /**
     * Names shorter than their arrays leave trailing zero bytes; a name longer than its array
     * makes arraycopy throw IndexOutOfBoundsException.
     */
    public MAddItem(String ap, String fld, int r, int c){
        //fill the arrays, zero padded
	System.arraycopy(ap.getBytes(),0,app,0,ap.length());
        System.arraycopy(fld.getBytes(),0,field,0,fld.length());
        // Coordinates go out 1-based, so r = 0 is sent as 1.
        row=(byte)(r + 1);
        col=(byte)(c + 1);
    }

    public void write(OutputStream out) throws IOException {
        out.write(app);
        out.write(field);
        out.write(row);
        out.write(col);
    }
}
