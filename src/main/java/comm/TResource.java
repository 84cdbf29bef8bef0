package comm;

import debug.AppxDebug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

///
/// A class that handles the transmission and reception of resource information
/// (i.e. graphical resources such as GIF and JPEG files)
///

public class TResource extends Transaction
    {
    public static final String what_str = "@(#)Appx $Header: /src/cvs/joe/comm/TResource.java,v 1.1.2.3 2003/09/25 21:03:03 builder Exp $";

    public static final byte type = 0x53;

    ///
    /// Resource location types
    ///
    public static final byte RES_LOC_CLI_URL = 1;
    public static final byte RES_LOC_CLI_FI = 2;
    public static final byte RES_LOC_DIRECT = 3;
    public static final byte RES_LOC_SRV_URL = 4;
    public static final byte RES_LOC_SRV_FI = 5;
    public static final byte RES_LOC_DSGN = 6;

    ///
    /// Resource file extension types
    ///
    public static final byte RES_EXT_JPG = 1;
    public static final byte RES_EXT_GIF = 2;

    ///
    /// The cache signature passed to the constructor
    ///
    String sig;

    ///
    /// Path prefix of the files the resources are written to
    ///
    String path;

    ///
    /// Appx Application abreviation
    ///
    byte ap[] = new byte[3];

    ///
    /// Major and minor version of the AP
    ///
    byte ver[] = new byte[2];

    ///
    /// Name of the cache, padded with spaces
    ///
    byte cacheId[] = new byte[8];

    ///
    /// State of the cache
    ///
    byte state;

    ///
    /// Resource Group Signature: context
    ///
    int ctx;

    ///
    /// Resource Group Signature: resource ID
    ///
    short id;

    ///
    /// Resource Group Signature: resource type
    ///
    byte res_type;

    ///
    /// Loc-Type's Client 1 & 2: CLI_URL, CLI_FI
    /// Loc-Type's Server 3,4,5,6: DIRECT, SRV_URL, SRV_FI, DSGN
    ///
    byte loc_type;

    ///
    /// Applies only to 3,4,5,6: DIRECT, SRV_URL, SRV_FI, DSGN
    ///
    byte ext;

    ///
    /// Length of the resource data that follows on the wire
    ///
    int len;

    ///
    /// Various pieces of information depending on <code>loc_type</code>
    ///
    String data;

    ///
    /// The filename of the cache subset, upper case
    ///
    String cacheName;

    ///
    /// Converts an incoming <code>src</code> string to an array of 
    /// bytes in <code>dst</code>.
    ///
    private void fillBytes(byte dst[], String src)
    	{
        int i;
        int dstLen = dst.length;
        int srcLen = src.length();

        for(i=0; i<dstLen; i++)
            {
            if (i < srcLen)
                dst[i] = (byte)src.charAt(i);
            else
                dst[i] = 0x20;
            }
        }

    ///
    /// Client: Returns the resource as determined by <code>loc-type</code>
    ///
    public String getResource()
    	{
        return data;
        }

    ///
    /// Client: Constructor
    ///
    public TResource(String cacheSig, String group, String cachePath)
    	{
        super();

        AppxDebug.log(1, "TResource Created cacheSig=" + cacheSig + ", group=" + group + ", cachePath=" + cachePath);

        // 
        // Copy the cache signature paying attention to the cacheName type
        //  appx.010.DOLLAR.18 = appx.version.cachename.state
        //
        sig = cacheSig;
        StringTokenizer tokens = new StringTokenizer(cacheSig, ".");
        fillBytes(ap, (String)tokens.nextElement());
        fillBytes(ver, (String)tokens.nextElement());
        cacheName = (String)tokens.nextElement();
        fillBytes(cacheId, cacheName);
        state = Byte.decode("0x" + (String)tokens.nextElement()).byteValue();

        tokens = new StringTokenizer(group, ".");
        ctx = Integer.decode("0x" + (String)tokens.nextElement()).intValue();
        id = Short.decode("0x" + (String)tokens.nextElement()).shortValue();
        res_type = Byte.decode("0x" + (String)tokens.nextElement()).byteValue();
        
        path = cachePath;
        }
    
    ///
    /// Obtains this TResource object and performs the appropriate action
    ///
    private void read() throws IOException
    	{
        int remaining, block;
        byte buf[];
        FileOutputStream fo = null;

        try
            {
            // 
            // 1) Read and accept the cache signature
            //
            in.readFully(ap);
            in.readFully(ver);
            in.readFully(cacheId);
            state = in.readByte();
            
            // 
            // 2) Read and process the resource
            //
            loc_type = in.readByte();
            ext = in.readByte();
            len = in.readInt();

            //
            // Write the binary resource to disk and save the pathname
            //
            switch(loc_type)
                {
                case RES_LOC_CLI_URL:
                case RES_LOC_CLI_FI:
                    //
                    // Read the filename
                    //
                    buf = new byte[len];
                    in.readFully(buf);
                    data = new String(buf);
                    break;

                case RES_LOC_DIRECT:
                    data = path + (new String(ap) + new String(ver) + cacheName).toLowerCase();
                    
                    switch(ext)
                        {
                        case RES_EXT_JPG:
                            data += ".dat";
                            break;

                        case RES_EXT_GIF:
                            data += ".dat";
                            break;
                            
                        default:
                            data += ".dat";
                            break;
                        }

                    //
                    // Open the file we use as temporary storage
                    //
                    remaining = len;
                    buf = new byte[2048];
                    fo = new FileOutputStream(data);
                    
                    block = 2048;
                    while(remaining != 0)
                        //
                        // Copy the data off the wire in 2K chunks
                        //
                        {
                        if (remaining >= 2048)
                            block = 2048;
                        else
                            block = remaining;
                            
                        in.readFully(buf, 0, block);
                        
                        fo.write(buf, 0, block);
                        remaining -= block;
                        }
                    fo.close();
                    break;
                    
                case RES_LOC_SRV_URL:
                case RES_LOC_SRV_FI:
                    data = path + (new String(ap) + new String(ver) + cacheName).toLowerCase();
                    
                    switch(ext)
                        {
                        case RES_EXT_JPG:
                            data += ".dat";
                            break;

                        case RES_EXT_GIF:
                            data += ".dat";
                            break;
                            
                        default:
                            data += ".dat";
                            break;
                        }

                    //
                    // Open the file we use as temporary storage
                    //
                    remaining = len;
                    buf = new byte[2048];
                    fo = new FileOutputStream(data);
                    
                    block = 2048;
                    while(remaining != 0)
                        //
                        // Copy the data off the wire in 2K chunks
                        //
                        {
                        if (remaining >= 2048)
                            block = 2048;
                        else
                            block = remaining;
                            
                        in.readFully(buf, 0, block);
                        
                        fo.write(buf, 0, block);
                        remaining -= block;
                        }
                    fo.close();
                    break;

                case RES_LOC_DSGN:
                    data = path + (new String(ap) + new String(ver) + cacheName).toLowerCase();
                    
                    switch(ext)
                        {
                        case RES_EXT_JPG:
                            data += ".dat";
                            break;

                        case RES_EXT_GIF:
                            data += ".dat";
                            break;

                        default:
                            data += ".dat";
                            break;
                        }

                    //
                    // Open the file we use as temporary storage
                    //
                    remaining = len;
                    buf = new byte[2048];
                    fo = new FileOutputStream(data);
                    
                    block = 2048;
                    while(remaining != 0)
                        //
                        // Copy the data off the wire in 2K chunks
                        //
                        {
                        if (remaining >= 2048)
                            block = 2048;
                        else
                            block = remaining;
                            
                        in.readFully(buf, 0, block);
                        
                        fo.write(buf, 0, block);
                        remaining -= block;
                        }
                    fo.close();
                    break;
                    
                default:
                    for(remaining=len; remaining != 0; remaining--)
                        in.readByte();
                }
            }
        catch (Exception e)
            {
            System.err.println("TResource.read Error, e=" + e);
            if (fo != null)
                {
                //
                // Close and remove the incomplete file
                //
                fo.close();
                new File(data).delete();
                }
            throw new IOException(e);
            }
        }

    ///
    /// Client/Server: Writes the request with the private <code>write()</code>
    ///                method, then reads the reply with the private
    ///                <code>read()</code> method
    ///
    public void start() throws IOException
        {
        write();
        read();
        }
    
    ///
    /// Server: Transmits this TResource object to the client
    ///
    private void write() throws IOException
    	{
        try
            {
            byte filler = (byte)0x20;

            out.write(ap);
            out.write(ver);
            out.write(cacheId);
            out.write(state);
            
            out.writeShort(id);
            out.writeInt(ctx);
            out.write(res_type);

            out.write(filler);
            out.write(filler);
            out.write(filler);
            }
        catch (Exception e)
            {
            System.err.println("TResource.write Error, e=" + e);
            throw new IOException(e);
            }
        }

    }
