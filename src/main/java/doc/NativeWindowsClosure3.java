package doc;

import java.io.File;

/**
 * Worker thread of NativeWindows.submitPrintRequest(): prints
 * lastPrintString with the verb lastPrintCommand ("print" or "printto"),
 * waits for it and deletes the spooled file lastPrintFilename (the request
 * is submitted with -disposition=scratch).
 */
final class NativeWindowsClosure3 extends Thread {

  NativeWindowsClosure3(NativeWindows outer) {
  }

  public void run() {
    String printString = NativeWindows.lastPrintString;
    String printCommand = NativeWindows.lastPrintCommand;
    String printFilename = NativeWindows.lastPrintFilename;

    NativeWindows.launch_document(printCommand,
      new StringBuffer("/w ").append(printString).toString());
    if (printFilename != null)
      new File(Globals.stripQuotesFromString(printFilename)).delete();
  }
}
