package comm;

import debug.AppxDebug;

import java.io.IOException;

///
/// A class that receives SetField/GetField data from either side or an overlay
///

public class TSetField extends Transaction
    {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/joe/comm/TSetField.java,v 1.1.2.1 2003/09/25 21:03:03 builder Exp $";

    public static final byte type = 0x55;

    ///
    /// Client/Server: The row and column location of the field
    ///
    private byte row = 0;
    private byte col = 0;

    ///
    /// Client: The length of the bytes array
    ///
    private short len = 0;

    ///
    /// Client/Server: The bytes that make up the field for setfield/getfield
    ///
    private byte data[] = null;

    ///
    /// Client/Server: Gets the column location of an overlay prior to a get-
    ///                field or as defined by a setfield
    ///
    public int getCol()
        {
        return(col);
        }

    ///
    /// Client/Server: Gets the row location of an overlay prior to a get-
    ///                field or as defined by a setfield
    ///
    public int getRow()
        {
        return(row);
        }

    ///
    /// Client/Server: Gets the value data off the wire prior to a getfield
    ///                or as defined by a setfield
    ///
    public String getValue()
        {
        if (data == null)
            return(null);
        else
            return(new String(data));
        }

    ///
    /// Client: Returns the length of the bytes that make up the field
    ///
    public int length()
        {
        return(len);
        }

    ///
    /// Client/Server: Sets or gets an overlay field value
    ///
    public void start() throws IOException
        {
        row = in.readByte();
        col = in.readByte();
        len = in.readShort();

        if (len == 0)
            data = null;
        else
            {
            data = new byte[len];
            in.readFully(data);
            }
        }

    ///
    /// Client/Server: Constructor
    ///
    public TSetField()
    	{
        super();
        
        AppxDebug.log(1, "TSetField Created");
        }

    }
