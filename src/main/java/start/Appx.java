/*
 * Starts the client either as a standalone program through main or as an applet through init and
 * start. Both routes first gather option values into paramTable, from command-line arguments in
 * main or from applet parameters in init2. They then pick the INI file, push the table into
 * Globals with applyOptions, and only after that build the AppxMain and call getStartedFirst. main
 * then calls AppxMain.start directly, while the applet's start runs it on a new thread through run
 * and start2. The static connected flag makes init and start return at once after a session has
 * begun.
 */
package start;

import debug.AppxDebug;

import doc.Globals;

import java.util.Hashtable;

import javax.swing.JApplet;

import view.AltGrPatch;
import view.AppxMain;

public final class Appx extends JApplet implements Runnable {
  public static final String what_str = "@(#)Appx $" + "Header: /src/cvs/appx/Joe/start/Appx.java,v 1.1.2.6 2001/11/26 15:33:09 devuser Exp $";
  /**
   * Static, so it is shared by every instance in the JVM; it is set only by start, never by main.
   */
  public static boolean connected = false;
  private static AppxMain mainAppx;
  /**
   * Maps option keywords to string values and is filled before applyOptions reads it; no key or
   * value in it is null.
   */
  private static final Hashtable paramTable = new Hashtable();

  // --------------------------------------------------
  private static final void addToTable (String key, String value) {
    // Null keys or values are dropped, since Hashtable rejects null.
    if (key == null  || value == null)
      return;
    paramTable.put (key, value);
  }
  // --------------------------------------------------
  private static final String getFromTable (String key) {
    if (key == null)
      return null;
    return (String) paramTable.get (key);
  }
  // --------------------------------------------------
  private static final void applyOptions () {
    // For each option known to Globals, a value under the current tag wins. The old tag is
    // consulted only when the current tag has no value, and its value goes through
    // setOptionOldValue instead. Options found under neither tag keep whatever Globals already
    // holds.
    int optionCount = Globals.getOptionCount();
    for (int i = 0; i < optionCount; i++) {
      String keyword = Globals.getOptionTag(i);
      String datavalue = getFromTable(keyword);
      if (datavalue != null)
        Globals.setOptionValue (keyword, datavalue);
      else {
        String oldkeyword = Globals.getOptionOldTag(i);
        datavalue = getFromTable(oldkeyword);
        if (datavalue != null)
          Globals.setOptionOldValue(keyword, datavalue);
      }
    }
  }
  // --------------------------------------------------
  public static void main (String args[]) {
    SplashWindowFrame splash = new SplashWindowFrame("splash.png");
    splash.setStatusText("Starting...");

    // AltGr support for non-US keyboards
    new AltGrPatch();

    System.setProperty("swing.noxp", "true");

    // The first call passes no INI file or profile; it is called again below only when iniFile or
    // profileName was supplied.
    Globals.setIniFile (null, null);
    AppxDebug.startSystemLog();

    // Only arguments starting with a hyphen are kept. For example, -cachePath=/tmp stores
    // cachePath as /tmp, and a bare -debug stores debug as true. Anything else is ignored, and a
    // repeated keyword overwrites the earlier value.
    for (int i = 0; i < args.length; i++) {
      int hyphen = args[i].indexOf('-');
      int equalsign = args[i].indexOf('=');
      if (hyphen == 0) {
        if (equalsign > 0) {
          String keyword = args[i].substring (1, equalsign);
          String datavalue = args[i].substring (equalsign+1);
          addToTable (keyword, datavalue);
        }
        else {
          String keyword = args[i].substring (1);
          String datavalue = "true";
          addToTable (keyword, datavalue);
        }
      }
    }

    splash.setStatusText("Reading parameters...");

    // Set the INI file
    if (getFromTable ("iniFile") != null || getFromTable ("profileName") != null)
      Globals.setIniFile(getFromTable ("iniFile"), getFromTable ("profileName"));

    // Runs after the INI file is chosen, so the table's values are applied after that selection.
    applyOptions();

    splash.setStatusText("Starting client...");
    try {
      mainAppx = new AppxMain();
      // Replaces AppxMain's static params table with an empty one before startup.
      AppxMain.params = new Hashtable();
      // Passes null where init2 passes the applet itself.
      mainAppx.getStartedFirst(null);
      splash.removeSplash();
      mainAppx.start();
    }
    catch (Exception ex) {
      System.err.println ("Appx.main() exception=" + ex);
      ex.printStackTrace();
    }
  }
  //=======================================================================
  public void init () {
    if (connected) return;
    // Setup runs on its own thread, but join makes init wait until it finishes; an exception while
    // waiting is ignored.
    Thread initThread = new AppxInitThread(this);
    initThread.start();
    try {
      initThread.join();
    } catch (Exception e) {}
  }
  // --------------------------------------------------
  public void init2 () {
    // AltGr support for non-US keyboards
    new AltGrPatch();

    Globals.setIniFile (null, null);

    // Reads applet parameters instead of command-line arguments. A value found under an old tag is
    // stored under the current keyword, so applyOptions later applies it with setOptionValue
    // rather than setOptionOldValue.
    int optionCount = Globals.getOptionCount();
    for (int i = 0; i < optionCount; i++) {
      String keyword = Globals.getOptionTag(i);
      String datavalue = getParameter (keyword);
      if (datavalue != null)
        addToTable (keyword, datavalue);
      else {
        String oldkeyword = Globals.getOptionOldTag(i);
        datavalue = getParameter (oldkeyword);
        if (datavalue != null)
          addToTable(keyword, datavalue);
      }
    }
    // Set the INI file
    if (getFromTable ("iniFile") != null || getFromTable ("profileName") != null)
      Globals.setIniFile(getFromTable ("iniFile"), getFromTable ("profileName"));

    applyOptions();

    mainAppx = new AppxMain();
    AppxMain.params = new Hashtable();
    mainAppx.getStartedFirst(this);
  }
  // --------------------------------------------------
  public void run () {
    start2();
  }
  // --------------------------------------------------
  public void start2 () {
    mainAppx.start();
  }
  // --------------------------------------------------
  public void start () {
    // connected is set before the thread starts, so a second start or a later init returns at
    // once.
    if (connected) return;
    connected = true;
    // The new thread runs run, which calls start2 and so AppxMain.start, leaving the caller of
    // start free.
    Thread runner = new Thread (this);
    runner.start ();
  }
}
