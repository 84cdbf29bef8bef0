package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import comm.StandIn;
import comm.StandInSession;

import java.awt.Container;
import java.awt.Point;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Job 3: the stand-in's screens shown as displays and controls at their cells.
 */
public class ScreenTest extends StandInSession {

    @Test
    public void mainMenuIsShownAtItsCellsAndAChoiceReplacesIt() throws Exception {
        final CharView view = standIn.view;
        Display top = CharView.topBox;
        assertEquals(new java.awt.Rectangle(0, 0, 80, 18), top.getCellBounds());
        assertEquals("APPX stand-in: main menu", ((AppxTitlebar) StandIn.all(top, AppxTitlebar.class).get(0)).getText());
        Container content = view.getContentPane();
        assertEquals(7, StandIn.all(content, MenuButton.class).size());
        assertEquals(1, StandIn.all(content, AppxLine.class).size());
        assertEquals(1, StandIn.all(content, AppxBox.class).size());
        assertEquals("Jobs of the APPX client", ((AppxLabel) StandIn.all(content, AppxLabel.class).get(0)).getAppxText());
        assertEquals("Welcome, u.", standIn.doc.lookupScreenText(3, 4, 11));

        // the "Files" button is at row 7, column 29 of the screen
        MenuButton files = StandIn.button(content, "Files");
        Point p = SwingUtilities.convertPoint(files, 0, 0, top);
        assertEquals(new Point(top.getInsets().left + 29 * CharView.charWidth, top.getInsets().top + 7 * CharView.charHeight), p);

        SwingUtilities.invokeAndWait(StandIn.button(content, "Data entry")::doClick);
        assertTrue(StandIn.await(() -> StandIn.button(view.getContentPane(), "Back") != null));
        assertEquals("Data entry", ((AppxTitlebar) StandIn.all(CharView.topBox, AppxTitlebar.class).get(0)).getText());
        assertEquals("Name (required)", standIn.doc.lookupScreenText(3, 3, 15));
        assertEquals(null, StandIn.button(view.getContentPane(), "Files"));
    }
}
