package comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import comm.msg.MArgBlock;
import comm.msg.MField;
import comm.msg.MFile;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import view.AppxControl;
import view.AppxTokenScan;
import view.Display;

/**
 * Jobs 13 and 14 on the stand-in's "Overlay and objects" screen: a field set
 * by the engine, the file and field lists and MAddItem, and the engine's
 * calls of a client object by handle.
 */
public class ObjectsTest extends StandInSession {

    @Before
    public void setUp() throws Exception {
        option(6, 4, "Engine says:");
    }

    /** The value of the field at a row (column 22). */
    private String field(int row) {
        Display d = standIn.view.lookupDisplay(22, row);   // none while a screen is replaced
        AppxControl c = d == null ? null : d.fieldAt(22, row);
        return c == null ? "" : c.getAppxText().trim();
    }

    /** Sends an option; waits for the text on a row (from 1) of the screen. */
    private void option(int option, int row, String text) throws Exception {
        standIn.io.sendOption(option, 0);
        assertTrue(text, StandIn.await(() -> standIn.doc.lookupScreenText(row, 1, 80).contains(text)));
    }

    /** Waits for the value of the field at a row (from 0). */
    private void shows(int row, String value) throws Exception {
        assertTrue(value + " in " + field(row), StandIn.await(() -> field(row).startsWith(value)));
    }

    private static JList list(Container c) {
        for (Component child : c.getComponents()) {
            JList l = child instanceof JList ? (JList) child : child instanceof Container ? list((Container) child) : null;
            if (l != null) return l;
        }
        return null;
    }

    @Test
    public void aSetFieldShowsItsValue() throws Exception {
        standIn.io.sendOption(31, 0);
        shows(3, "Set by the engine: RED");
    }

    @Test
    public void fileAndFieldListsMatchTheDescription() throws Exception {
        Vector files = standIn.io.fileList("DEM");
        List<String> names = new ArrayList<String>();
        for (Object f : files) names.add(((MFile) f).getFilename().trim() + ":" + ((MFile) f).getDesc().trim());
        assertEquals("[CUSTOMER:Customers, ORDER:Orders]", names.toString());
        names.clear();
        for (Object f : standIn.io.fieldList("DEM", ((MFile) files.get(1)).getFilename()))
            names.add(((MField) f).getFieldname().trim() + ":" + ((MField) f).getType());
        assertEquals("[ORDER NUMBER:5, ORDER DATE:4]", names.toString());
        assertTrue(standIn.io.fileList("XYZ").isEmpty());
        assertTrue(standIn.io.addItem("DEM", "ORDER DATE", 5, 10));
        assertFalse(standIn.io.addItem("DEM", "ORDER TOTAL", 5, 10));
    }

    @Test
    public void aMethodCalledByHandleRunsOnTheClientObjectAndItsResultReachesTheEngine() throws Exception {
        standIn.io.sendOption(32, 0);
        shows(3, "getSelectedIndex() returned 1");   // "Red", the field's text, is item 1
        AppxTokenScan scan = (AppxTokenScan) standIn.doc.objects.get(1);
        JList l = list(standIn.view.getContentPane());
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < l.getModel().getSize(); i++) items.add(l.getModel().getElementAt(i));
        assertEquals("[Red, Green, Blue, Yellow, Black]", items.toString());
        SwingUtilities.invokeAndWait(() -> {
            l.setSelectedIndex(2);
            scan.keyReleased(new KeyEvent(l, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        assertTrue(StandIn.await(() -> field(5).equals("Blue") && standIn.doc.objects.isEmpty()));
        assertEquals("Chose item 3: Blue", field(3));
    }

    @Test
    public void anUnknownHandleOrMethodIsAnsweredAsAnError() throws Exception {
        standIn.io.sendOption(32, 0);
        shows(3, "getSelectedIndex()");
        option(33, 12, "fly(3): error: java.lang.NoSuchMethodException: fly/1");
        assertTrue(standIn.doc.lookupScreenText(13, 1, 80).contains(
            "handle 99: error: java.lang.IllegalArgumentException: no object 99"));
    }

    @Test
    public void unsignedArgumentsAreWrittenAsTheyAreRead() throws Exception {
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(wire);
        w.writeInt(MArgBlock.UNSIGNED_BYTE);
        w.writeInt(1);
        w.writeByte(200);
        w.writeInt(MArgBlock.UNSIGNED_SHORT);
        w.writeInt(2);
        w.writeShort(60000);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(wire.toByteArray()));
        ByteArrayOutputStream again = new ByteArrayOutputStream();
        for (int i = 0; i < 2; i++) {
            MArgBlock arg = new MArgBlock();
            arg.read(in);
            arg.write(new DataOutputStream(again));
        }
        assertArrayEquals(wire.toByteArray(), again.toByteArray());
    }
}
