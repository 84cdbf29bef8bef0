package engine;

import comm.TFieldList;
import comm.TFileList;
import comm.TSetField;
import comm.msg.MAddItem;
import comm.msg.MArgBlock;
import comm.msg.MField;
import comm.msg.MFile;
import comm.msg.MFunction;
import comm.msg.MObjBlock;
import comm.msg.MStatus;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
 * Part of the APPX engine STAND-IN: the "Overlay and objects" job.  It sets
 * a field of its shown screen (TSetField), and drives a client object by
 * handle (MObjBlock calls with MArgBlock arguments): it creates a
 * view.AppxTokenScan on its colour field, fills it with the values of token
 * group 1 and shows it; the object's event (the item chosen) is put in the
 * field.  It also answers the client's file and field lists (TFileList,
 * TFieldList) and MAddItem from app.txt, the description of its demo
 * application DEM.
 */
class ObjectsJob implements Job {

    static final int SET = 31, PICK = 32, UNKNOWN = 33, HANDLE = 1;
    static final int SAYS_ROW = 3, ROW = 5, COL = 22;

    private String colour = "Red", says = "";
    private String[] report = {"", ""};
    private boolean scanOpen = false;

    public void show(AppxEngine.Session s) throws IOException {
        says = "";
        screen(s);
    }

    private void screen(AppxEngine.Session s) throws IOException {
        Screen sc = new Screen()
            .text(1, 4, "Overlay and objects", Screen.BOLD_TEXT)
            .text(SAYS_ROW, 4, "Engine says:", 0).alpha(SAYS_ROW, COL, 54, says)
            .text(ROW, 4, "Colour:", 0).alpha(ROW, COL, 20, colour)
            .text(ROW, COL, colour, 0)     // the field's text, that the list starts at
            .text(11, 4, report[0], 0)
            .text(12, 4, report[1], 0)
            .widget(Screen.BUTTON, 15, 4, 15, 19, "Set the field", SET)
            .widget(Screen.BUTTON, 15, 22, 15, 37, "Pick from list", PICK)
            .widget(Screen.BUTTON, 15, 40, 15, 55, "Unknown calls", UNKNOWN)
            .widget(Screen.BUTTON, 15, 58, 15, 73, "Back", AppxEngine.Session.BACK);
        sc.cursor(ROW, COL);
        s.send(sc);
    }

    public boolean option(AppxEngine.Session s, int option) throws IOException {
        String v = (String) s.values.get(ROW + "," + COL);
        if (v != null) colour = v.trim();
        report = option != UNKNOWN ? new String[] {"", ""} : new String[] {
            "fly(3): " + call(s, HANDLE, "void fly(int)", Integer.valueOf(3)),
            "handle 99: " + call(s, 99, "void cleanup()")};
        if (scanOpen) {
            call(s, HANDLE, "void cleanup()");
            scanOpen = false;
        }
        if (option == AppxEngine.Session.BACK) return false;
        screen(s);
        if (option == SET) {
            setField(s, SAYS_ROW, "Set by the engine: " + colour.toUpperCase());
        } else if (option == PICK) {
            call(s, HANDLE, "view.AppxTokenScan()");
            String[] values = ImagesJob.group(ImagesJob.TOKEN_GROUP);
            for (int i = 0; i < values.length; i++)
                call(s, HANDLE, "void addListItem(String)", values[i]);
            call(s, HANDLE, "void showTheList()");
            scanOpen = true;
            setField(s, SAYS_ROW, "getSelectedIndex() returned " + call(s, HANDLE, "int getSelectedIndex()"));
        }
        return true;
    }

    /** Sets a field of the shown screen. */
    private void setField(AppxEngine.Session s, int row, String value) throws IOException {
        if (row == SAYS_ROW) says = value;
        else colour = value;
        AppxEngine.log("session " + s.number + ": TSetField " + row + "," + COL + " '" + value + "'");
        s.frame(TSetField.type, 4 + value.length());
        s.out.writeByte(row);
        s.out.writeByte(COL);
        s.out.writeShort(value.length());
        s.out.writeBytes(value);
        s.out.flush();
    }

