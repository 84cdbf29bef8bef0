package comm;

import comm.msg.MStatus;

import debug.AppxDebug;

import doc.Document;
import doc.Globals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.Timer;

///
/// A class that sends a file to the client
///

public class TRecvFile extends Transaction
    {
    public static final byte type = 0x49;
    public static final String what_str = "@(#)Appx $Header: /src/cvs/joe/comm/TRecvFile.java,v 1.1.2.6 2003/10/17 17:10:14 builder Exp $";

    ///
    /// Server: The number of bytes read so far that have been sent
    ///         to the client
    ///
    protected int bytesRead = 0;

    ///
    /// Server: Size of the file to send (in bytes)
    ///
    private int fileSize = 0;

    ///
    /// Server: Utility timer class that handles updating the status window
    ///         so the user knows things are progressing.  This timer class
    ///         is fired every 750 milliseconds
    ///
    class TRecvFileTimer implements ActionListener
        {
        public void actionPerformed(final ActionEvent evt)
            {
	    try
                {
		pctComplete = (int)(((float)bytesRead / (float)fileSize) * 100.0F);

                Transaction.view.setStatusText("send: " + src + ", " + 
		      pctComplete + "% of " + sizeString + " bytes sent", pctComplete);
                Transaction.view.repaint();
                }
	    catch (Exception e)
		{
		System.err.println("e=" + e);
		}
	    }
	}

    ///
    /// Server: Percentage complete
    ///
    private int pctComplete = 0;

    ///
    /// Server: String that holds the path/filename of the file to send
    ///
    private String src;

    ///
    /// Server: String that holds the size of the file (in bytes, Kilobytes,
    ///         or Megabytes).  The string gets sent in the status window
    ///
    private String sizeString;

    ///
    /// Server: Timer that fires every 750 milliseconds to update the 
    ///         status window of the level of completeness
    ///
    private Timer updateTimer;

    ///
    /// Server: Constructor
    ///
    public TRecvFile()
    	{
        super();

        AppxDebug.log(1, "TRecvFile Created");
        }
    
    public void start() throws IOException
        {
        FileInputStream fi = null;
        boolean sending = false;
        byte buf[] = new byte[2048];
        
        //
        // 1) Receive the filename from the client and open it
        //
        int count = in.readInt();
        if (count == 0)
            {
            //
            // Use a filechooser to let the user pick the file
            //
            File newfile;
            JFileChooser chooser = new JFileChooser();
            chooser.rescanCurrentDirectory();
            Document.setLocked(false);
            int retVal = chooser.showDialog(Transaction.view, "Open");
            Document.setLocked(true);
            if(retVal == JFileChooser.APPROVE_OPTION)
                {
                newfile = chooser.getSelectedFile();
                src = newfile.toString();
                }
            }
        else
            {
            byte srcBuf[] = new byte[count];
            in.readFully(srcBuf);
            src = new String(srcBuf);

            if (Transaction.view.checkForFeature(33554432) == true)
                src = Globals.expandAppxString(src, true);
            }
        
        try
            {
            File srcFile = new File(src);
            
            fileSize = new Long(srcFile.length()).intValue();

            if (fileSize > 1000000)
                sizeString = new String(Integer.toString((fileSize / 1000000)) + "M");
            else if (fileSize > 1000)
                sizeString = new String(Integer.toString(fileSize / 1000) + "K");
            else
                sizeString = new String(Integer.toString(fileSize));
            
            fi = new FileInputStream(src);
            MStatus stat = new MStatus((byte) 3, true);
            stat.write(out);
            
            out.writeInt(fileSize);
            sending = true;

            Transaction.view.setStatusText("send: " + src + ", 0% of " + 
                                           sizeString + " bytes sent", 0);
            Transaction.view.paint(Transaction.view.getGraphics());

            //
            // 2) Send that file to the client
            //
            count = fi.read(buf);
            
            updateTimer = new Timer(750, new TRecvFileTimer());
            updateTimer.start();
            
            int loops = 0;
	    int steps = fileSize / 20;  // we want 20 updates to status window 
	    int blocks = 0;
            while (count > 0)
                {
                out.writeInt(count);
                out.write(buf, 0, count);
                bytesRead += count;
                count = fi.read(buf);

		loops = loops + count;

                if ( (loops > steps) || (blocks > 500))
		  {
		    try
                      {
		      pctComplete = (int)(((float)bytesRead / (float)fileSize) * 100.0F);

		      Transaction.view.setStatusText("send: " + src + ", " + 
		  		      pctComplete + "% of " + sizeString + " bytes sent", pctComplete);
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

            out.writeInt(0);
            sending = false;

            updateTimer.stop();

            Transaction.view.setStatusText("send: " + src + ", 100% of " + 
                                           sizeString + " bytes sent", 100);
            Transaction.view.paint(Transaction.view.getGraphics());
            
            fi.close();

            //
            // 3) Now return the path they sent us
            //
            out.writeInt(src.length());
            out.writeBytes(src);
            stat = new MStatus((byte) 3, true);
            stat.write(out);
            }
        catch (Exception e)
            {
            //
            // Stop the timer and close the file; once the size is sent,
            // end the blocks and send the path before the failure status
            //
            if (updateTimer != null)
                updateTimer.stop();
            if (fi != null)
                {
                fi.close();
                if (sending)
                    out.writeInt(0);
                out.writeInt(src.length());
                out.writeBytes(src);
                }
            MStatus stat = new MStatus((byte) 3, false);
            stat.write(out);
            }
        
        }
    }
