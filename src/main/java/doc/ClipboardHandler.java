package doc;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * Reads and writes the text of the system clipboard.
 */
public class ClipboardHandler {

  /**
   * Returns the text on the clipboard, or null if it holds no text.
   */
  public static String getClipboardContents() {
    try {
      Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard()
        .getContents(null);
      if (contents != null
        && contents.isDataFlavorSupported(DataFlavor.stringFlavor))
        return (String) contents.getTransferData(DataFlavor.stringFlavor);
    } catch (Exception e) {
      System.err.println(new StringBuffer(
        "ClipboardHandler.getClipboardContents() Exception=").append(e)
        .toString());
    }
    return null;
  }

  /**
   * Puts the text on the clipboard.
   */
  public static void setClipboardContents(String s) {
    try {
      StringSelection selection = new StringSelection(s);
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection,
        selection);
    } catch (Exception e) {
      System.err.println(new StringBuffer(
        "ClipboardHandler.setClipboardContents() Exception=").append(e)
        .toString());
    }
  }
}
