package doc;

import java.io.File;

/**
 * File system and system property access that may be refused by a security
 * manager (as in an applet); a refusal is reported and ignored.
 */
class Secure {

  /**
   * Creates the directory and any missing parent directories.
   */
  static void createDirs(String path) {
    if (path == null)
      return;
    try {
      new File(path).mkdirs();
    } catch (SecurityException e) {
      System.err.println(new StringBuffer("Secure.createDirs() path=").append(
        path).append(", Exception=").append(e).toString());
    }
  }

  /**
   * Returns a system property, or null if it is not set or not readable.
   */
  static String getSystemProperty(String key) {
    try {
      return System.getProperty(key);
    } catch (SecurityException e) {
      System.err.println(new StringBuffer("Secure.getSystemProperty() key=")
        .append(key).append(", Exception=").append(e).toString());
      return null;
    }
  }
}
