package comm;

import comm.msg.MAddItem;
import comm.msg.MArgBlock;
import comm.msg.MDisplay;
import comm.msg.MFld;
import comm.msg.MFunction;
import comm.msg.MKeymap;
import comm.msg.MLongData;
import comm.msg.MLogin;
import comm.msg.MMenu;
import comm.msg.MObjBlock;
import comm.msg.MScreenText;
import comm.msg.MStatus;
import comm.msg.MToken;

import debug.AppxDebug;

import doc.Document;
import doc.Globals;
import doc.Native;
import doc.NativeLinux;
import doc.NativeWindows;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.SwingUtilities;

import view.AboutDialog;
import view.AppxControl;
import view.CharView;
import view.Display;
import view.UserDialog;

/**
 * Owns the connection to the engine: a socket, or the standard input and
 * output of an engine the client starts itself (local mode).
 *
 * The frame: every block on the wire, both ways, starts with the MFunction
 * packet that TCommand reads and writes (int length, byte command, three
 * filler bytes).  The command is the type of the transaction or message that
 * follows and the length that of its first part.  The receiving side reads
 * the packet, then hands the streams to the transaction or message of that
 * type, which reads the rest itself and, for a request, writes its answer
 * on the same streams without a frame of its own.  A type the client does
 * not handle is skipped by its length.
 */
public class IOHandler {

    /** Codes returned by connect() and turned into text by xlateMessage(). */
    public static final int LOGIN_REFUSED = 1;
    public static final int UNKNOWN_HOST = 2;
    public static final int NO_ENGINE = 3;
    public static final int CONNECTION_LOST = 4;
    public static final int ENGINE_NOT_STARTED = 5;

    /** The frame type of a field (an MFld) of the next display. */
    public static final byte FIELD = 38;

    /** The fields sent for the next display. */
    private Vector fields = new Vector();

    private Document doc;
    private CharView view;
    private int version;

    private Socket socket;
    private Process engine;
    private DataInputStream in;
    private DataOutputStream out;
    private boolean connected = false;

    public IOHandler(Document doc, CharView view, int version) {
        this.doc = doc;
        this.view = view;
        this.version = version;
        doc.io = this;
        Transaction.setView(view);
    }

    /**
     * Opens the connection, sends the login and reads the engine's answer.
     * Returns 0, or a code for xlateMessage().
     */
    public int connect(String host, int port, String user, String pass, String ap, String db,
                       String ty, String pr, boolean remap, UserDialog ud) {
        try {
            if ("invoke".equals(host)) {
                engine = new ProcessBuilder(Globals.getOptionValueString("enginePath"))
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
                out = new DataOutputStream(new BufferedOutputStream(engine.getOutputStream()));
                in = new DataInputStream(new FlushingInput(engine.getInputStream()));
            } else {
                socket = new Socket(host, port);
                out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                in = new DataInputStream(new FlushingInput(socket.getInputStream()));
            }
        } catch (UnknownHostException e) {
            return UNKNOWN_HOST;
        } catch (ConnectException e) {
            return NO_ENGINE;
        } catch (IOException e) {
            return "invoke".equals(host) ? ENGINE_NOT_STARTED : NO_ENGINE;
        }
        try {
            MLogin login = new MLogin(user, pass, ap, db, ty, pr, remap, version);
            synchronized (this) {
                frame(MLogin.type, login.length());
                login.write(out);
                out.flush();
            }
            MFunction answer = new MFunction();
            answer.read(in);
            MStatus status = new MStatus();
            status.read(in);
            if (answer.command != MStatus.type || !status.ok) {
                disconnect();
                return LOGIN_REFUSED;
            }
        } catch (IOException e) {
            disconnect();
            return CONNECTION_LOST;
        }
        connected = true;
        return 0;
    }

    public boolean connected() {
        return connected;
    }

    public String xlateMessage(int code) {
        switch (code) {
            case LOGIN_REFUSED: return "Login refused: wrong user id or password";
            case UNKNOWN_HOST: return "Unknown host";
            case NO_ENGINE: return "No APPX engine is listening on that host and port";
            case CONNECTION_LOST: return "The connection to the engine was lost";
            case ENGINE_NOT_STARTED: return "The APPX engine could not be started: check enginePath";
            default: return "Connection failed (" + code + ")";
        }
    }

