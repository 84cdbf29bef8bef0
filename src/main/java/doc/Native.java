package doc;

/**
 * Operating system services: displaying, launching and printing documents
 * and running commands (NativeLinux, NativeWindows).
 */
public interface Native {

  boolean displayFile(String displayString, boolean wait, boolean remove);

  boolean executeCommand(String execString, boolean wait);

  boolean launchDocument(String verb, String launchString, boolean wait);

  boolean showPrintSetupDialog();

  boolean submitPrintRequest(String submitString);
}
