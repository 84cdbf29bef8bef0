/*
 * Reads a clipboard-write request from the transaction input stream: an int type code, an int byte
 * count, then that many payload bytes. Only type 1 is acted on: its bytes are decoded with the
 * platform default charset and handed to ClipboardHandler. Type 0 and any other code consume the
 * payload but do nothing with it.
 */
package comm;

import debug.AppxDebug;

import doc.ClipboardHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 *
 * Request to write data to the clipboard.
 */
public
class
TWriteClipboard extends Transaction {
    public static final String what_str =
        "@(#)Appx $Header: /src/cvs/appx/Joe/comm/TWriteClipboard.java,v 1.4.2.4 2002/01/10 20:42:19 devel Exp $";

    public static final byte type = 87;

    private int cliptype = 0;
    private int clipSize = 0;
    private byte[] data;

    public void start() throws IOException {
        cliptype = in.readInt();
        clipSize = in.readInt();
        // A count of zero or less reads no payload and sets nothing, so readBytes' negative-length
        // check is never reached from here.
        if(clipSize > 0){
            data = readBytes(in, clipSize);
            switch (cliptype) {
                case 0:
                    break;
                case 1: // text contents
                    ClipboardHandler.setClipboardContents(new String(data));
                    break;
            }
        }
    }
  public TWriteClipboard() {
        AppxDebug.log(1,"TWriteClipboard Created");
    }

    /**
     * Reads exactly len bytes in pieces of at most 8192, so the buffer grows only as bytes arrive
     * rather than allocating len bytes up front. For example, len 20000 reads 8192, 8192, then
     * 3616; readFully throws EOFException if the stream ends early.
     */
    private static byte[] readBytes(DataInputStream in, int len) throws IOException {
        if (len < 0) {
            throw new IOException("Invalid length: " + len);
        }
        byte[] chunk = new byte[Math.min(len, 8192)];
        ByteArrayOutputStream buf = new ByteArrayOutputStream(chunk.length);
        int remaining = len;
        while (remaining > 0) {
            int n = Math.min(remaining, chunk.length);
            in.readFully(chunk, 0, n);
            buf.write(chunk, 0, n);
            remaining -= n;
        }
        return buf.toByteArray();
    }
}
