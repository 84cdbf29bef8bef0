package doc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Hashtable;

/**
 * Windows implementation of the Native interface.  Most of the work is
 * done through JNI calls into the native library named below.
 */

public class NativeWindows implements Native {

  /**
   * Name of the windows native loadable library.
   */

  private static final String libraryName = "NativeWindows42a18";

  /**
   * These are equivalent to the Windows HKEY_ defines.
   */

  private static final int HKEY_CLASSES_ROOT = 0x80000000;
  private static final int HKEY_CURRENT_CONFIG = 0x80000005;
  private static final int HKEY_CURRENT_USER = 0x80000001;
  private static final int HKEY_DYN_DATA = 0x80000006;
  private static final int HKEY_LOCAL_MACHINE = 0x80000002;
  private static final int HKEY_PERFORMANCE_DATA = 0x80000004;
  private static final int HKEY_USERS = 0x80000003;

  /**
   * Library load state (0 = not tried, 1 = loaded, 2 = failed) and the
   * values handed to the worker threads started below, which take them
   * when they are made.
   */

  private static int winprintdllStatus = 0;
  /**
   * Set these fields before the worker thread that reads them is constructed. A later call
   * overwrites them for the next thread.
   */
  protected String lastConfigString = null;
  protected String lastDisplayString = null;
  protected String lastPrintCommand = null;
  protected String lastPrintFilename = null;
  protected String lastPrintString = null;
  protected boolean lastRemove = false;

  /**
   * Returns the name of the Windows printer.
   */

  protected static native String get_printer_name(); /* JNI */

  /**
   * Launches a document using the given shell verb.
   */

  protected static native boolean launch_document(String verb, 
    String launchString); /* JNI */

  /**
   * Reads a string value from the registry.  A result starting with
   * "**ERROR**" signals a failure.
   */

  protected static native String read_registry_string(int hkey, 
    String section, String key); /* JNI */

  /**
   * Execute a native-Windows command.  The string array that is passed
   * in should contain only a single element.  If the /W flag is present
   * on the command, then this will block until the underlying process
   * terminates.
   */

  protected static native boolean shellexec(String[] command); /* JNI */

  /**
   * Sends a print request.  The String array argument holds the
   * arguments of the print request, one token per array element.
   */

  protected static native boolean winprint(String[] args); /* JNI */

  /**
   * Displays the Windows printer setup dialog.
   */

  protected static native boolean winprint_setup(); /* JNI */

  /**
   * @param execString The command string to execute.
   * @param wait If true, then return after the process has completed,
   *             otherwise return right away.
   * @param nativeApi If true, then use the native api (via JNI), else
   *             use the Java Runtime.exec() method.
   */

  private static final boolean executeCommand(String execString, 
    boolean wait, boolean nativeApi)
  {
    Runtime rt;
    Process pr;
    String[] args = null;

    // If the library fails to load, this falls through to return false. The wait request travels
    // as a "/W " prefix inside the single array element.
    if (nativeApi) {
      if (loadWinprintdll()) {
        args = new String[1];
        args[0] = execString;
        if (wait)
          args[0] = new StringBuffer("/W ").append(execString).toString();
        shellexec(args);
        return true;
      }
    } else {
      rt = Runtime.getRuntime();
      try {
        // Runtime.exec(String) splits the command on whitespace, so a quoted path containing
        // spaces becomes several arguments.
        pr = rt.exec(execString);
        if ((wait)&&(pr != null))
          try {
            pr.waitFor();
          } catch (Exception e1) {
            /* don't care */
            System.err.println("");
          }
        // After the process ends, the caller is blocked for another 5 seconds.
        if (wait)
          Thread.sleep(5000);
        return true;
      } catch (Exception e2) {
        /* don't care */
        System.err.println("");
      }
    }

    // Reached when the library isn't loaded or the process can't be started.
    return false;
  }

  /**
   * @param extension The extension that can represent a document type.
   * @param command Command to find
   * @return The registry command for the verb, or null if none is found.
   */

  private static final String getWindowsCommandForExtension(
    String extension, String command)
  {
    String filetype = null;
    String windowsCmd = null;
    String str = null;

    // The extension is accepted with or without its leading dot: "pdf" and ".pdf" both look up
    // ".pdf". It must not be empty.
    if (extension.charAt(0) == '.')
      filetype = readRegistryString(HKEY_CLASSES_ROOT, extension, "");
    else
      filetype = readRegistryString(HKEY_CLASSES_ROOT, 
        new StringBuffer(".").append(extension).toString(), "");

    if (filetype != null) {

      // For example, filetype "txtfile" with command "open" reads the key
      // "txtfile\shell\open\command".
      windowsCmd = readRegistryString(HKEY_CLASSES_ROOT,
        new StringBuffer("").append(filetype).append("\\shell\\").append(
        command).append("\\command").toString(), "");

      if (windowsCmd != null)
        str = windowsCmd;
    }

    return str;
  }

