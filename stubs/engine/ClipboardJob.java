package engine;

import comm.TReadClipboard;
import comm.TWriteClipboard;
import comm.msg.MStatus;

import java.io.IOException;

/**
 * Part of the APPX engine STAND-IN: the "Clipboard" job.  It puts the text
 * of its field on the client's clipboard (TWriteClipboard) and reads the
 * text on it (TReadClipboard), answering with a screen that reports what it
 * wrote or the size, MStatus and text that came back.
 */
class ClipboardJob implements Job {

    static final int WRITE = 31, READ = 32;

    /** Clipboard type of text, as the client knows it. */
    static final int TEXT = 1;

    /** The field (row, column from 0) and what it holds now. */
    static final int ROW = 4, COL = 22, WIDTH = 48;
    private String text = "Text from the engine";

    private String[] report = {"", ""};

    public void show(AppxEngine.Session s) throws IOException {
        report = new String[] {"", ""};
        screen(s);
    }

    public boolean option(AppxEngine.Session s, int option) throws IOException {
        if (option == AppxEngine.Session.BACK) return false;
        String v = (String) s.values.get(ROW + "," + COL);
        if (v != null) text = v.trim();
        if (option == WRITE) write(s);
        else if (option == READ) read(s);
        screen(s);
        return true;
    }

    private void screen(AppxEngine.Session s) throws IOException {
        Screen sc = new Screen().window(2, 4, 14, 75, "Clipboard")
            .text(ROW, 7, "Text to put:", 0).alpha(ROW, COL, WIDTH, text)
            .widget(Screen.BUTTON, 6, 7, 6, 32, "Put on client clipboard", WRITE)
            .widget(Screen.BUTTON, 6, 36, 6, 61, "Read client clipboard", READ)
            .text(8, 7, report[0], 0)
            .text(9, 7, report[1], 0)
            .widget(Screen.BUTTON, 12, 30, 12, 49, "Back", AppxEngine.Session.BACK);
        sc.cursor(ROW, COL);
        s.send(sc);
    }

    /** TWriteClipboard: the type, the size and the text; no answer. */
    private void write(AppxEngine.Session s) throws IOException {
        byte[] b = text.getBytes();
        AppxEngine.log("session " + s.number + ": TWriteClipboard '" + text + "'");
        s.frame(TWriteClipboard.type, 8 + b.length);
        s.out.writeInt(TEXT);
        s.out.writeInt(b.length);
        s.out.write(b);
        s.out.flush();
        report = new String[] {"Put " + b.length + " bytes on the client's clipboard:", "\"" + text + "\""};
    }

    /**
     * TReadClipboard: the type, the longest text taken (0: any) and whether
     * to send it; the client answers the size, an MStatus and the text.
     */
    private void read(AppxEngine.Session s) throws IOException {
        s.frame(TReadClipboard.type, 9);
        s.out.writeInt(TEXT);
        s.out.writeInt(0);
        s.out.writeByte(1);
        s.out.flush();
        int size = s.in.readInt();
        MStatus status = new MStatus();
        status.read(s.in);
        byte[] b = new byte[status.ok ? size : 0];
        s.in.readFully(b);
        String got = new String(b);
        AppxEngine.log("session " + s.number + ": TReadClipboard " + size + " " + status.ok + " '" + got + "'");
        report = new String[] {"Read " + size + " bytes from the client's clipboard, MStatus " + status.ok + ":",
            "\"" + got + "\""};
    }
}