    /**
     * Reads each frame the engine sends and hands it to the transaction or
     * message of its type, until the engine closes the connection.
     */
    public void serverLoop() {
        try {
            while (true) {
                MFunction header = new MFunction();
                header.read(in);
                AppxDebug.log(2, "IOHandler frame type=" + header.command + " len=" + header.len);
                dispatch(header.command, header.len);
                synchronized (this) {
                    out.flush();
                }
            }
        } catch (EOFException e) {
            AppxDebug.log(2, "IOHandler: the engine ended the session");
        } catch (IOException e) {
            AppxDebug.log(2, "IOHandler: connection lost: " + e);
        }
        disconnect();
    }

    private void dispatch(byte type, int len) throws IOException {
        switch (type) {
            case TConstantsExch.type: {
                TConstantsExch t = new TConstantsExch();
                Hashtable list = new Hashtable();
                list.put("clientVersion", AboutDialog.clientVersion);
                list.put("os", System.getProperty("os.name"));
                t.setClientList(list);
                run(t);
                Globals.getCurrentGlobals().setServerConstants(t.getServerList());
                break;
            }
            case TUpdateLangId.type: {
                TUpdateLangId t = new TUpdateLangId();
                run(t);
                doc.langId = t;
                break;
            }
            case TProcId.type: {
                TProcId t = new TProcId();
                run(t);
                view.aboutDialog.setServerPid(t.pid());
                break;
            }
            case MScreenText.type: {
                MScreenText m = new MScreenText();
                m.read(in);
                doc.setScreenText(m);
                break;
            }
            case FIELD: {
                MFld f = new MFld(true);
                f.read(in);
                fields.addElement(f);
                break;
            }
            case MKeymap.type: {
                final MKeymap keymap = new MKeymap();
                keymap.read(in);
                onEventThread(new Runnable() {
                    public void run() {
                        view.setKeymap(keymap);
                    }
                });
                break;
            }
            case MMenu.type: {
                final MMenu menu = new MMenu();
                menu.read(in);
                onEventThread(new Runnable() {
                    public void run() {
                        view.setMenu(menu);
                    }
                });
                break;
            }
            case MDisplay.type: {
                final MDisplay md = new MDisplay(true, null);
                md.read(in);
                final Vector screenFields = fields;
                fields = new Vector();
                final String message = statusLines();
                onEventThread(new Runnable() {
                    public void run() {
                        view.showScreen(md, screenFields);
                        view.setStatusText(message);
                        Document.setLocked(false);
                        view.flushEventBuffer();
                    }
                });
                break;
            }
            case TSendFile.type: {
                TSendFile t = new TSendFile();
                run(t);
                break;
            }
            case TRecvFile.type: {
                TRecvFile t = new TRecvFile();
                run(t);
                break;
            }
            case TReadClipboard.type: {
                TReadClipboard t = new TReadClipboard();
                run(t);
                break;
            }
            case TWriteClipboard.type: {
                TWriteClipboard t = new TWriteClipboard();
                run(t);
                break;
            }
            case TLoadUrl.type: {
                TLoadUrl t = new TLoadUrl();
                run(t);
                Native system = Globals.isWindowsOS() ? (Native) new NativeWindows() : new NativeLinux();
                system.launchDocument("open", t.url(), false);
                break;
            }
            case TSetField.type: {
                final TSetField t = new TSetField();
                run(t);
                onEventThread(new Runnable() {
                    public void run() {
                        Display d = view.lookupDisplay(t.getCol(), t.getRow());
                        AppxControl c = d == null ? null : d.fieldAt(t.getCol(), t.getRow());
                        if (c == null) return;
                        c.setAppxText(t.getValue() == null ? "" : t.getValue());
                        c.setTouched(false);   // the engine's value, not the user's
                    }
                });
                break;
            }
            case TFileList.type: {
                TFileList t = new TFileList();
                run(t);
                answer(type, t.getList());
                break;
            }
            case TFieldList.type: {
                TFieldList t = new TFieldList();
                run(t);
                answer(type, t.getList());
                break;
            }
            case MAddItem.type: {
                MStatus status = new MStatus();
                status.read(in);
                answer(type, Boolean.valueOf(status.ok));
                break;
            }
            case MObjBlock.type: {
                final MObjBlock call = new MObjBlock();
                call.read(in);
                final Object[] args = new Object[call.getArgCount()];
                for (int i = 0; i < args.length; i++) {
                    MArgBlock arg = new MArgBlock();
                    arg.read(in);
                    args[i] = arg.getDataObject();
                }
                final MArgBlock result = new MArgBlock();
                final MStatus status = new MStatus(MObjBlock.type, true);
                onEventThread(new Runnable() {
                    public void run() {
                        try {
                            Object r = callObject(call, args);
                            result.setDataObject(r == null ? "" : String.valueOf(r));
                        } catch (Exception e) {
                            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                            AppxDebug.log(2, "IOHandler: object call " + call + " failed: " + cause);
                            status.ok = false;
                            result.setDataObject(String.valueOf(cause));
                        }
                    }
                });
                synchronized (this) {
                    status.write(out);
                    result.write(out);
                }
                break;
            }
            default:
                in.skipBytes(len);
        }
    }

