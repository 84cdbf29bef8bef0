package comm;

import comm.msg.MStatus;

import debug.AppxDebug;

import doc.Document;
import doc.Globals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.Timer;

///
/// A class that receives a file from the client
///

public class TSendFile extends Transaction
    {
    public static final byte type = 0x47;
    public static final String what_str = "@(#)Appx $Header: /src/cvs/joe/comm/TSendFile.java,v 1.1.2.8 2003/09/25 21:03:03 builder Exp $";

    ///
    /// Client: The number of bytes received so far
    ///
    private int bytesRead = 0;

    ///
    /// Client: Destination filename/path to place file on
    ///
    private String dst;

    ///
    /// Client: Size of the file to receive (in bytes)
    ///
    private int fileSize = 0;

    ///
    /// Client: Utility timer class that handles updating the status window
    ///         so the user knows things are progressing.  This timer class
    ///         is fired every 750 milliseconds
    ///
    class TSendFileTimer implements ActionListener
        {
        public void actionPerformed(final ActionEvent evt)
            {
	    try
                {
		pctComplete = (int)(((float)bytesRead / (float)fileSize) * 100.0F);

                Transaction.view.setStatusText("recv: " + dst + ", " + 
		      pctComplete + "% of " + sizeString + " bytes read", pctComplete);
                Transaction.view.repaint();
                }
	    catch (Exception e)
		{
		System.err.println("e=" + e);
		}
	    }
	}

    ///
    /// Client: Percentage complete
    ///
    private int pctComplete = 0;

    ///
    /// Client: String that holds the size of the file (in bytes, Kilobytes,
    ///         or Megabytes).  The string gets sent in the status window
    ///
    private String sizeString;

    ///
    /// Client: Timer that fires every 750 milliseconds to update the 
    ///         status window of the level of completeness
    ///
    private Timer updateTimer;

    ///
    /// Client: Constructor
    ///
    public TSendFile()
    	{
        super();
        
        AppxDebug.log(1, "TSendFile Created");
        }
    
    public void start() throws IOException
        {
        FileOutputStream fo = null;
        int blockLen = 0;
        byte buf[] = new byte[2048];
        
        //
        // 1) Receive the filesize
        //
        fileSize = in.readInt();

        if (fileSize > 1000000)
            sizeString = new String(Integer.toString((fileSize / 1000000)) + "M");
        else if (fileSize > 1000)
            sizeString = new String(Integer.toString(fileSize / 1000) + "K");
        else
            sizeString = new String(Integer.toString(fileSize));

        //
        // 2) Read the filename from the client and open it
        //
        int dstLen = in.readInt();
        byte dstBuf[] = new byte[dstLen];
        in.readFully(dstBuf);
        dst = new String(dstBuf);

        if (dstLen == 0)
            {
            File newfile;
            JFileChooser chooser = new JFileChooser();
            chooser.rescanCurrentDirectory();
            Document.setLocked(false);
            int retVal = chooser.showDialog(Transaction.view, "Save");
            Document.setLocked(true);
            if(retVal == JFileChooser.APPROVE_OPTION)
                {
                newfile = chooser.getSelectedFile();
                dst = newfile.toString();
                }
            }
        else
            {
            //
            // User may have environment variables enabled, if so then we must
            // sub in variables
            //
            if (Transaction.view.checkForFeature(33554432) == true)
                {
                dst = Globals.expandAppxString(dst, true);
                }
            }
        
        try
            {
            fo = new FileOutputStream(dst);
            
            MStatus stat = new MStatus((byte) 3, true);
            stat.write(out);
            
            //
            // 3) Receive that file from the server
            //
            blockLen = in.readInt();

            Transaction.view.setStatusText("recv: " + dst + ", 0% of " + 
                                           sizeString + " bytes read", 0);
            Transaction.view.paint(Transaction.view.getGraphics());

		
            updateTimer = new Timer(750, new TSendFileTimer());
            updateTimer.start();
            
            int loops = 0;
	    int steps = fileSize / 20;  // we want 20 updates to status window
	    int blocks = 0;
            while (blockLen != 0)
                {
                in.readFully(buf, 0, blockLen);
                bytesRead += blockLen;
                fo.write(buf, 0, blockLen);
                blockLen = in.readInt();

		loops = loops + blockLen;
		blocks = blocks + 1;

                if ( (loops > steps) || (blocks > 500))
		  {
		    try
                      {
		      pctComplete = (int)(((float)bytesRead / (float)fileSize) * 100.0F);

		      Transaction.view.setStatusText("recv: " + dst + ", " + 
		  		      pctComplete + "% of " + sizeString + " bytes read", pctComplete);
                      Transaction.view.paint(Transaction.view.getGraphics());
        		}
        	      catch (Exception e)
        	        {
        		System.err.println("e=" + e);
        		}
		  loops = 0;
		  blocks = 0;
		  }
		}
                
            updateTimer.stop();

            Transaction.view.setStatusText("recv: " + dst + ", 100% of " + 
                                           sizeString + " bytes read", 100);
            
            fo.close();

            //
            // 4) Now return the path and file confirmation
            //
            out.writeInt(dst.length());
            out.writeBytes(dst);
            stat = new MStatus((byte) 3, true);
            stat.write(out);
            }
        catch (Exception e)
            {
            //
            // Stop the timer and close the file; once it is open, read the
            // rest of the blocks and send the path before the failure status
            //
            if (updateTimer != null)
                updateTimer.stop();
            if (fo != null)
                {
                fo.close();
                while (blockLen != 0)
                    {
                    blockLen = in.readInt();
                    in.readFully(buf, 0, blockLen);
                    }
                out.writeInt(dst.length());
                out.writeBytes(dst);
                }
            MStatus stat = new MStatus((byte) 3, false);
            stat.write(out);
            }
        
        }
    }
