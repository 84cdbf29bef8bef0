package comm;

import debug.AppxDebug;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

///
/// A class that exchanges a Hashtable full of Appx constants
///

public class TConstantsExch extends Transaction
    {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/appx/Joe/comm/TConstantsExch.java,v 1.4.2.1 2001/11/26 15:33:08 builder Exp $";

    public static final byte type = 0x59;

    ///
    /// Client: The constants from the client
    ///
    private Hashtable clientList;
    
    ///
    /// Server: The Appx Constants from the server
    ///
    private Hashtable serverList;

    ///
    /// Server: Retrieves the constants from the server.
    ///         This method is used only from the client side
    ///
    public Hashtable getServerList()
        {
        return(serverList);
        }

    ///
    /// Client: Sets the Appx constants that get sent
    ///
    public void setClientList(Hashtable list)
        {
        clientList = list;
        }
    
    ///
    /// Client/Server: Either reads or writes the constants to/from 
    ///                the client/Server
    ///
    public void start() throws IOException
        {
        int totalLength, i, stringLength;
        String keyword, value;
        byte bytes[] = null;
        
        //
        // 1) Read the Hashtable from the client
        //
        totalLength = in.readInt();
        if (totalLength > 0)
            {
            serverList = new Hashtable(totalLength);
            for(i=0;i<totalLength;++i)
                {
                keyword = null;
                value = null;
                
                stringLength = in.readInt();
                if (stringLength > 0)
                    {
                    if (bytes == null || bytes.length < stringLength)
                        bytes = new byte[stringLength];
                    in.readFully(bytes, 0, stringLength);
                    keyword = new String(bytes, 0, stringLength);
                    }

                stringLength = in.readInt();
                if (stringLength > 0)
                    {
                    if (bytes == null || bytes.length < stringLength)
                        bytes = new byte[stringLength];
                    in.readFully(bytes, 0, stringLength);
                    value = new String(bytes, 0, stringLength);
                    }

                if (keyword != null && value != null)
                    serverList.put(keyword, value);
                }
            }

        //
        // 2) Write the Hashtable to the client
        //
        if (clientList != null && clientList.size() > 0)
            {
            out.writeInt(clientList.size());
            Enumeration listEnum = clientList.keys();
            while(listEnum.hasMoreElements())
                {
                keyword = (String)listEnum.nextElement();
                value = (String)clientList.get(keyword);

                out.writeInt(keyword.length());
                if (keyword.length() > 0)
                    out.writeBytes(keyword);

                out.writeInt(value.length());
                if (value.length() > 0)
                    out.writeBytes(value);
                }
            }
        }

    ///
    /// Client/Server: Constructor
    ///
    public TConstantsExch()
    	{
        super();
        
        AppxDebug.log(1, "TConstantsExch Created");
        }

    }
