package comm;

import debug.AppxDebug;

import java.io.IOException;

///
///
/// A class that gets the URL of an HTML page that the client needs to load
/// and display in a browser
///

public class TLoadUrl extends Transaction
    {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/joe/comm/TLoadUrl.java,v 1.1.2.2 2003/09/25 21:03:03 builder Exp $";

    public static final byte type = 0x1a;

    ///
    /// Client: The URL received from the server
    ///
    private String url;

    ///
    /// Client: Reads a string from the server
    ///
    public void start() throws IOException
        {
        int length = (int)in.readShort();
        byte data[] = new byte[length];

        in.readFully(data);
        url = new String(data);
        }

    ///
    /// Client: Returns the URL received from the server
    ///
    public String url()
        {
        return(url);
        }

    ///
    /// Client: Constructor
    ///
    public TLoadUrl()
    	{
        super();
        
        AppxDebug.log(1, "TLoadUrl Created");
        }

    }
