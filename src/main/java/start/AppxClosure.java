package start;

/**
 * The thread of Appx.init() that starts the client as an applet (init2).
 */
final class AppxClosure extends Thread {
  final Appx appx;

  AppxClosure(Appx appx) {
    this.appx = appx;
  }

  public void run() {
    appx.init2();
  }
}