  /**
   * Returns the Windows printer name, or null if the library isn't loaded.
   */

  private static final String getWindowsPrinterName()
  {
    if (loadWinprintdll())
      return get_printer_name();

    return null;
  }

  /**
   * Check to see if the native library was loaded okay.
   */

  private static final boolean isWinprintdllLoaded()
  {
    return loadWinprintdll();
  }

  /**
   * @param configFile Name of the configuration file to load.
   * @return The key=value pairs of the file, or null if it can't be read.
   */

  private static final Hashtable loadConfigFile(String configFile)
  {
    BufferedReader br = null;
    String line = null;
    int equaloffset = 0;
    String sectionname = null;
    Hashtable masterList;

    masterList = new Hashtable();

    if (configFile == null)
      return null;

    String filename = Globals.stripQuotesFromString(configFile);

    try {
      br = new BufferedReader(new FileReader(filename));
    } catch (Exception e) {
      System.err.println(new StringBuffer(
        "doc.LocalPrint.loadConfigFile(failed 1) exception=").append(e)
        .toString());
      return null;
    }

    // Lines without "=", or starting with it, are skipped. Keys and values are trimmed, and a
    // later duplicate key replaces an earlier one.
    do {
      try {
        line = br.readLine();
        if ((line != null) && (line.length() > 0)) {
          line = line.trim();
          equaloffset = line.indexOf("=");
          if (equaloffset > 0)
            masterList.put(line.substring(0, equaloffset).trim(), 
              line.substring(equaloffset + 1).trim());
        }
      } catch (Exception e) {
        // A read error discards everything read so far, ends the loop and makes the result null.
        masterList = null;
        line = null;
      }
    } while (line != null);

    try {
      br.close();
    } catch (Exception e) {
      System.err.println(new StringBuffer("LocalPrint.loadConfigFile() " +
        "config file close() failed, exception=").append(e).toString());
    }

    return masterList;
  }

  /**
   * Loads the native library on first use; returns true if it is loaded.
   */

  private static final boolean loadWinprintdll()
  {
    if (winprintdllStatus == 0) {
      // The status is marked failed before the attempt, so a failed load is never retried and
      // later calls return false at once.
      winprintdllStatus = 2;

      try {
        System.err.println("loadLibrary");
        System.loadLibrary(libraryName);
        winprintdllStatus = 1;
      } catch (Exception | UnsatisfiedLinkError e) {
      }
    }

    if (winprintdllStatus == 1)
      return true;

    return false;
  }

  /**
   * Reads a registry string; returns null on error or if the library
   * isn't loaded.
   */ 

  private static final String readRegistryString(int hkey, String section,
    String key)
  {
    String result = null;

    if (loadWinprintdll()) {
      result = read_registry_string(hkey, section, key);
      // The native side reports failure in-band with this prefix instead of returning null.
      if (result.startsWith("**ERROR**")) {
        System.err.println(new StringBuffer(
          "doc.LocalPrint.readRegistryString() ").append(result).toString());
        result = null;
      }
    }

    return result;
  }

  /**
   * @param displayString A string containing the name of the file to be
   *        displayed.
   * @param wait If true, then wait until processing completes,
   * @param remove Set to true if the file should be deleted when displayed.
   */

  public boolean displayFile(String displayString, boolean wait, 
    boolean remove)
  {
    if (loadWinprintdll()) {

      // These must be set before the thread is constructed, because it takes them when it is made.
      lastDisplayString = displayString;
      lastRemove = remove;

      Thread initThread = new DisplayFileThread(this);

      initThread.start();

      if (wait)
        try {
          initThread.join();
        } catch (Exception e) {
          System.err.println(new StringBuffer(
            "NativeWindows.displayFile() initThread exception=").append(
            e).toString());
        }

      // True only means the thread was started, not that the file was displayed.
      return true;
    }

    return false;
  }

  /**
   * @param execString String to execute.
   * @param wait If true, then wait till call returns, otherwise return as 
   *        soon as the call has been submitted.
   */

  public boolean executeCommand(String execString, boolean wait)
  {
    return executeCommand(execString, wait, true);
  }

  /**
   * @param verb Verb to use in the request.
   * @param launchString Launch string to parse.
   * @param wait If true, then wait until processing completes,
   */

