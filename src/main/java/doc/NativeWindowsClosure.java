package doc;

import java.io.File;

/**
 * Worker thread of NativeWindows.displayFile(): opens lastDisplayString with
 * the "open" verb and, when lastRemove is set, waits for it and deletes the
 * file.
 */
final class NativeWindowsClosure extends Thread {

  NativeWindowsClosure(NativeWindows outer) {
  }

  public void run() {
    String displayString = NativeWindows.lastDisplayString;
    boolean remove = NativeWindows.lastRemove;

    if (remove) {
      NativeWindows.launch_document("open",
        new StringBuffer("/w ").append(displayString).toString());
      new File(Globals.stripQuotesFromString(
        Globals.parseFirstQuotedString(displayString))).delete();
    } else
      NativeWindows.launch_document("open", displayString);
  }
}
