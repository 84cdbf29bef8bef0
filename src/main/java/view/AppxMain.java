package view;

import comm.IOHandler;

import debug.AppxDebug;

import doc.Document;
import doc.Globals;

import java.util.Hashtable;

import javax.swing.JApplet;

import start.Appx;

/**
*	Starts a client session: reads the startup options, builds the document
*	and view, connects to the engine and runs the server loop.
*/
public class AppxMain implements Runnable {
/**
*	@variable user the user id used to log in to the engine
*	@variable pass the password for the above user id
*	@variable host the host of the engine
*	@variable port the port the engine listens on
*	@variable path the engine's path, used as the user in local mode
*	@variable startAP the application to run after connecting
*	@variable startDB the database to run after connecting
*	@variable startTY the process type to run after connecting
*	@variable startPR the process to run after connecting
*	@variable rows the number of character rows on the screen
*	@variable cols the number of character columns on the screen
*	@variable applet the applet this client runs in, or null when standalone
*/
 protected static String spid	= null, user			= null, pass		= null, mode		= null;
 protected static String host	= null, path			= null;
 private static String startAP	= null, startDB			= null, startTY		= null, startPR		= null;
 protected static int    rows	= 21,   cols			= 80,   port		= 0;
 protected static JApplet applet;

	private	IOHandler io;
	private	CharView view;
	private	Document doc;

/**
*	Dialog for connecting with userid, password, etc.
*/
	private  UserDialog loginBox;

	private	Thread comThread, guiThread;

/**
*	The thread group in which the communications thread is started.
*/
	private	ThreadGroup tGroup;

/**
*	The communications thread, which runs the server loop.
*/
	private	Thread commHandler;

