package comm;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * The base of the tests that each run a session of the engine stand-in,
 * started at its main menu before the test and ended after it.
 */
public abstract class StandInSession {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected StandIn standIn;

    @Before
    public void startSession() throws Exception {
        standIn = StandIn.session(tmp.getRoot());
    }

    @After
    public void endSession() throws Exception {
        standIn.close();
    }
}
