package doc;

/**
 * Worker thread of NativeWindows.showPrintSetupDialog(): shows the Windows
 * printer setup dialog.
 */
final class PrintSetupThread extends Thread {

  PrintSetupThread(NativeWindows outer) {
  }

  public void run() {
    NativeWindows.winprint_setup();
  }
}