	public static Hashtable params;
	private static String browser = null;
	public static final String what_str =
		"@(#)Appx $Header: /src/cvs/joe/view/AppxMain.java,v 1.2.2.15 2003/09/17 13:44:26 jdoe Exp $";

public static String getParameter(String name) {
	return (String)params.get(name);
}

public static void putParameter(String name, String value) {
	params.put(name,value);
}

public AppxMain(){}

public AppxMain(JApplet jap) {
  applet = jap;
}

/**
 *  Sets up the session and connects to the engine.
 *
 *  @param  ud      The UserDialog which shows the connection status, or null.
 *  @return true if the connection was established.
 */

public boolean connect(final UserDialog ud) {
 int r =0;

 getStarted();
 // A port of 0 means no port was configured, so the engine's default port 8060 is used.
 if (port == 0) port = 8060;
 if ((r = io.connect(host, port, user, pass, this.startAP, this.startDB, 
					this.startTY, this.startPR, false, ud)) != 0) {
	String s = io.xlateMessage(r);
	if (ud != null) ud.updateStat(s);
	// On failure the handler, view and document are dropped, so the next start() sees io == null
	// and builds everything again through getStarted().
	io = null; view = null; doc = null;
	return false;
 } else {
	// The communications thread is created only once and runs in the thread group captured by
	// start().
	if (commHandler == null) {
		commHandler = new Thread(tGroup, this, "CommHandler");
		commHandler.setPriority(Thread.MIN_PRIORITY);
		commHandler.start();
	}
	view.setVisible(true);
	// Standalone, the view takes focus itself; embedded, the applet takes it instead.
	if (applet == null) {
		view.requestFocus();
		view.repaint();
	} else {
		applet.requestFocus();
		applet.repaint();
	}
	return true;
 }
}

public void getStarted() {
	// The screen size options replace the 21 by 80 defaults, and the document is built with
	// columns first.
	rows = Globals.getOptionValueInteger("screenRows");
	cols = Globals.getOptionValueInteger("screenColumns");
	doc = new Document(cols,rows);

	String tmpFontName = Globals.getOptionValueString("baseFontName");

	// "fixed" maps to Courier and "prop" to Lucida Console, a missing option falls back to
	// Courier, and any other name is used as given.
	if (tmpFontName != null) {
		if (tmpFontName.equals("fixed")) tmpFontName = "Courier";
		else if (tmpFontName.equals("prop")) tmpFontName = "Lucida Console";			
	} else tmpFontName = "Courier";

	view = new CharView(doc, applet, Globals.getOptionValueBoolean("embedApplet"), 
							tmpFontName, Globals.getOptionValueString("themeName"));
	io   = new IOHandler(doc, view, 0);

	if (Globals.getOptionValueBoolean("showDateScans") ) {
		System.err.println("Enabling Date Chooser");
		doc.addForceFeature(16384);
	}

	String tn, b;
	int i = 1;

	if (Globals.getOptionValueString("scalingQuality").equals("high")) {
		view.setImageScaleQuality(2);

	}
	if ((b = Globals.getOptionValueString("baseTilingMode")) != null)
		view.setBaseMode(b);

	if ((b = Globals.getOptionValueString("startupWallpaper")) != null)
		view.setSplash(b);
	else view.setSplash(view.theme + "splash.jpg"); // use default splash if not otherwise set

	if ((b = Globals.getOptionValueString("startupWallMode")) != null) 
		view.setSplashMode(b);
	view.clearTiles();

	// Tile numbering starts at 1, and each baseWallpaperN option overrides the theme's tileN.jpg;
	// for example, with no options set, tile1.jpg, tile2.jpg, and so on are added until addTile
	// fails.
	if ((tn = Globals.getOptionValueString("baseWallpaper" + i)) == null) { 
						tn = view.theme + "tile" + i + ".jpg";
	}
				//	Keep adding wallpaper tile1, tile2, etc.
				//	until one fails.
	while (view.addTile(tn)) {
		tn = Globals.getOptionValueString("baseWallpaper" + ++i);
		if (tn == null) tn = view.theme + "tile" + i + ".jpg";
	}

	view.setColorStdFg(Globals.getOptionValueString("colorStdFg"));
        view.setColorStdBg(Globals.getOptionValueString("colorStdBg"));
        view.setColorBoldFg(Globals.getOptionValueString("colorBoldFg"));
        view.setColorEditBg(Globals.getOptionValueString("colorEditBg"));
        view.setColorFrameFg(Globals.getOptionValueString("colorFrameFg"));
        view.setColorFrameBg(Globals.getOptionValueString("colorFrameBg"));
        view.setColorButtonFg(Globals.getOptionValueString("colorButtonFg"));
        view.setColorButtonBg(Globals.getOptionValueString("colorButtonBg"));
        view.setColorWindowBg(Globals.getOptionValueString("colorWindowBg"));
        view.setColorAppletBg(Globals.getOptionValueString("colorAppletBg"));

	view.setShellCmd(Globals.getOptionValueString("commandShell"));
	view.setOptKey(Globals.getOptionValueString("mapOptionKey"));

	guiThread = Thread.currentThread();
}
	
public void getStartedFirst(JApplet jap) {
	try {
		String tmpMask = null;
		int radix = 10;
               
		if ((tmpMask = Globals.getOptionValueString("debugMask")) != null) {
			// a leading "0" means octal, a leading "0x" or "0X" hexadecimal
			if (tmpMask.startsWith("0") && tmpMask.length() > 1) {
				tmpMask = tmpMask.substring(1);
				if (tmpMask.charAt(0) == 'x' || tmpMask.charAt(0) == 'X') {
					tmpMask = tmpMask.substring(1);
					radix = 16;
				} else radix = 8;
			}
			AppxDebug.debugMask = Integer.parseInt(tmpMask,radix);
			System.err.println("debugMask=" + AppxDebug.debugMask);
		}
	} catch (NumberFormatException e) {
		System.err.println("set debugMask failed: " + 
			Globals.getOptionValueString("debugMask"));
	}       
        
	applet = jap;

         port = Globals.getOptionValueInteger("remotePort");
         host = Globals.getOptionValueString("remoteHost");
         user = Globals.getOptionValueString("remoteUser");
         pass = Globals.getOptionValueString("remotePassword");
         path = Globals.getOptionValueString("enginePath");

         // Local mode ignores the remote settings: the engine path becomes the user, with fixed
         // password, host and port values.
         if (Globals.getOptionValueString("connectMode").equals(Globals.CONNECT_MODE_LOCAL)) {
                 user = path;
                 pass = "any";
                 host = "invoke";
                 port = 8060;
         }
        
	startAP = Globals.getOptionValueString("runApplication");
	startDB = Globals.getOptionValueString("runDatabase");
	startTY = Globals.getOptionValueString("runProcessType");
	startPR = Globals.getOptionValueString("runProcess");
}

public String getStatusText() {
	// An empty string is returned while no view exists, for example after a failed connect.
	return this.view != null ? this.view.getStatusText() : new String("");
}

/**
 * Runs on the CommHandler thread; serverLoop returns only when the session ends, after which
 * options are saved, the view is hidden, and standalone runs exit the VM while applet runs stop
 * the applet.
 */
public void run() {
 comThread = Thread.currentThread();

 io.serverLoop();
 
 Globals.save(null);

 view.setVisible(false);
 AppxDebug.stopSystemLog();
 if (applet == null) {
         view = null;
         System.exit(0);
 } else {
	view = null;
	applet.stop();
        Appx.connected = false;
 }
}

public void start() {
	// Does nothing while a connection is open. With both user and password known it connects
	// without asking; otherwise it opens the login dialog.
	if (io == null || !io.connected()) {
		tGroup = Thread.currentThread().getThreadGroup();
                
		if (user != null && pass != null) {
			connect(null);
		} else {
			loginBox = new UserDialog(this,
				Globals.getOptionValueString("connectMode"));
		}
	}
}

}
