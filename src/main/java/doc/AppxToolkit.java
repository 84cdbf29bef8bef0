package doc;

/**
 * Answers which look the controls are drawn in, from the guiLook option:
 * "web" is the flat web look; "appx" (AppxLookAndFeel, a Windows look) and
 * "windows" are Windows looks.
 */
public class AppxToolkit {

  public static boolean isWebLook() {
    return "web".equalsIgnoreCase(Globals.getOptionValueString("guiLook"));
  }

  public static boolean isWindowsLook() {
    String look = Globals.getOptionValueString("guiLook");
    return "appx".equalsIgnoreCase(look) || "windows".equalsIgnoreCase(look);
  }
}
