package doc;

import java.io.File;

/**
 * Worker thread of NativeWindows.displayFile(): opens lastDisplayString with
 * the "open" verb and, when lastRemove is set, waits for it and deletes the
 * file; it takes them when it is made.
 */
final class DisplayFileThread extends Thread {

  private String displayString;
  private boolean remove;

  DisplayFileThread(NativeWindows outer) {
    displayString = outer.lastDisplayString;
    remove = outer.lastRemove;
  }

  public void run() {
    if (remove) {
      NativeWindows.launch_document("open",
        new StringBuffer("/w ").append(displayString).toString());
      new File(Globals.stripQuotesFromString(
        Globals.parseFirstQuotedString(displayString))).delete();
    } else
      NativeWindows.launch_document("open", displayString);
  }
}
