package comm;

import comm.msg.MField;

import debug.AppxDebug;

import java.io.IOException;
import java.util.Vector;

///
/// A class that receives/packages a list of field names for a given form
///

public class TFieldList extends Transaction
    {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/joe/comm/TFieldList.java,v 1.1.2.1 2003/09/25 21:03:03 builder Exp $";

    public static final byte type = 0x31;

    ///
    /// Client: The list of fields retreived from the server
    ///
    public Vector fieldBlocks;
    
    ///
    /// Client/Server: The 3 character abbreviation representing the form/overlay
    ///
    public String ap;

    ///
    /// Client/Server: The 8 character name of the form/overlay
    ///
    public String file;

    ///
    /// Client: Returns the list of retrieved fields
    ///
    public Vector getList()
        {
        return(fieldBlocks);
        }

    ///
    /// Client: Constructor
    ///
    public TFieldList(String app, String filename)
        {
        super();

        ap = app;
        file = filename;
        }

    public void start() throws IOException
        {
        if (ap != null && file != null)
            {
            //
            // Send out the AP abbreviation and the name of the form
            //
            byte apBytes[] = new byte[3];
            byte fileBytes[] = new byte[8];

            System.arraycopy(ap.getBytes(), 0, apBytes, 0, 3);
            System.arraycopy(file.getBytes(), 0, fileBytes, 0, 8);
            
            out.write(apBytes);
            out.write(fileBytes);
            }
        else
            {
            //
            // Client: Read the fields that make up a form
            //
            fieldBlocks = new Vector();
            MField fm = new MField();
            fm.read(in);

            while(fm.fname[0] != 0x00)
                {
                fieldBlocks.addElement(fm);
                
                fm = new MField();
                fm.read(in);
                }
            }
        }

    ///
    /// Server: Constructor
    ///
    public TFieldList()
    	{
        this(null, null);
        
        AppxDebug.log(1, "TFieldList Created");
        }

    }
