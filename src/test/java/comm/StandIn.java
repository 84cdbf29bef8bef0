package comm;

import doc.Document;
import doc.Globals;

import engine.AppxEngine;

import java.awt.Component;
import java.awt.Container;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import view.CharView;
import view.MenuButton;

/**
 * The engine stand-in on a free loopback port, with user u and password p,
 * and a client session against it (preferences in a folder of the test's).
 */
public class StandIn {

    public final AppxEngine engine;
    public Document doc;
    public CharView view;
    public IOHandler io;

    public StandIn(File folder) throws IOException {
        Globals.setIniFile(new File(folder, "preferences.ini").getPath(), null);
        File users = new File(folder, "users.txt");
        FileWriter w = new FileWriter(users);
        w.write("u:p\n");
        w.close();
        engine = new AppxEngine(users.getPath());
        engine.listen(0);
        new Thread(engine::serve).start();
    }

    /** Connects a new client session; returns IOHandler.connect's code. */
    public int connect(String host, String user, String pass) {
        doc = new Document(80, 21);
        view = new CharView(doc, null, false, "Monospaced", "default");
        io = new IOHandler(doc, view, 0);
        return io.connect(host, engine.getPort(), user, pass, null, null, null, null, false, null);
    }

    /** A session of user u with its server loop running, once the main menu shows. */
    public static StandIn session(File folder) throws Exception {
        StandIn s = new StandIn(folder);
        if (s.connect("localhost", "u", "p") != 0) throw new IOException("login refused");
        s.serve();
        if (!await(() -> button(s.view.getContentPane(), "Data entry") != null)) throw new IOException("no main menu");
        return s;
    }

    /** The components of a type in a container, at any depth. */
    public static List<Component> all(Container c, Class type) {
        List<Component> found = new ArrayList<Component>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(child);
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }

    /** The button with a text in a container, or null. */
    public static MenuButton button(Container c, String text) {
        for (Component b : all(c, MenuButton.class))
            if (text.equals(((MenuButton) b).getAppxText())) return (MenuButton) b;
        return null;
    }

    /** The text of the screen's rows, a line each. */
    public String screen() {
        StringBuilder b = new StringBuilder();
        for (int row = 1; row <= 18; row++)
            b.append(doc.lookupScreenText(row, 1, 80)).append('\n');
        return b.toString();
    }

    /** Runs the server loop in a thread of its own. */
    public void serve() {
        new Thread(io::serverLoop).start();
    }

    /** Waits up to 5 s for a condition, then for the event thread to end what it is doing (a screen is built there). */
    public static boolean await(java.util.function.BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++)
            Thread.sleep(50);
        CountDownLatch idle = new CountDownLatch(1);
        SwingUtilities.invokeLater(idle::countDown);
        idle.await(5, TimeUnit.SECONDS);
        return c.getAsBoolean();
    }

    public void close() throws IOException {
        if (io != null) io.disconnect();
        engine.close();
    }
}
