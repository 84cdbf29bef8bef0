package doc;

/**
 * Worker thread of NativeWindows.showPrintSetupDialog(): shows the Windows
 * printer setup dialog.
 */
final class NativeWindowsClosure2 extends Thread {

  NativeWindowsClosure2(NativeWindows outer) {
  }

  public void run() {
    NativeWindows.winprint_setup();
  }
}
