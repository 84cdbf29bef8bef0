package engine;

import comm.TLoadUrl;

import java.io.IOException;

/**
 * Part of the APPX engine STAND-IN: the "Open a URL" job.  It sends the URL
 * or document name of its field to the client to open (TLoadUrl: the
 * length and the text; the client does not answer) and reports what it sent.
 */
class UrlJob implements Job {

    static final int OPEN = 31;

    /** The field (row, column from 0) and what it holds now. */
    static final int ROW = 4, COL = 12, WIDTH = 60;
    private String url = "file:///tmp/";

    private String report = "";

    public void show(AppxEngine.Session s) throws IOException {
        report = "";
        screen(s);
    }

    public boolean option(AppxEngine.Session s, int option) throws IOException {
        if (option == AppxEngine.Session.BACK) return false;
        String v = (String) s.values.get(ROW + "," + COL);
        if (v != null) url = v.trim();
        if (option == OPEN) {
            AppxEngine.log("session " + s.number + ": TLoadUrl " + url);
            s.frame(TLoadUrl.type, 2 + url.length());
            s.out.writeShort(url.length());
            s.out.writeBytes(url);
            s.out.flush();
            report = "Sent the client " + url.length() + " bytes to open: " + url;
        }
        screen(s);
        return true;
    }

    private void screen(AppxEngine.Session s) throws IOException {
        Screen sc = new Screen().window(2, 4, 12, 75, "Open a URL")
            .text(ROW, 7, "URL:", 0).alpha(ROW, COL, WIDTH, url)
            .widget(Screen.BUTTON, 6, 30, 6, 49, "Open on client", OPEN)
            .text(8, 7, report, 0)
            .widget(Screen.BUTTON, 10, 30, 10, 49, "Back", AppxEngine.Session.BACK);
        sc.cursor(ROW, COL);
        s.send(sc);
    }
}