    /**
     * The engine's message: the text of the rows below the screen's grid.
     */
    private String statusLines() {
        StringBuffer sb = new StringBuffer();
        for (int row = Document.siz.height - 2; row <= Document.siz.height; row++) {
            String line = doc.lookupScreenText(row, 1, Document.siz.width).trim();
            if (line.length() > 0) sb.append(sb.length() > 0 ? " " : "").append(line);
        }
        return sb.toString();
    }

    /**
     * Runs a change of the view on the event thread and waits for it.
     */
    private void onEventThread(Runnable r) throws IOException {
        try {
            if (SwingUtilities.isEventDispatchThread()) r.run();
            else SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException("showing the screen failed", e);
        }
    }

    private void run(Transaction t) throws IOException {
        t.setStreams(in, out);
        t.start();
    }

    private void frame(byte type, int len) throws IOException {
        TCommand header = new TCommand(len, type);
        header.setStreams(in, out);
        header.start();
    }

    /**
     * Makes a request of the engine: writes the frame for the transaction's
     * type, then runs the transaction, which writes the request and reads
     * the answer.  Returns false when the connection failed.
     */
    public synchronized boolean request(byte type, Transaction t) {
        try {
            frame(type, 0);
            t.setStreams(in, out);
            t.start();
            out.flush();
            return true;
        } catch (IOException e) {
            AppxDebug.log(2, "IOHandler request " + type + " failed: " + e);
            return false;
        }
    }

    /**
     * Asks the engine for the values of a token group.
     */
    public synchronized MToken getToken(int group, int a, int b) {
        try {
            frame(MToken.type, 12);
            out.writeInt(group);
            out.writeInt(a);
            out.writeInt(b);
            out.flush();
            MToken token = new MToken();
            token.read(in);
            return token;
        } catch (IOException e) {
            AppxDebug.log(2, "IOHandler getToken failed: " + e);
            return null;
        }
    }

    /**
     * Sends an option (a function key, a button, a menu choice), its
     * argument (0 when none) and the cursor's row and column to the engine.
     */
    public synchronized void sendOption(int option, int arg) {
        try {
            frame(TCommand.type, 16);
            out.writeInt(option);
            out.writeInt(arg);
            out.writeInt(doc.cursor.y);
            out.writeInt(doc.cursor.x);
            out.flush();
        } catch (IOException e) {
            AppxDebug.log(2, "IOHandler sendOption failed: " + e);
        }
    }

    /**
     * Sends the value of a field to the engine (ahead of the option).
     */
    public synchronized void sendData(MLongData data) {
        try {
            frame(MLongData.type, data.length());
            data.write(out);
        } catch (IOException e) {
            AppxDebug.log(2, "IOHandler sendData failed: " + e);
        }
    }

