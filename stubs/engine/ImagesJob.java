package engine;

import comm.TResource;
import comm.msg.MFld;
import comm.msg.MFunction;
import comm.msg.MToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.CRC32;

/**
 * Part of the APPX engine STAND-IN: the "Images and tokens" job.  Its screen
 * has a picture and a button whose widgets name image resources of its res/
 * folder, and a token field of group 1 of its tokens.txt; it answers the
 * client's TResource and MToken requests from them, logging each.  A
 * resource's or group's signature is the CRC32 of its content, so a changed
 * file reaches a client that has the old one in its cache.  Its data folder
 * is stubs/engine, or the engine.data system property.
 */
class ImagesJob implements Job {

    static final int ENTER = 304, REFRESH = 31;
    static final int TOKEN_ROW = 12, TOKEN_COL = 20, TOKEN_GROUP = 1;

    private int resources = 0, tokens = 0;
    private String colour = "Red";

    /** A file of the stand-in's data folder. */
    static File data(String name) {
        String dir = System.getProperty("engine.data");
        if (dir == null) {
            try {
                dir = new File(new File(ImagesJob.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
                    "../../stubs/engine").getPath();
            } catch (Exception e) {
                dir = "stubs/engine";
            }
        }
        return new File(dir, name);
    }

    static String crc(byte[] b) {
        CRC32 c = new CRC32();
        c.update(b);
        return String.format("%08x", c.getValue());
    }

    /** The values of a token group of tokens.txt, or null. */
    static String[] group(int group) throws IOException {
        BufferedReader r = new BufferedReader(new FileReader(data("tokens.txt")));
        try {
            for (String line; (line = r.readLine()) != null; ) {
                String[] f = line.trim().split(" ", 3);
                if (f.length == 3 && f[0].equals("" + group)) return f[2].split(",");
            }
            return null;
        } finally {
            r.close();
        }
    }

    /** The raw resource name "id,sig,group" of an image of res/. */
    static String resource(int id) throws IOException {
        String sig = crc(Files.readAllBytes(data("res/" + id + ".png").toPath()));
        return id + ",DEM.01.R" + sig.substring(1) + ".1," + "0." + Integer.toHexString(id) + ".1";
    }

    public void show(AppxEngine.Session s) throws IOException {
        String[] values = group(TOKEN_GROUP);
        String sig = crc(String.join(",", values).getBytes());
        String picture = resource(1);
        Screen sc = new Screen().window(0, 0, 17, 79, "Images and tokens")
            .text(2, 3, "A picture from the engine:", Screen.BOLD_TEXT)
            .box(3, 3, 8, 18, 0, "TYP=3@LBL=@RES=" + picture)
            .text(3, 22, "Picture: " + picture, 0)
            .box(10, 3, 10, 18, 0, "TYP=1@RES=" + resource(2) + "@LBL=Refresh@OPT=" + REFRESH)
            .text(TOKEN_ROW, 3, "Colour (token):", 0)
            .text(TOKEN_ROW + 1, 3, "Token group " + TOKEN_GROUP + ": DEM 01 COLORS " + sig, 0)
            .text(14, 3, "Colour sent: " + colour, 0)
            .text(15, 3, "Served in this session: " + resources + " resource and " + tokens + " token request(s)", 0)
            .widget(Screen.BUTTON, 16, 25, 16, 40, "Enter", ENTER)
            .widget(Screen.BUTTON, 16, 45, 16, 60, "Back", AppxEngine.Session.BACK);
        sc.token = tokenPart("COLORS", sig, TOKEN_GROUP);
        sc.field(TOKEN_ROW, TOKEN_COL, 1, 12, MFld.ELEM_ALP_CONTIG, MFld.FLD_SPEC_TOKEN, 0, 12, colour, "");
        sc.cursor(TOKEN_ROW, TOKEN_COL);
        s.send(sc);
    }

    /** The token part of a token field: cache id, signature, group, ap, version, filler. */
    static byte[] tokenPart(String id, String sig, int group) {
        String s = String.format("%-8s%-8s", id, sig);
        byte[] b = new byte[24];
        System.arraycopy(s.getBytes(), 0, b, 0, 16);
        b[16] = (byte) (group >> 8);
        b[17] = (byte) group;
        System.arraycopy("DEM01".getBytes(), 0, b, 18, 5);
        return b;
    }

    public boolean option(AppxEngine.Session s, int option) throws IOException {
        if (option == AppxEngine.Session.BACK) return false;
        String v = (String) s.values.get(TOKEN_ROW + "," + TOKEN_COL);
        if (v != null) colour = v.trim();
        show(s);
        return true;
    }

    public boolean request(AppxEngine.Session s, MFunction header) throws IOException {
        if (header.command == TResource.type) {
            byte[] cache = new byte[14];   // ap, version, cache id, state: echoed
            s.in.readFully(cache);
            int id = s.in.readShort();
            s.in.readInt();                // context
            s.in.readByte();               // resource type
            s.in.skipBytes(3);
            File f = data("res/" + id + ".png");
            byte[] b = f.exists() ? Files.readAllBytes(f.toPath()) : new byte[0];
            AppxEngine.log("session " + s.number + ": TResource " + id + " served " + b.length + " bytes of " + f.getName());
            resources++;
            s.out.write(cache);
            s.out.writeByte(b.length > 0 ? TResource.RES_LOC_DIRECT : 0);
            s.out.writeByte(0);
            s.out.writeInt(b.length);
            s.out.write(b);
            return true;
        }
        if (header.command == MToken.type) {
            int group = s.in.readInt();
            s.in.readInt();
            s.in.readInt();
            String[] values = group(group);
            if (values == null) values = new String[0];
            AppxEngine.log("session " + s.number + ": MToken group " + group + " served " + values.length + " values");
            tokens++;
            s.out.writeInt(values.length);
            for (int i = 0; i < values.length; i++) {
                s.out.writeInt(i + 1);
                s.out.writeShort(group);
                s.out.writeShort(values[i].length());
                s.out.writeBytes(values[i]);
            }
            return true;
        }
        return false;
    }
}
