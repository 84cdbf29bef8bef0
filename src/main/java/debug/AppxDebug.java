package debug;

import doc.Globals;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Debug output of the client.  A message is written only when one of its
 * mask bits is set in <code>debugMask</code>: to System.err and, while the
 * system log is open, to the log file "appx.log" in the userClientRoot
 * directory when its severity is at or above the debugLogLevel option.
 * <p>
 * Severities are indexes into <code>severityText</code>, lowest first; the
 * Debug options debugLogLevel and debugNotifyLevel hold such an index, and
 * the last entry ("None") turns that output off.
 */
public class AppxDebug {

  /**
   * Feature mask: a message is written when one of its mask bits is set here.
   */
  public static int debugMask = 0;

  /**
   * Names of the severity levels, lowest first.
   */
  public static String[] severityText = { "Debug", "Info", "Notice",
    "Warning", "Error", "Fatal", "None" };

  private static final int SEVERITY_DEBUG = 0;
  private static final String LOG_FILENAME = "appx.log";

  private static PrintWriter systemLog = null;

  /**
   * Writes a debug message (severity "Debug") if its mask bits are set.
   */
  public static void log(int mask, String msg) {
    log(mask, msg, SEVERITY_DEBUG);
  }

  /**
   * Writes a message of the given severity if its mask bits are set.
   */
  public static void log(int mask, String msg, int severity) {
    if ((debugMask & mask) == 0)
      return;
    System.err.println(msg);
    writeLog(severity, msg);
  }

  /**
   * Writes the stack of the calling thread if the mask bits are set.
   */
  public static void stack(int mask) {
    if ((debugMask & mask) == 0)
      return;
    StringWriter trace = new StringWriter();
    new Throwable("AppxDebug.stack()").printStackTrace(new PrintWriter(trace));
    System.err.print(trace);
    writeLog(SEVERITY_DEBUG, trace.toString());
  }

  /**
   * Opens the log file (appended to) unless debugLogLevel is "None".
   */
  public static synchronized void startSystemLog() {
    if (systemLog != null || logLevel() >= severityText.length - 1)
      return;
    File file = new File(Globals.getOptionValueString("userClientRoot"),
      LOG_FILENAME);
    try {
      systemLog = new PrintWriter(new FileWriter(file, true), true);
      systemLog.println(new StringBuffer(timestamp()).append(
        " APPX client log started").toString());
    } catch (Exception e) {
      System.err.println(new StringBuffer("AppxDebug.startSystemLog() file=")
        .append(file).append(", Exception=").append(e).toString());
      systemLog = null;
    }
  }

  /**
   * Closes the log file.
   */
  public static synchronized void stopSystemLog() {
    if (systemLog == null)
      return;
    systemLog.println(new StringBuffer(timestamp()).append(
      " APPX client log stopped").toString());
    systemLog.close();
    systemLog = null;
  }

  private static synchronized void writeLog(int severity, String msg) {
    if (systemLog == null || severity < logLevel()
      || logLevel() >= severityText.length - 1)
      return;
    int idx = Math.max(0, Math.min(severity, severityText.length - 1));
    systemLog.println(new StringBuffer(timestamp()).append(" [")
      .append(severityText[idx]).append("] ").append(msg).toString());
  }

  private static int logLevel() {
    return Globals.getOptionValueInteger("debugLogLevel");
  }

  private static String timestamp() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }
}
