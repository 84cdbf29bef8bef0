package comm;

import comm.msg.MFunction;

import debug.AppxDebug;

import java.io.IOException;

///
/// A class that packages/unpackages an MFunction message
///

public class TCommand extends Transaction
    {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/joe/comm/TCommand.java,v 1.1.2.1 2003/09/25 21:03:04 builder Exp $";

    public static final byte type = 0x04;

    ///
    /// Client/Server: The function command
    ///
    public byte command;

    ///
    /// Client: The MFunction packet holder
    ///
    private MFunction function;

    ///
    /// Client: Creates the MFunction packet holder.
    ///         This constructor is used only from the client side
    ///
    public TCommand(int length, byte command)
        {
        this();
        function = new MFunction(length, command);
        }
    
    ///
    /// Client/Server: Reads or writes the MFunction packet
    ///
    public void start() throws IOException
        {
        if (function == null)
            {
            function = new MFunction();
            function.read(in);
            command = function.command;
            }
        else
            function.write(out);
        }

    ///
    /// Client/Server: Constructor
    ///
    public TCommand()
    	{
        super();
        
        AppxDebug.log(1, "TCommand Created");
        }
    
    }
