package debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import doc.Globals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppxDebugTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private PrintStream oldErr;
  private ByteArrayOutputStream err = new ByteArrayOutputStream();
  private File dir;

  @Before
  public void setUp() throws IOException {
    Globals.reset();
    dir = tmp.newFolder();
    Globals.setOptionValue("userClientRoot", dir.getPath());
    oldErr = System.err;
    System.setErr(new PrintStream(err, true));
  }

  @After
  public void tearDown() {
    AppxDebug.stopSystemLog();
    System.setErr(oldErr);
    AppxDebug.debugMask = 0;
    Globals.setOptionValue("userClientRoot", (String) null);
    Globals.setOptionValue("debugLogLevel", (String) null);
  }

  @Test
  public void writesOnlyWhenTheMaskBitsAreSet() {
    AppxDebug.debugMask = 4 | 256;
    AppxDebug.log(1, "hidden message");
    AppxDebug.stack(2048);
    assertFalse(err.toString().contains("AppxDebug.stack()"));
    AppxDebug.log(256, "shown message");
    AppxDebug.stack(4);
    assertFalse(err.toString().contains("hidden message"));
    assertTrue(err.toString().contains("shown message"));
    assertTrue(err.toString().contains("AppxDebug.stack()"));
  }

  @Test
  public void systemLogKeepsMessagesAtOrAboveTheLogLevel() throws IOException {
    Globals.setOptionValue("debugLogLevel", 3); // Warning
    AppxDebug.debugMask = 1;
    AppxDebug.startSystemLog();
    AppxDebug.log(1, "info message", 1);
    AppxDebug.log(1, "error message", 4);
    AppxDebug.log(2, "masked message", 5);
    AppxDebug.stopSystemLog();
    String log = new String(Files.readAllBytes(new File(dir, "appx.log").toPath()));
    assertTrue(log.contains("[Error] error message"));
    assertFalse(log.contains("info message"));
    assertFalse(log.contains("masked message"));
  }

  @Test
  public void levelNoneOpensNoSystemLog() {
    Globals.setOptionValue("debugLogLevel", AppxDebug.severityText.length - 1);
    AppxDebug.startSystemLog();
    assertFalse(new File(dir, "appx.log").exists());
  }
}
