package engine;

import comm.TCommand;
import comm.TConstantsExch;
import comm.TProcId;
import comm.TUpdateLangId;
import comm.msg.MFunction;
import comm.msg.MLogin;
import comm.msg.MKeymap;
import comm.msg.MLongData;
import comm.msg.MMenu;
import comm.msg.MStatus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

/**
 * STAND-IN for the APPX engine, the host program that this client talks to
 * and that can't be had here.  It is not the engine: it speaks the client's
 * protocol (see comm.IOHandler for the frame) on a loopback port, or on its
 * standard input and output when the client starts it in local mode, and
 * computes each answer from what the client sent.
 *
 *   java -cp target/classes engine.AppxEngine -port=8060 -users=users.txt
 *   java -cp target/classes engine.AppxEngine -stdio        (local mode)
 *
 * The users file holds user:password lines.  In local mode the user is
 * trusted, as the engine's own user.  It logs to standard error.
 */
public class AppxEngine {

    private Hashtable users = new Hashtable();
    private ServerSocket server;
    private int sessions = 0;

    public AppxEngine(String usersFile) throws IOException {
        if (usersFile == null) return;
        BufferedReader r = new BufferedReader(new FileReader(usersFile));
        for (String line; (line = r.readLine()) != null; ) {
            int colon = line.indexOf(':');
            if (colon > 0) users.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
        }
        r.close();
    }

