import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.HashMap;

import javax.swing.JFrame;

import start.Appx;

/**
 * Does a browser's part for the client run as an applet: a frame for it, an
 * AppletStub that serves the parameters (given as key=value arguments),
 * then init() and start().
 */
public class AppletHost {
    public static void main(String[] args) throws Exception {
        final HashMap params = new HashMap();
        for (String a : args)
            if (a.indexOf('=') > 0) params.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        final URL base = new java.io.File(".").toURI().toURL();
        Appx applet = new Appx();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return base; }
            public URL getCodeBase() { return base; }
            public String getParameter(String name) { return (String) params.get(name); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        JFrame frame = new JFrame("APPX applet");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(applet);
        frame.setSize(300, 100);
        frame.setVisible(true);
        applet.init();
        applet.start();
    }
}
