package doc;

import java.io.File;

/**
 * Linux implementation of the Native interface.  Displaying and printing
 * are delegated to the appx_display and appx_print helper programs in the
 * current working directory.
 */

public class NativeLinux implements Native {

  public boolean displayFile(String displayString, boolean wait, 
    boolean remove)
  {
    String runString = null;
    String filename = Globals.stripQuotesFromString(
      Globals.parseFirstQuotedString(displayString));

    if (remove)
      runString = new StringBuffer(String.valueOf(System.getProperty("user.dir"))).append(
        File.separatorChar).append("appx_display -delete ").append(filename).toString();
    else
      runString = new StringBuffer(String.valueOf(System.getProperty("user.dir"))).append(
        File.separatorChar).append("appx_display ").append(filename).toString();

    return executeCommand(runString, wait);
  }

  public boolean executeCommand(String execString, boolean wait)
  {
    Runtime rt;
    Process pr;

    rt = Runtime.getRuntime();

    try {
      pr = rt.exec(execString);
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

    if (verb == "open")
      return displayFile(launchString, wait, false);

    return false;
  }

  public boolean showPrintSetupDialog()
  {
    return false;
  }

  public boolean submitPrintRequest(String submitString)
  {
    return executeCommand(new StringBuffer(String.valueOf(System.getProperty("user.dir"))
      ).append(File.separatorChar).append("appx_print ").append(
      Globals.stripAllQuotesFromString(submitString)).toString(), true);
  }

}
