package engine;

import comm.msg.MFunction;

import java.io.IOException;

/**
 * Part of the APPX engine STAND-IN: one job of its main menu, with its
 * screens and the requests of the client that it answers.
 */
interface Job {

    /** Sends the job's first screen. */
    void show(AppxEngine.Session s) throws IOException;

    /**
     * Answers an option sent on the job's screen with the next screen;
     * false hands the session back to the main menu.
     */
    boolean option(AppxEngine.Session s, int option) throws IOException;

    /**
     * Answers a request frame of the client (its header read); false when
     * this job does not serve that type.
     */
    default boolean request(AppxEngine.Session s, MFunction header) throws IOException {
        return false;
    }
}
