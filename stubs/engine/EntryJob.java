package engine;

import comm.msg.MFld;

import java.io.IOException;

/**
 * Part of the APPX engine STAND-IN: the data-entry job.  A screen with a
 * field of each kind; Enter answers with the values the client sent, or,
 * when the required name is empty, with a message and the cursor on it.
 */
class EntryJob implements Job {

    static final int ENTER = 304;

    /** Each field: label, row, column, rows, columns, element type, widget data, first value. */
    static final Object[][] FIELDS = {
        {"Name (required)", 2, 20, 1, 20, MFld.ELEM_ALP_CONTIG, "", ""},
        {"Password", 3, 20, 1, 12, MFld.ELEM_ALP_CONTIG, "TYP=10", ""},
        {"Amount", 4, 20, 1, 10, MFld.ELEM_BIN, "", "100"},
        {"Date", 5, 20, 1, 10, MFld.ELEM_ALP_GREG_DATE, "", "2026121000000000"},
        {"Active", 6, 20, 1, 1, MFld.ELEM_LOG, "", "Y"},
        {"Notes", 7, 20, 3, 40, MFld.ELEM_ALP_CONTIG, "", "first note"},
        {"Html", 10, 20, 2, 40, MFld.ELEM_ALP_CONTIG, "TYP=11", "<b>bold</b> text"},
        {"Rtf", 12, 20, 2, 40, MFld.ELEM_ALP_CONTIG, "TYP=12", "{\\rtf1 rich \\b text\\b0}"},
        {"Level", 14, 20, 1, 20, MFld.ELEM_BIN, "TYP=13", "50"},
        {"Progress", 15, 20, 1, 20, MFld.ELEM_BIN, "TYP=14", "30"},
        {"Colour", 4, 56, 1, 10, MFld.ELEM_ALP_CONTIG, "TYP=15", "#ff0000"},
        {"File", 5, 56, 1, 20, MFld.ELEM_ALP_CONTIG, "TYP=16", ""},
    };

    /** The values the client has sent since the job began, by "row,col". */
    private java.util.Hashtable entered = new java.util.Hashtable();

    public void show(AppxEngine.Session s) throws IOException {
        entered.clear();
        s.send(entryScreen("", 2, 20));
    }

    Screen entryScreen(String message, int cursorRow, int cursorCol) throws IOException {
        Screen screen = new Screen().window(0, 0, 17, 79, "Data entry");
        for (int i = 0; i < FIELDS.length; i++) {
            Object[] f = FIELDS[i];
            int row = (Integer) f[1], col = (Integer) f[2], rows = (Integer) f[3], cols = (Integer) f[4];
            int len = rows * cols;
            screen.text(row, col - 18, (String) f[0], 0)
                .field(row, col, rows, cols, (Integer) f[5], 0, len / 256, len % 256, value(f), (String) f[6]);
        }
        screen.widget(Screen.BUTTON, 16, 5, 16, 20, "Enter", ENTER)
            .widget(Screen.BUTTON, 16, 25, 16, 40, "Back", AppxEngine.Session.BACK)
            .widget(Screen.BUTTON, 16, 45, 16, 60, "End", AppxEngine.Session.END)
            .text(Screen.ROWS + 1, 0, message, 0);
        screen.cursor(cursorRow, cursorCol);
        return screen;
    }

    /** The value of a field: what the client sent, else what it was first shown with. */
    String value(Object[] f) {
        String sent = (String) entered.get(f[1] + "," + f[2]);
        return sent != null ? sent : (String) f[7];
    }

    public boolean option(AppxEngine.Session s, int option) throws IOException {
        entered.putAll(s.values);
        if (option == AppxEngine.Session.BACK) return false;
        if (option != ENTER) {
            show(s);
            return true;
        }
        if (value(FIELDS[0]).trim().length() == 0) {
            s.send(entryScreen("Name is required", 2, 20));
            return true;
        }
        Screen result = new Screen().window(0, 0, 17, 79, "Values received");
        for (int i = 0; i < FIELDS.length; i++)
            result.text(2 + i, 3, FIELDS[i][0] + ": " + value(FIELDS[i]).trim(), 0);
        result.widget(Screen.BUTTON, 15, 25, 15, 40, "Back", AppxEngine.Session.BACK);
        s.send(result);
        return true;
    }
}
