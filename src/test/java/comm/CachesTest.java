package comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import comm.msg.MToken;
import comm.msg.MTokenItem;

import doc.Document;
import doc.Globals;
import doc.TokenCache;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import view.AppxComboBox;
import view.AppxLabel;
import view.MenuButton;

/**
 * Jobs 11 and 12: the images and the token list of the stand-in's screen
 * come from the engine in a first session and from the client's disk caches
 * in the next; a changed file (a new signature) is fetched again.
 */
public class CachesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandIn standIn;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = tmp.newFolder("engine");
        new File(data, "res").mkdir();
        for (String f : new String[] {"tokens.txt", "res/1.png", "res/2.png"})
            Files.copy(new File("stubs/engine", f).toPath(), new File(data, f).toPath());
        System.setProperty("engine.data", data.getPath());
        standIn = new StandIn(tmp.getRoot());
        Globals.setOptionValue("resourceCachePath", tmp.newFolder("Resource").getPath());
        Globals.setOptionValue("tokenCachePath", tmp.newFolder("Token").getPath());
    }

    @After
    public void tearDown() throws Exception {
        standIn.close();
        System.clearProperty("engine.data");
    }

    private Component find(Container c, Class type, boolean withIcon) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (!withIcon || (child instanceof AppxLabel
                ? ((AppxLabel) child).getIcon() : ((MenuButton) child).getIcon()) != null)) return child;
            Component f = child instanceof Container ? find((Container) child, type, withIcon) : null;
            if (f != null) return f;
        }
        return null;
    }

    /** A new client session on the job's screen; its token field once its images are shown. */
    private AppxComboBox session() throws Exception {
        if (standIn.io != null) standIn.io.disconnect();
        assertEquals(0, standIn.connect("localhost", "u", "p"));
        standIn.serve();
        Container root = standIn.view.getContentPane();
        assertTrue(StandIn.await(() -> standIn.screen().contains("Choose a job") && find(root, MenuButton.class, false) != null));
        option(5, "Served in this session");
        assertTrue("picture", find(root, AppxLabel.class, true) != null);
        assertTrue("button image", find(root, MenuButton.class, true) != null);
        return (AppxComboBox) find(root, AppxComboBox.class, false);
    }

    /** Sends an option as a button does; waits for the screen that answers it to be shown. */
    private void option(int option, String expect) throws Exception {
        SwingUtilities.invokeAndWait(() -> standIn.view.accessServer(option));
        assertTrue(expect + " in\n" + standIn.screen(), StandIn.await(() -> standIn.screen().contains(expect) && !Document.isLocked()));
    }

    @Test
    public void fetchedOnceThenFromTheDiskCacheAndAgainWhenTheSignatureChanges() throws Exception {
        AppxComboBox colours = session();
        assertEquals(5, colours.getItemCount());
        assertEquals("Red", colours.getAppxText());
        SwingUtilities.invokeAndWait(() -> colours.setSelectedItem("Blue"));
        option(304, "Colour sent: Blue");
        assertTrue(standIn.screen().contains("Served in this session: 2 resource and 1 token request(s)"));

        assertEquals(5, session().getItemCount());
        option(31, "Served in this session: 0 resource and 0 token request(s)");

        Files.copy(new File(data, "res/2.png").toPath(), new File(data, "res/1.png").toPath(),
            StandardCopyOption.REPLACE_EXISTING);
        File tokens = new File(data, "tokens.txt");
        Files.write(tokens.toPath(), new String(Files.readAllBytes(tokens.toPath())).replace("Black", "Purple").getBytes());
        assertEquals("Purple", session().getItemAt(4));
        option(31, "Served in this session: 1 resource and 1 token request(s)");
    }

    @Test
    public void aTokenGroupThatCouldNotBeLoadedIsLoadedOnTheNextCall() throws Exception {
        session();   // leaves the group in the token cache folder
        String sig = standIn.screen().replaceAll("(?s).*DEM 01 COLORS (\\w+).*", "$1");
        File cached = new File(Globals.getOptionValueString("tokenCachePath"), "dem01colors");
        File away = new File(tmp.getRoot(), "dem01colors");
        assertTrue(cached.renameTo(away));
        standIn.io.disconnect();   // neither the disk nor the engine can give it now
        TokenCache tokens = new TokenCache(standIn.io, standIn.doc);
        assertNull(tokens.getTokenElementsArray("DEM", "01", "COLORS", sig, 1));
        assertTrue(away.renameTo(cached));
        assertEquals(5, tokens.getTokenElementsArray("DEM", "01", "COLORS", sig, 1).length);
    }

    @Test
    public void aTokenValueMayBeEmpty() throws Exception {
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(wire);
        w.writeInt(1);   // one value: id, group, an empty text
        w.writeInt(1);
        w.writeShort(1);
        w.writeShort(0);
        MToken token = new MToken();
        token.read(new DataInputStream(new ByteArrayInputStream(wire.toByteArray())));
        assertEquals("", ((MTokenItem) token.getTokenBlock().elementAt(0)).getVal());
    }

    @Test
    public void aResourceCutShortIsAnErrorAndLeavesNoFileInTheCache() throws Exception {
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        DataOutputStream r = new DataOutputStream(reply);
        r.writeBytes("DEM01R1234567 ");   // ap, version, cache id, state
        r.writeByte(TResource.RES_LOC_DIRECT);
        r.writeByte(0);
        r.writeInt(5000);
        r.write(new byte[100]);           // then the connection ends
        File cache = tmp.newFolder("cut");
        TResource res = new TResource("DEM.01.R1234567.1", "0.1.1", cache.getPath() + "/1.");
        res.setStreams(new ByteArrayInputStream(reply.toByteArray()), new ByteArrayOutputStream());
        try {
            res.start();
            fail("no error");
        } catch (IOException e) {
        }
        assertEquals(0, cache.list().length);
    }
}
