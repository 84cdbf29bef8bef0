package doc;

import java.io.File;

/**
 * Worker thread of NativeWindows.submitPrintRequest(): prints
 * lastPrintString with the verb lastPrintCommand ("print" or "printto"),
 * waits for it and deletes the spooled file lastPrintFilename (the request
 * is submitted with -disposition=scratch); it takes them when it is made.
 */
final class PrintRequestThread extends Thread {

  private String printString;
  private String printCommand;
  private String printFilename;

  PrintRequestThread(NativeWindows outer) {
    printString = outer.lastPrintString;
    printCommand = outer.lastPrintCommand;
    printFilename = outer.lastPrintFilename;
  }

  public void run() {
    NativeWindows.launch_document(printCommand,
      new StringBuffer("/w ").append(printString).toString());
    if (printFilename != null)
      new File(Globals.stripQuotesFromString(printFilename)).delete();
  }
}
