package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import comm.StandIn;
import comm.StandInSession;

import doc.Globals;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Files;

import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 5, 6, 7 and the preferences editor: menus, help, about and preferences.
 */
public class ClientCommandsTest extends StandInSession {

    private CharView view;

    @Before
    public void setUp() throws Exception {
        view = standIn.view;
    }

    private void command(String cmd) throws Exception {
        SwingUtilities.invokeAndWait(() -> view.actionPerformed(new java.awt.event.ActionEvent(view, 0, cmd)));
    }

    @Test
    public void aMenuChoiceReachesTheEngine() throws Exception {
        JMenu jobs = view.getJMenuBar().getMenu(0);
        assertEquals("Jobs", jobs.getText());
        assertEquals(6, jobs.getItemCount());
        SwingUtilities.invokeAndWait(jobs.getItem(0)::doClick);
        assertTrue(StandIn.await(() -> standIn.doc.lookupScreenText(3, 3, 15).equals("Name (required)")));
    }

    @Test
    public void aHelpClickAsksForTheItemClicked() throws Exception {
        command("help");
        GuiHelpPane pane = (GuiHelpPane) StandIn.all(CharView.topBox, GuiHelpPane.class).get(0);
        Component files = StandIn.button(view.getContentPane(), "Files");
        Point p = SwingUtilities.convertPoint(files, 2, 2, pane);
        SwingUtilities.invokeAndWait(() -> pane.dispatchEvent(
            new MouseEvent(pane, MouseEvent.MOUSE_RELEASED, 0, 0, p.x, p.y, 1, false, MouseEvent.BUTTON1)));
        assertTrue(StandIn.await(() -> standIn.doc.lookupScreenText(8, 14, 30).trim().equals("Help for option 2 (Files)")));
    }

    @Test
    public void aboutShowsTheEnginesPid() throws Exception {
        command("about");
        JTable table = (JTable) StandIn.all(view.aboutDialog.getContentPane(), JTable.class).get(0);
        assertEquals(Globals.getOptionValueString("lastPid"), table.getValueAt(1, 1));
        view.aboutDialog.dispose();
    }

    @Test
    public void preferencesAreSavedAndLockedOnesStayLocked() throws Exception {
        command("prefs");
        Frame sheet = null;
        for (Frame f : Frame.getFrames())
            if ("Client Preferences".equals(f.getTitle()) && f.isVisible()) sheet = f;
        JTable table = (JTable) StandIn.all(sheet, JTable.class).get(0);
        int autoTab = -1, host = -1;
        for (int r = 0; r < table.getRowCount(); r++) {
            if ("autoTabOut".equals(table.getValueAt(r, 0))) autoTab = r;
            if ("remoteHost".equals(table.getValueAt(r, 0))) host = r;
        }
        assertFalse(table.getModel().isCellEditable(host, 1));
        assertTrue(table.getModel().isCellEditable(autoTab, 1));
        table.getModel().setValueAt("false", autoTab, 1);
        final Frame f = sheet;
        SwingUtilities.invokeAndWait(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
        String ini = new String(Files.readAllBytes(tmp.getRoot().toPath().resolve("preferences.ini")));
        assertTrue(ini, ini.contains("autoTabOut=false"));
        f.dispose();
    }
}