    /**
     * Sends an event of a client object (its handle and a value) to the engine.
     */
    public synchronized void sendObjectEvent(int handle, int value) {
        try {
            frame(MObjBlock.type, 8);
            out.writeInt(handle);
            out.writeInt(value);
            out.flush();
        } catch (IOException e) {
            AppxDebug.log(2, "IOHandler sendObjectEvent failed: " + e);
        }
    }

    /** The engine's answers to the calls waiting for them, by type. */
    private Hashtable answers = new Hashtable();

    /**
     * The files of an application (3 letters), as MFile blocks; null when
     * the connection failed.  Like the other calls below it waits for the
     * engine's answer, which the server loop reads: not for the event
     * thread while a screen is being shown.
     */
    public Vector fileList(String ap) {
        return (Vector) call(TFileList.type, new TFileList(ap));
    }

    /** The fields of an application's file (8 letters), as MField blocks. */
    public Vector fieldList(String ap, String file) {
        return (Vector) call(TFieldList.type, new TFieldList(ap, file));
    }

    /** Adds a field (by name) of an application at a cell; whether the engine did. */
    public boolean addItem(String ap, String field, int row, int col) {
        final MAddItem item = new MAddItem(ap, field, row, col);
        return Boolean.TRUE.equals(call(MAddItem.type, new Transaction() {
            public void start() throws IOException {
                item.write(out);
            }
        }));
    }

    private Object call(byte type, Transaction t) {
        Byte key = Byte.valueOf(type);
        answers.remove(key);
        if (!request(type, t)) return null;
        synchronized (answers) {
            try {
                while (connected && !answers.containsKey(key)) answers.wait(100);
            } catch (InterruptedException e) {
                return null;
            }
            return answers.remove(key);
        }
    }

    private void answer(byte type, Object value) {
        synchronized (answers) {
            answers.put(Byte.valueOf(type), value);
            answers.notifyAll();
        }
    }

    /**
     * Runs the engine's call of a client object (MObjBlock): a prototype
     * "Class()" creates an AppxExtension of that class under the handle;
     * "ReturnClass method(args)" calls the public method of that name and
     * number of arguments on the object of the handle (cleanup() releases
     * it).  Returns the method's result.
     */
    private Object callObject(MObjBlock call, Object[] args) throws Exception {
        Integer handle = Integer.valueOf(call.getHandle());
        if (call.getReturnClassName().indexOf('(') >= 0) {
            doc.AppxExtension o = Class.forName(call.getClassName().trim(), false, getClass().getClassLoader())
                .asSubclass(doc.AppxExtension.class).getConstructor().newInstance();
            o.setHandle(handle.intValue());
            o.setDocument(doc);
            doc.objects.put(handle, o);
            return handle;
        }
        Object o = doc.objects.get(handle);
        if (o == null) throw new IllegalArgumentException("no object " + handle);
        String name = call.getMethodName();
        java.lang.reflect.Method[] methods = o.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name) && methods[i].getParameterCount() == args.length) {
                Object r = methods[i].invoke(o, args);
                if (name.equals("cleanup")) doc.objects.remove(handle);
                return r;
            }
        }
        throw new NoSuchMethodException(name + "/" + args.length);
    }

    /**
     * The input from the engine: before it waits for the engine, what the
     * client wrote goes out, so that a transaction's answer written in the
     * middle of it reaches the engine before the client reads on.
     */
    private class FlushingInput extends BufferedInputStream {
        FlushingInput(java.io.InputStream in) {
            super(in);
        }

        public synchronized int read() throws IOException {
            if (available() == 0) out.flush();
            return super.read();
        }

        public synchronized int read(byte[] b, int off, int len) throws IOException {
            if (available() == 0) out.flush();
            return super.read(b, off, len);
        }
    }

    /**
     * Closes the connection; the server loop then ends the session.
     */
    public void disconnect() {
        connected = false;
        try {
            if (socket != null) socket.close();
            if (engine != null) {
                out.close();
                engine.destroy();
            }
        } catch (IOException e) {
        }
    }
}
