package doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import debug.AppxDebug;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GlobalsIniTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @After
  public void restoreDefaults() {
    Globals.setOptionValue("screenRows", (String) null);
    Globals.setOptionValue("showOptionNumbers", (String) null);
    Globals.setOptionValue("caretColor", (String) null);
  }

  private File ini(String text) throws IOException {
    File f = tmp.newFile("preferences.ini");
    Files.write(f.toPath(), text.getBytes());
    return f;
  }

  @Test
  public void readsTheOptionsOfTheProfileNamedInTheFile() throws IOException {
    File f = ini("[Default:]\nprofileName=Work\n[Default:Startup]\nscreenRows=40\n"
      + "[Work:Startup]\nscreenRows=30\n[work:options]\nShowOptionNumbers = true\n");
    Globals.setIniFile(f.getPath(), null);
    assertEquals(30, Globals.getOptionValueInteger("screenRows"));
    assertTrue(Globals.getOptionValueBoolean("showOptionNumbers"));
  }

  @Test
  public void saveWritesChangesBackAndANullValueRemovesTheKey() throws IOException {
    File f = ini("; kept\n[Default:Startup]\nscreenRows=30\n[Default:Options]\nshowOptionNumbers=true\n");
    Globals.setIniFile(f.getPath(), null);
    Globals.setOptionValue("screenRows", "25", true);
    Globals.setOptionValue("showOptionNumbers", "false", true); // the default: saved as null
    Globals.setOptionValue("caretColor", "#FF0000", true); // section not in the file yet
    Globals.save(null);
    String text = new String(Files.readAllBytes(f.toPath()));
    assertTrue(text.contains("; kept"));
    assertTrue(text.contains("screenRows=25"));
    assertFalse(text.contains("screenRows=30"));
    assertFalse(text.contains("showOptionNumbers"));
    assertTrue(text.contains("[Default:UIDefaults]" + System.lineSeparator() + "caretColor=#FF0000"));
  }

  @Test
  public void theEditorOfALaterSectionGivesEachRowTheEditorOfItsOption() {
    PropertySheet sheet = new PropertySheet(false, "Debug");
    SwingUtilities.getWindowAncestor(sheet).dispose();
    JTable table = (JTable) ((JScrollPane) sheet.getComponent(0)).getViewport().getView();
    assertEquals("debugNotifyLevel", table.getValueAt(2, 0));
    JComboBox choices = (JComboBox) ((DefaultCellEditor) table.getCellEditor(2, 1)).getComponent();
    assertEquals(AppxDebug.severityText[0], choices.getItemAt(0));
  }
}
