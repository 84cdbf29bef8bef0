package comm;

import debug.AppxDebug;

import java.io.IOException;

/**
 *
 * This transaction is sent from the server to store the user specific
 * language id and the yes/no characters.
 */

public class TUpdateLangId extends Transaction {
    public static final String what_str =
        "@(#)Appx $Header: /src/cvs/joe/comm/TUpdateLangId.java,v 1.1.2.2 2003/09/25 21:03:03 devel Exp $";

    public static final byte type = 74;

    public byte[] langId = new byte[3];
    public byte lcsYes;
    public byte lcsNo;
    public byte ucsYes;
    public byte ucsNo;

    public void start() throws IOException {
	// Field order on the wire is the three-byte language id, then lower-case yes, lower-case no,
	// upper-case yes, upper-case no; it must match the sender.
	in.readFully(langId);
	lcsYes = in.readByte();
	lcsNo = in.readByte();
	ucsYes = in.readByte();
	ucsNo = in.readByte();
    }

    public String toString() {
        return "LlangID=" + new String(langId) + ", yes=" + (char) ucsYes + "," + (char) lcsYes + ", No=" + (char) ucsNo + "," + (char) lcsNo;
    }

    /**
     * Builds the transaction from a language id and the upper/lower case yes/no characters.
     */
    public TUpdateLangId(String id, char uYes, char lYes, char uNo, char lNo) {
        AppxDebug.log(1,"TUpdateLangId Created");
	// An id longer than three characters makes arraycopy throw; a shorter id leaves zero bytes at
	// the end of langId.
	System.arraycopy(id.getBytes(), 0, langId, 0, id.length());
	lcsYes = (byte) lYes;
	lcsNo = (byte) lNo;
	ucsYes = (byte) uYes;
	ucsNo = (byte) uNo;
    }
    public TUpdateLangId() {
        AppxDebug.log(1,"TUpdateLangId Created");
    }
}