    public static void main(String[] args) throws IOException {
        int port = 8060;
        String usersFile = null;
        boolean stdio = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith("-port=")) port = Integer.parseInt(args[i].substring(6));
            else if (args[i].startsWith("-users=")) usersFile = args[i].substring(7);
            else if (args[i].equals("-stdio")) stdio = true;
        }
        AppxEngine engine = new AppxEngine(usersFile);
        if (stdio) {
            engine.session(System.in, System.out, true);
        } else {
            engine.listen(port);
            log("listening on " + engine.getPort());
            engine.serve();
        }
    }

    static void log(String s) {
        System.err.println("engine: " + s);
    }

    /** Opens the server socket on the loopback address; port 0 takes a free one. */
    public void listen(int port) throws IOException {
        server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Serves each connection in a thread of its own until the socket closes. */
    public void serve() {
        try {
            while (true) {
                final Socket s = server.accept();
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            session(s.getInputStream(), s.getOutputStream(), false);
                            s.close();
                        } catch (IOException e) {
                            log("session: " + e);
                        }
                    }
                }, "Session").start();
            }
        } catch (IOException e) {
            log("stopped: " + e.getMessage());
        }
    }

    public void close() throws IOException {
        server.close();
    }

    /**
     * One client session: its login, then the frames it sends.
     */
    public void session(InputStream is, OutputStream os, boolean local) throws IOException {
        Session s = new Session(this, new DataInputStream(new BufferedInputStream(is)),
            new DataOutputStream(new BufferedOutputStream(os)));
        synchronized (this) {
            s.number = ++sessions;
        }
        try {
            if (!s.login(local)) return;
            s.run();
        } catch (EOFException e) {
            log("session " + s.number + ": the client closed the connection");
        }
    }

    boolean checkUser(String user, String password) {
        return password.equals(users.get(user));
    }

    /**
     * A client's session: the streams and what the client has sent.
     */
    static class Session {
        final AppxEngine engine;
        final DataInputStream in;
        final DataOutputStream out;
        int number;
        String user;

        Session(AppxEngine engine, DataInputStream in, DataOutputStream out) {
            this.engine = engine;
            this.in = in;
            this.out = out;
            jobs[0] = new EntryJob();
            jobs[1] = new FilesJob();
            jobs[2] = new ClipboardJob();
            jobs[3] = new UrlJob();
            jobs[4] = new ImagesJob();
            jobs[5] = new ObjectsJob();
        }

        /** Writes a frame header: the MFunction packet the client reads. */
        void frame(byte type, int len) throws IOException {
            new MFunction(len, type).write(out);
        }

        static String field(byte[] b, int off, int len) {
            int end = off;
            while (end < off + len && b[end] != 0) end++;
            return new String(b, off, end - off).trim();
        }

        boolean login(boolean local) throws IOException {
            MFunction header = new MFunction();
            header.read(in);
            byte[] body = new byte[header.len];
            in.readFully(body);
            int off = header.len > 331 ? 1 : 0;   // the version byte comes first above version 4
            user = field(body, off, 21);
            String password = field(body, off + 21, 21);
            boolean ok = header.command == MLogin.type && (local || engine.checkUser(user, password));
            log("session " + number + ": login " + user + (ok ? " accepted" : " refused"));
            frame(MStatus.type, 2);
            new MStatus(MLogin.type, ok).write(out);
            out.flush();
            if (!ok) return false;

            Hashtable constants = new Hashtable();
            constants.put("engine", "APPX engine stand-in");
            constants.put("user", user);
            frame(TConstantsExch.type, 0);
            out.writeInt(constants.size());
            for (java.util.Enumeration e = constants.keys(); e.hasMoreElements(); ) {
                String k = (String) e.nextElement();
                writeString(k);
                writeString((String) constants.get(k));
            }
            out.flush();
            int count = in.readInt();
            for (int i = 0; i < count; i++)
                log("session " + number + ": client constant " + readString() + "=" + readString());

            frame(TUpdateLangId.type, 7);
            out.writeBytes("ENG" + "ynYN");   // language, then lower and upper case yes and no

            String pid = ProcessHandle.current().pid() + "." + number;
            frame(TProcId.type, 2 + pid.length());
            out.writeShort(pid.length());
            out.writeBytes(pid);
            out.flush();
            return true;
        }

        void writeString(String s) throws IOException {
            out.writeInt(s.length());
            out.writeBytes(s);
        }

        String readString() throws IOException {
            byte[] b = new byte[in.readInt()];
            in.readFully(b);
            return new String(b);
        }

        /** The jobs of the main menu; the option of each is its place from 1. */
        static final String[] JOBS = {"Data entry", "Files", "Clipboard", "Open a URL",
            "Images and tokens", "Overlay and objects", "End"};
        static final int END = JOBS.length, BACK = 20, CLOSE = 274;

        /** The job of each main menu option. */
        final Job[] jobs = new Job[END];

        /** Options of the help request, the item's help, the help screen's way back, and the menu items (MENU + a main menu option). */
        static final int HELP = 280, FIELD_HELP = 276, HELP_BACK = 21, MENU = 100;

        /** The screen shown last, the one the help screen shown was asked from, and the cursor sent with the last option. */
        Screen current, helpFrom;
        int cursorRow, cursorCol;

        /** The field values the client sent for the current screen, by "row,col" (from 0). */
        final Hashtable values = new Hashtable();

        /** Reads the client's frames, answering each option with a screen, until End. */
        void run() throws IOException {
            Job job = null;
            keymap();
            menus();
            mainMenu();
            while (true) {
                MFunction header = new MFunction();
                header.read(in);
                if (header.command == TCommand.type) {
                    int option = in.readInt();
                    int arg = in.readInt();
                    cursorRow = in.readInt();
                    cursorCol = in.readInt();
                    log("session " + number + ": option " + option + (arg != 0 ? "," + arg : "") + " values " + values);
                    if (option >= MENU && option <= MENU + END) {
                        option -= MENU;   // a menu item: the main menu's option, from any screen
                        job = null;
                    }
                    if (option == END || option == CLOSE) {
                        log("session " + number + ": ended");
                        return;
                    }
                    if (option == HELP || option == FIELD_HELP) {
                        help(option, arg);
                        continue;
                    }
                    if (option == HELP_BACK && helpFrom != null) {
                        send(helpFrom);
                        helpFrom = null;
                        continue;
                    }
                    if (job != null && job.option(this, option)) continue;
                    job = option > 0 && option < END ? jobs[option - 1] : null;
                    if (job != null) job.show(this);
                    else mainMenu();
                } else if (header.command == MLongData.type) {
                    int row = in.readByte(), col = in.readByte();
                    byte[] value = new byte[in.readShort()];
                    in.readFully(value);
                    values.put(row + "," + col, new String(value));
                } else if (!request(header)) {
                    log("session " + number + ": frame type " + header.command + " skipped");
                    in.skipBytes(header.len);
                }
            }
        }

        private boolean request(MFunction header) throws IOException {
            for (int i = 0; i < jobs.length; i++)
                if (jobs[i] != null && jobs[i].request(this, header)) {
                    out.flush();
                    return true;
                }
            return false;
        }

        /** Sends a screen; the values sent for the one before are forgotten. */
        void send(Screen screen) throws IOException {
            values.clear();
            current = screen;
            screen.write(out);
        }

        /** Answers a help request with a screen that names the item asked about. */
        void help(int option, int arg) throws IOException {
            if (helpFrom == null) helpFrom = current;
            String item = option == FIELD_HELP ? "the field at row " + cursorRow + ", column " + cursorCol
                : arg > 0 ? "option " + arg + " (" + helpFrom.labelOf(arg) + ")" : "this screen";
            Screen s = new Screen().window(4, 10, 12, 69, "Help")
                .text(7, 13, "Help for " + item, 0)
                .widget(Screen.BUTTON, 10, 30, 10, 49, "Back", HELP_BACK);
            values.clear();
            current = s;
            s.write(out);
        }

        /** Sends the keymap: the keys that are live and the option each sends, as MKeymap reads it. */
        void keymap() throws IOException {
            String keys = "F1=" + HELP + "@F3=" + BACK + "@ESCAPE=" + BACK + "@F10=" + END;
            frame(MKeymap.type, 10 + 2 + 4 + keys.length());
            out.writeBytes("STANDIN   ");
            out.writeShort(1);
            out.writeInt(keys.length());
            out.writeBytes(keys);
        }

        /** Sends the menus: the jobs, and the session's main menu and End. */
        void menus() throws IOException {
            int[] jobs = new int[END - 1];
            String[] labels = new String[END - 1];
            for (int i = 0; i < END - 1; i++) {
                jobs[i] = MENU + i + 1;
                labels[i] = JOBS[i];
            }
            menu(1, "Jobs", 'J', jobs, labels);
            menu(2, "Session", 'S', new int[] {MENU, MENU + END}, new String[] {"Main menu", "End"});
        }

        /** Sends a menu as MMenu reads it: its data block, then an MMnu for each item. */
        void menu(int number, String label, char key, int[] options, String[] texts) throws IOException {
            String data = "ST=" + label + "@SMN=" + key + "@SMT=" + number + "@USE=T";
            frame(MMenu.type, 6 + data.length());
            out.writeByte(0);
            out.writeByte(0);
            out.writeShort(options.length);
            out.writeShort(data.length());
            out.writeBytes(data);
            for (int i = 0; i < options.length; i++) {
                out.writeInt(options[i]);
                out.writeShort(texts[i].length());
                out.writeBytes(texts[i]);
            }
        }

        void mainMenu() throws IOException {
            Screen s = new Screen().window(0, 0, 17, 79, "APPX stand-in: main menu")
                .text(2, 3, "Welcome, " + user + ". Choose a job:", Screen.BOLD_TEXT)
                .widget(Screen.LABEL, 3, 3, 3, 40, "Jobs of the APPX client", 0)
                .widget(Screen.LINE, 4, 2, 4, 77, "", 0)
                .widget(Screen.GROUP, 5, 2, 15, 77, "Jobs", 0);
            for (int i = 0; i < JOBS.length; i++) {
                int row = 7 + (i / 3) * 3, col = 5 + (i % 3) * 24;
                s.widget(Screen.BUTTON, row, col, row, col + 19, JOBS[i], i + 1);
            }
            send(s);
        }
    }
}
