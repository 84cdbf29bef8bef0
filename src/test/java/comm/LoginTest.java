package comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import doc.Globals;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import view.AppxMain;

/**
 * Job 2: logging in to the engine stand-in, remote and local.
 */
public class LoginTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn(tmp.getRoot());
    }

    @After
    public void tearDown() throws Exception {
        standIn.close();
    }

    /** Logs in, runs the server loop and checks the language, pid and constants that follow. */
    private void loginAndWait(String host, String user, String pass) throws Exception {
        assertEquals(0, standIn.connect(host, user, pass));
        assertTrue(standIn.io.connected());
        standIn.serve();
        assertTrue(StandIn.await(() -> standIn.doc.langId != null && Globals.getOptionValueString("lastPid") != null));
        assertEquals("ENG", new String(standIn.doc.langId.langId));
        assertEquals('Y', (char) standIn.doc.langId.ucsYes);
        assertTrue(Globals.getOptionValueString("lastPid").matches("\\d+\\.\\d+"));
        assertTrue(Globals.getCurrentGlobals().getServerConstants().containsKey("engine"));
    }

    @Test
    public void goodLoginReceivesLanguageAndPid() throws Exception {
        loginAndWait("localhost", "u", "p");
    }

    @Test
    public void refusedLoginAndNoEngineGiveTheirText() throws Exception {
        Globals.setOptionValue("remoteHost", "localhost");
        Globals.setOptionValue("remotePort", standIn.engine.getPort());
        Globals.setOptionValue("remoteUser", "u");
        Globals.setOptionValue("remotePassword", "wrong");
        AppxMain main = new AppxMain();
        main.getStartedFirst(null);
        assertFalse(main.connect(null));

        int code = standIn.connect("localhost", "u", "wrong");
        assertEquals(IOHandler.LOGIN_REFUSED, code);
        assertTrue(standIn.io.xlateMessage(code).contains("refused"));

        ServerSocket closed = new ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        code = standIn.io.connect("localhost", port, "u", "p", null, null, null, null, false, null);
        assertEquals(IOHandler.NO_ENGINE, code);
        assertFalse(standIn.io.connected());
    }

    @Test
    public void localModeStartsTheEngine() throws Exception {
        Globals.setOptionValue("enginePath", "stubs/appx-engine");
        loginAndWait("invoke", "stubs/appx-engine", "any");
    }
}
