package doc;

import java.io.File;

/**
 * Linux implementation of the Native interface.  Displaying and printing
 * are delegated to the appx_display and appx_print helper programs in the
 * current working directory.
 */

public class NativeLinux implements Native {

  /**
   * The file name is the first quoted string in displayString with its quotes removed, and it is
   * passed as a single argument, so it may hold spaces.
   */
  public boolean displayFile(String displayString, boolean wait, 
    boolean remove)
  {
    String[] runArgs = null;
    String filename = Globals.stripQuotesFromString(
      Globals.parseFirstQuotedString(displayString));
    String program = new StringBuffer(String.valueOf(System.getProperty("user.dir"))).append(
      File.separatorChar).append("appx_display").toString();

    // With remove set, the -delete flag goes ahead of the file name as a separate argument.
    if (remove)
      runArgs = new String[] { program, "-delete", filename };
    else
      runArgs = new String[] { program, filename };

    return executeCommand(runArgs, wait);
  }

  public boolean executeCommand(String execString, boolean wait)
  {
    // Splitting on runs of whitespace means no argument can hold a space here. The trim keeps
    // leading blanks from producing an empty first argument.
    return executeCommand(execString.trim().split("\\s+"), wait);
  }

  /**
   * Runs a program with its arguments, one per element, as they are:
   * an argument may hold spaces.
   */

  public boolean executeCommand(String[] execArgs, boolean wait)
  {
    Runtime rt;
    Process pr;

    rt = Runtime.getRuntime();

    try {
      pr = rt.exec(execArgs);
      // Returns false only when the program cannot be started. A failed wait still returns true,
      // and the exit status is never checked.
      if ((wait)&&(pr != null))
        try {
          pr.waitFor();
        } catch (Exception e1) {
          System.err.println(new StringBuffer(
            "doc.NativeLinux.executeCommand(1) failed, exception=").append(
            e1).toString());
        }
    } catch (Exception e2) {
      System.err.println(new StringBuffer(
        "doc.NativeLinux.executeCommand(2) failed, exception=").append(e2)
        .toString());
      return false;
    }

    return true;
  }

  /**
   * Only the "open" verb (the default) is supported.
   */

  public boolean launchDocument(String verb, String launchString, 
    boolean wait)
  {
    if (verb == null)
      verb = "open";

    if (verb.equals("open"))
      return displayFile(launchString, wait, false);

    return false;
  }

  public boolean showPrintSetupDialog()
  {
    return false;
  }

  public boolean submitPrintRequest(String submitString)
  {
    String[] request = Globals.parseQuotedStrings(submitString);
    // A null parse gives just the program path with no arguments. Otherwise there is one slot per
    // parsed string after the path.
    String[] runArgs = new String[request == null ? 1 : request.length + 1];

    runArgs[0] = new StringBuffer(String.valueOf(System.getProperty("user.dir"))
      ).append(File.separatorChar).append("appx_print").toString();
    for (int idx = 1; idx < runArgs.length; idx++)
      runArgs[idx] = Globals.stripAllQuotesFromString(request[idx - 1]);

    // Print requests always block until appx_print exits.
    return executeCommand(runArgs, true);
  }

}
