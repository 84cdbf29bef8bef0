package comm;

import comm.msg.MFile;

import debug.AppxDebug;

import java.io.IOException;
import java.util.Vector;

///
/// A class that receives/packages the names of all the forms in a given AP
///

public class TFileList extends Transaction
    {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/joe/comm/TFileList.java,v 1.1.2.1 2003/09/25 21:03:04 builder Exp $";

    public static final byte type = 0x1d;

    ///
    /// Client: A vector holding the list of forms received from the server
    ///
    public Vector fileBlocks;
    
    ///
    /// Client/Server: The 3 letter AP abbreviation
    ///
    public String ap;

    ///
    /// Client: Returns a list of the names of all the forms for the AP
    ///         passed in the constructor
    ///
    public Vector getList()
        {
        return(fileBlocks);
        }

    ///
    /// Client: Constructor
    ///
    public TFileList(String app)
        {
        super();
        
        ap = app;
        }
    
    public void start() throws IOException
        {
        if (ap != null)
            {
            //
            // Send out the AP abbreviation
            //

            byte apBytes[] = new byte[3];
            System.arraycopy(ap.getBytes(), 0, apBytes, 0, 3);
            out.write(apBytes);
            }
        else
            {
            //
            // Client: Read the strings that make up the file names for an AP
            //
            fileBlocks = new Vector();
            MFile fm = new MFile();
            fm.read(in);

            while(fm.fname[0] != 0x00)
                {
                fileBlocks.addElement(fm);
                
                fm = new MFile();
                fm.read(in);
                }
            }
        }

    ///
    /// Server: Constructor
    ///
    public TFileList()
    	{
        this(null);
        
        AppxDebug.log(1, "TFileList Created");
        }
    
    }
