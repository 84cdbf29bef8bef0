package comm;

import debug.AppxDebug;

import java.io.IOException;

///
/// A class that receives a "PID" that is associated with a given OPCODE
///

public class TProcId extends Transaction
    {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/joe/comm/TProcId.java,v 1.1.2.2 2003/09/25 21:03:03 builder Exp $";

    public static final byte type = 0x45;

    ///
    /// Client: The PID received from the client
    ///
    private String pid;

    ///
    /// Client: Returns the PID received from the client
    ///
    public String pid()
        {
        return(pid);
        }

    ///
    /// Client: Reads a string from the client
    ///
    public void start() throws IOException
        {
        int length = (int)in.readShort();
        byte data[] = new byte[length];

        in.readFully(data);
        pid = new String(data);
        }

    ///
    /// Client: Constructor
    ///
    public TProcId()
    	{
        super();
        
        AppxDebug.log(1, "TLoadUrl Created");
        }

    }
