package engine;

import comm.TRecvFile;
import comm.TSendFile;
import comm.msg.MStatus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.CRC32;

/**
 * Part of the APPX engine STAND-IN: the "Files" job.  It sends a file of
 * the engine's to the client (TSendFile), saved under the name given or,
 * with none, where the client's user chooses, and asks the client for a file
 * by name or, with none, by the client's file chooser (TRecvFile).  Each
 * answer is a screen reporting what came back: the bytes and their CRC32,
 * the MStatus values and the path the client names.
 */
class FilesJob implements Job {

    static final int SEND = 31, GET = 32;

    /** The fields (row, column from 0) and what they hold now. */
    static final int ROW_SEND = 4, ROW_SAVE = 5, ROW_GET = 9, COL = 22, WIDTH = 40;
    private String send = "README.md", save = "", get = "";

    private String[] report = {"", ""};

    public void show(AppxEngine.Session s) throws IOException {
        report = new String[] {"", ""};
        screen(s);
    }

    public boolean option(AppxEngine.Session s, int option) throws IOException {
        if (option == AppxEngine.Session.BACK) return false;
        send = value(s, ROW_SEND, send);
        save = value(s, ROW_SAVE, save);
        get = value(s, ROW_GET, get);
        if (option == SEND) sendFile(s);
        else if (option == GET) getFile(s);
        screen(s);
        return true;
    }

    private static String value(AppxEngine.Session s, int row, String old) {
        String v = (String) s.values.get(row + "," + COL);
        return v == null ? old : v.trim();
    }

    private void screen(AppxEngine.Session s) throws IOException {
        Screen sc = new Screen().window(1, 4, 16, 75, "Files")
            .text(3, 7, "Send a file of the engine's to the client", Screen.BOLD_TEXT)
            .text(ROW_SEND, 7, "Engine file:", 0).alpha(ROW_SEND, COL, WIDTH, send)
            .text(ROW_SAVE, 7, "Save as:", 0).alpha(ROW_SAVE, COL, WIDTH, save)
            .text(ROW_SAVE + 1, 7, "(blank: the client asks)", 0)
            .widget(Screen.BUTTON, 7, COL, 7, COL + 19, "Send to client", SEND)
            .text(8, 7, "Get a file from the client", Screen.BOLD_TEXT)
            .text(ROW_GET, 7, "Client file:", 0).alpha(ROW_GET, COL, WIDTH, get)
            .widget(Screen.BUTTON, 10, COL, 10, COL + 19, "Get from client", GET)
            .text(12, 7, report[0], 0)
            .text(13, 7, report[1], 0)
            .widget(Screen.BUTTON, 14, 30, 14, 49, "Back", AppxEngine.Session.BACK);
        sc.cursor(ROW_SEND, COL);
        s.send(sc);
    }

    /**
     * TSendFile: the size and the name to save as; the client answers an
     * MStatus for the file it opened; when true, the file in blocks of at
     * most 2048 bytes (the client's buffer) ending with an empty one, and
     * the client answers the path it saved and an MStatus.
     */
    private void sendFile(AppxEngine.Session s) throws IOException {
        byte[] data;
        try {
            data = Files.readAllBytes(new File(send).toPath());
        } catch (IOException e) {
            report = new String[] {"Not sent: the engine cannot read " + send, e.toString()};
            return;
        }
        AppxEngine.log("session " + s.number + ": TSendFile " + send + " (" + data.length + " bytes) as '" + save + "'");
        s.frame(TSendFile.type, 8 + save.length());
        s.out.writeInt(data.length);
        s.out.writeInt(save.length());
        s.out.writeBytes(save);
        s.out.flush();
        MStatus opened = new MStatus();
        opened.read(s.in);
        if (!opened.ok) {
            report = new String[] {"Sent " + data.length + " bytes, CRC32 " + crc(data, data.length)
                + "; MStatus " + opened.ok, "the client could not save it"};
            return;
        }
        for (int off = 0; off < data.length; off += 2048) {
            int n = Math.min(2048, data.length - off);
            s.out.writeInt(n);
            s.out.write(data, off, n);
        }
        s.out.writeInt(0);
        s.out.flush();
        String path = readPath(s);
        MStatus done = new MStatus();
        done.read(s.in);
        report = new String[] {"Sent " + data.length + " bytes, CRC32 " + crc(data, data.length)
            + "; MStatus " + opened.ok + ", " + done.ok, "Saved as " + path};
    }

    /**
     * TRecvFile: the name of the client's file (empty: the client asks); the
     * client answers an MStatus, and when true the size, the blocks ending
     * with an empty one, the path it sent and an MStatus.
     */
    private void getFile(AppxEngine.Session s) throws IOException {
        AppxEngine.log("session " + s.number + ": TRecvFile '" + get + "'");
        s.frame(TRecvFile.type, 4 + get.length());
        s.out.writeInt(get.length());
        s.out.writeBytes(get);
        s.out.flush();
        MStatus opened = new MStatus();
        opened.read(s.in);
        if (!opened.ok) {
            report = new String[] {"MStatus " + opened.ok + ": the client could not send " + get, ""};
            return;
        }
        int size = s.in.readInt();
        byte[] data = new byte[size];
        int got = 0;
        for (int n; (n = s.in.readInt()) != 0; got += n) {
            if (got + n > data.length) data = java.util.Arrays.copyOf(data, got + n);
            s.in.readFully(data, got, n);
        }
        String path = readPath(s);
        MStatus done = new MStatus();
        done.read(s.in);
        report = new String[] {"Received " + got + " bytes (of " + size + "), CRC32 " + crc(data, got)
            + "; MStatus " + opened.ok + ", " + done.ok, "From " + path};
    }

    private static String readPath(AppxEngine.Session s) throws IOException {
        byte[] b = new byte[s.in.readInt()];
        s.in.readFully(b);
        return new String(b);
    }

    static String crc(byte[] data, int len) {
        CRC32 c = new CRC32();
        c.update(data, 0, len);
        return String.format("%08x", c.getValue());
    }
}