  public boolean launchDocument(String verb, String launchString, 
    boolean wait)
  {
    String workString = launchString;

    String pdfCommand = null;
    String str;

    // A null verb is replaced so the comparisons below work. The placeholder matches none of the
    // PDF verbs, so such launches fall back to launch_document.
    if (verb == null)
      verb = "**NULL**";

    if (System.getProperty("os.name").indexOf("NT") != -1)
      workString = Globals.stripQuotesFromString(workString);

    // The ".pdf" test matches anywhere in the lowercased string, not only at its end.
    str = Globals.stripQuotesFromString(workString.toLowerCase());
    if (str.indexOf(".pdf") >= 0) {

      pdfCommand = Globals.parseFirstQuotedString(
        getWindowsCommandForExtension(".pdf", verb));

      // The registry command is used only when its program path contains "acro", ignoring case.
      // Verbs other than open, print and printto drop back to launch_document.
      if ((pdfCommand == null)||(pdfCommand.toLowerCase().indexOf("acro") < 0))
        pdfCommand = null;
      else {

        pdfCommand = Globals.parseFirstQuotedString(pdfCommand);

        if (verb.equals("open"))
          pdfCommand += " /n ";
        else if (verb.equals("print"))
          pdfCommand += " /h /p ";
        else if (verb.equals("printto"))
          pdfCommand += " /t ";
        else
          pdfCommand = null;
      }
    }

    if (pdfCommand == null) {

      // The "/w " prefix on the launch string is how the wait request reaches the native call.
      if (wait)
        workString = new StringBuffer("/w ").append(workString).toString();

      if (loadWinprintdll())
        launch_document(verb, workString);

    } else
      executeCommand(new StringBuffer(pdfCommand).append(" ").append(
        workString).toString(), wait, false);

    // Returns true even when the library could not be loaded.
    return true;
  }

  /**
   * Cause the printer setup window to show.
   */

  public boolean showPrintSetupDialog()
  {
    if (loadWinprintdll()) {

      new PrintSetupThread(this).start();

      return true;
    }

    return false;
  }

  /**
   * @param submitString String that contains the spooled request to print.
   */

  public boolean submitPrintRequest(String submitString)
  {
    if (loadWinprintdll()) {

      // "-disposition=scratch" is always the first token, args[0].
      String[] args = Globals.parseQuotedStrings(new StringBuffer(
        "-disposition=scratch ").append(submitString).toString());

      int pdfIndex = -1;
      int cfgIndex = -1;

      // The loop stops once both indexes are set; until then a later match overwrites an index. A
      // token containing both ".pdf" and ".cfg" sets both.
      for (int idx = 0; (idx < args.length)&&((pdfIndex == -1)||(
        cfgIndex == -1)); idx++) {
        if (args[idx].toLowerCase().indexOf(".pdf") >= 0)
          pdfIndex = idx;
        if (args[idx].toLowerCase().indexOf(".cfg") >= 0)
          cfgIndex = idx;
      }

      if (pdfIndex == -1)
        winprint(args);
      else {

        lastPrintString = args[pdfIndex];
        lastPrintCommand = "print";
        if (cfgIndex == -1)
          lastConfigString = null;
        else
          lastConfigString = args[cfgIndex].substring(8);

        lastPrintFilename = lastPrintString;

        String winPrintCommand = getWindowsCommandForExtension(".pdf", 
          "printto");

        // A non-empty -printer_id from the config wins over the Windows printer name. Either way
        // the quoted printer is appended after the file, e.g. a.pdf "P", and the verb becomes
        // printto.
        if ((winPrintCommand != null)&&(lastConfigString != null)) {

          Hashtable config = loadConfigFile(lastConfigString);

          String userPrinter;
             if ((config != null)&&
                 (config.get("-printer_id") != null)&&
                 (((String) config.get("-printer_id")).length() > 0)) {
            lastPrintString = new StringBuffer(lastPrintString).append(" \"").
              append((String) config.get("-printer_id")).append("\"").toString();
            lastPrintCommand = "printto";
          } else if ( (userPrinter=getWindowsPrinterName()) != null) {
            if (userPrinter.length() > 0) {
               lastPrintString = new StringBuffer( lastPrintString )
                  .append( " \"" )
                  .append( userPrinter )
                  .append( "\"" )
                  .toString();
               lastPrintCommand = "printto";
            }
          }
        }

        // The config file is deleted once read, whether or not a printer was found in it.
        if (lastConfigString != null)
          new File(Globals.stripQuotesFromString(lastConfigString)).delete();

        // Started only after every last* field is set, since the thread takes them when it is
        // made.
        Thread printThread = new PrintRequestThread(this);
        printThread.start();
      }

      return true;
    }

    return false;
  }

}
