package doc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

/**
 * Reads and writes an INI file ("preferences.ini"): [section] lines, each
 * followed by its key=value lines.  Section and key names are matched
 * without regard to case.  The lines are kept as read, so comments and
 * unknown entries are written back unchanged.
 *
 * @see Globals
 */
class INIFile {

  private String fileName = null;
  private Vector lines = new Vector();

  /**
   * Sets the file and loads it.
   *
   * @return true if the file was read
   */
  boolean setIniFileName(String fileName) {
    this.fileName = fileName;
    lines = new Vector();
    BufferedReader br = null;
    try {
      br = new BufferedReader(new FileReader(fileName));
      String line;
      while ((line = br.readLine()) != null)
        lines.addElement(line);
      br.close();
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Returns the value of the key in the section, or defaultValue if absent.
   */
  String getIniString(String section, String key, String defaultValue) {
    int idx = findKey(section, key);
    if (idx < 0)
      return defaultValue;
    String line = (String) lines.elementAt(idx);
    return line.substring(line.indexOf('=') + 1).trim();
  }

  /**
   * Sets the key in the section, adding the section if needed.  A null value
   * removes the key.
   */
  void setIniString(String section, String key, String value) {
    int idx = findKey(section, key);
    if (value == null) {
      if (idx >= 0)
        lines.removeElementAt(idx);
      return;
    }
    String line = new StringBuffer(key).append("=").append(value).toString();
    if (idx >= 0) {
      lines.setElementAt(line, idx);
      return;
    }
    int start = findSection(section);
    if (start < 0) {
      lines.addElement(new StringBuffer("[").append(section).append("]")
        .toString());
      lines.addElement(line);
      return;
    }
    // After the last non-blank line of the section
    int pos = start + 1;
    for (int i = start + 1; i < lines.size() && !isSection(i); i++) {
      if (((String) lines.elementAt(i)).trim().length() > 0)
        pos = i + 1;
    }
    lines.insertElementAt(line, pos);
  }

  /**
   * Writes the lines back to the file, creating its directory if needed.
   */
  void save() {
    try {
      Secure.createDirs(new File(fileName).getAbsoluteFile().getParent());
      BufferedWriter bw = new BufferedWriter(new FileWriter(fileName));
      for (int i = 0; i < lines.size(); i++) {
        bw.write((String) lines.elementAt(i));
        bw.newLine();
      }
      bw.close();
    } catch (Exception e) {
      System.err.println(new StringBuffer("INIFile.save() file=").append(
        fileName).append(", Exception=").append(e).toString());
    }
  }

  private boolean isSection(int idx) {
    String line = ((String) lines.elementAt(idx)).trim();
    return line.startsWith("[") && line.indexOf(']') > 0;
  }

  /**
   * Returns the line index of the [section] header, or -1.
   */
  private int findSection(String section) {
    for (int i = 0; i < lines.size(); i++) {
      if (isSection(i)) {
        String line = ((String) lines.elementAt(i)).trim();
        if (line.substring(1, line.indexOf(']')).trim()
          .equalsIgnoreCase(section))
          return i;
      }
    }
    return -1;
  }

  /**
   * Returns the line index of the key in the section, or -1.
   */
  private int findKey(String section, String key) {
    int start = findSection(section);
    if (start < 0)
      return -1;
    for (int i = start + 1; i < lines.size() && !isSection(i); i++) {
      String line = (String) lines.elementAt(i);
      int eq = line.indexOf('=');
      if (eq > 0 && line.substring(0, eq).trim().equalsIgnoreCase(key))
        return i;
    }
    return -1;
  }
}
