package comm;

import comm.msg.MStatus;

import debug.AppxDebug;

import doc.ClipboardHandler;

import java.io.IOException;

///
/// A class that packages a request for the contents of the server clipboard
///

public class TReadClipboard extends Transaction
    {
    public static final byte type = 0x58;

    public static final String what_str = "@(#)Appx $Header: /src/cvs/appx/Joe/comm/TReadClipboard.java,v 1.4.2.6 2002/01/10 20:42:19 builder Exp $";
    
    private int clipSize = 0;
    private int cliptype = 0;

    private byte data[];

    private int maxLength = 0;

    private byte sendData = 0;

    private MStatus stat;

    ///
    /// Server: Constructor
    ///
    public TReadClipboard()
    	{
        super();

        AppxDebug.log(1, "TRecvFile Created");
        }
    
    ///
    /// Read/Write out the contents of the server clipboard back to the client
    ///
    public void start() throws IOException
        {
        String is = null;
        boolean match = false;

        //
        //  Read the parameters from the client
        //
        cliptype = in.readInt(); 
        maxLength = in.readInt();
        sendData = in.readByte();

        switch (cliptype)
            {
            case 0x01: // Text
                is = ClipboardHandler.getClipboardContents();
                if (is == null)
                    clipSize = 0;
                else
                    clipSize = is.getBytes().length;

                if ((maxLength >= clipSize || maxLength == 0) && clipSize > 0)
                    {
                    out.writeInt(clipSize); 
                    
                    stat = new MStatus((byte) 3, true);
                    stat.write(out);

                    if (sendData > 0 && clipSize > 0)
                        {
                        data = is.getBytes();
                        out.write(data);
                        }
                    }
                else
                    {
                    out.writeInt(0); 
                    
                    stat = new MStatus((byte) 3, false);
                    stat.write(out);
                    }
                break;

            default:
                out.writeInt(0); 
                
                stat = new MStatus((byte) 3, false);
                stat.write(out);
                }
        }
    }
