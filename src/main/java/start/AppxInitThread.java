package start;

/**
 * The thread of Appx.init() that starts the client as an applet (init2).
 */
final class AppxInitThread extends Thread {
  final Appx appx;

  AppxInitThread(Appx appx) {
    this.appx = appx;
  }

  public void run() {
    appx.init2();
  }
}