    /**
     * Calls a method of the client's object by handle ("ReturnClass
     * method(args)"; "Class()" creates the object), its arguments each an
     * MArgBlock (String or Integer); the client answers an MStatus and an
     * MArgBlock: the result, or the error.
     */
    private String call(AppxEngine.Session s, int handle, String proto, Object... args) throws IOException {
        s.frame(MObjBlock.type, 4 + proto.length());
        s.out.writeShort(proto.length());
        s.out.writeByte(args.length);
        s.out.writeByte(handle);
        s.out.writeBytes(proto);
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Integer) {
                s.out.writeInt(MArgBlock.INT);
                s.out.writeInt(4);
                s.out.writeInt((Integer) args[i]);
            } else {
                s.out.writeInt(MArgBlock.STRING);
                s.out.writeInt(args[i].toString().length());
                s.out.writeBytes(args[i].toString());
            }
        }
        s.out.flush();
        MStatus status = new MStatus();
        status.read(s.in);
        MArgBlock result = new MArgBlock();
        result.read(s.in);
        String answer = (status.ok ? "" : "error: ") + result.getDataObject();
        AppxEngine.log("session " + s.number + ": object " + handle + " " + proto + " -> " + answer);
        return answer;
    }

    /** The files of app.txt (lines "name;description;type"), or the fields of one (indented lines). */
    private static Vector describe(String file) throws IOException {
        Vector found = new Vector();
        BufferedReader r = new BufferedReader(new FileReader(ImagesJob.data("app.txt")));
        String current = null;
        for (String line; (line = r.readLine()) != null; ) {
            if (line.startsWith("#") || line.trim().length() == 0) continue;
            String[] f = line.trim().split(";");
            if (!line.startsWith(" ")) current = f[0];
            if (file == null ? !line.startsWith(" ") : line.startsWith(" ") && file.equals(current)) found.addElement(f);
        }
        r.close();
        return found;
    }

    private static void fill(byte[] dst, String s) {
        java.util.Arrays.fill(dst, (byte) ' ');
        System.arraycopy(s.getBytes(), 0, dst, 0, Math.min(s.length(), dst.length));
    }

    public boolean request(AppxEngine.Session s, MFunction header) throws IOException {
        if (header.command == MObjBlock.type) {          // an event of a client object
            int handle = s.in.readInt(), value = s.in.readInt();
            String[] values = ImagesJob.group(ImagesJob.TOKEN_GROUP);
            AppxEngine.log("session " + s.number + ": event of object " + handle + ": " + value);
            if (handle == HANDLE && scanOpen && value > 0 && value <= values.length) {
                setField(s, ROW, values[value - 1]);
                setField(s, SAYS_ROW, "Chose item " + value + ": " + values[value - 1]);
                call(s, HANDLE, "void cleanup()");
                scanOpen = false;
            }
            return true;
        }
        if (header.command == TFileList.type || header.command == TFieldList.type) {
            byte[] ap = new byte[3], file = new byte[header.command == TFileList.type ? 0 : 8];
            s.in.readFully(ap);
            s.in.readFully(file);
            String name = new String(file).trim();
            Vector list = "DEM".equals(new String(ap)) ? describe(file.length == 0 ? null : name) : new Vector();
            AppxEngine.log("session " + s.number + ": " + (file.length == 0 ? "TFileList " : "TFieldList " + name + " ")
                + "of " + new String(ap) + ": " + list.size());
            s.frame(header.command, 0);
            for (int i = 0; i <= list.size(); i++) {   // the last one empty
                String[] f = i < list.size() ? (String[]) list.elementAt(i) : null;
                if (file.length == 0) {
                    MFile m = new MFile();
                    if (f != null) { fill(m.fname, f[0]); fill(m.desc, f[1]); m.type = Byte.parseByte(f[2]); }
                    m.write(s.out);
                } else {
                    MField m = new MField();
                    if (f != null) { fill(m.fname, f[0]); fill(m.desc, f[1]); m.type = Byte.parseByte(f[2]); }
                    m.write(s.out);
                }
            }
            return true;
        }
        if (header.command == MAddItem.type) {
            byte[] b = new byte[27];
            s.in.readFully(b);
            String ap = AppxEngine.Session.field(b, 0, 3), field = AppxEngine.Session.field(b, 3, 22);
            boolean ok = false;
            Vector files = "DEM".equals(ap) ? describe(null) : new Vector();
            for (int i = 0; i < files.size(); i++) {
                Vector fields = describe(((String[]) files.elementAt(i))[0]);
                for (int j = 0; j < fields.size(); j++)
                    ok |= ((String[]) fields.elementAt(j))[0].equals(field);
            }
            AppxEngine.log("session " + s.number + ": MAddItem " + ap + " '" + field + "' at " + b[25] + "," + b[26] + ": " + ok);
            s.frame(MAddItem.type, 2);
            new MStatus(MAddItem.type, ok).write(s.out);
            return true;
        }
        return false;
    }
}
