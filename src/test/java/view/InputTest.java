package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import comm.StandIn;
import comm.StandInSession;
import comm.TUpdateLangId;

import doc.Document;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.FocusManager;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * Job 4: the entry screen's fields, typed into, go back to the engine with Enter.
 */
public class InputTest extends StandInSession {

    @Before
    public void setUp() throws Exception {
        SwingUtilities.invokeAndWait(StandIn.button(standIn.view.getContentPane(), "Data entry")::doClick);
        assertTrue(StandIn.await(() -> CharView.topBox.fieldAt(20, 2) != null));
    }

    private void enter() throws Exception {
        SwingUtilities.invokeAndWait(StandIn.button(standIn.view.getContentPane(), "Enter")::doClick);
    }

    @Test
    public void typedValuesReachTheEngineAndComeBack() throws Exception {
        final Display d = CharView.topBox;
        assertTrue(d.fieldAt(20, 2) instanceof AppxFormatField);
        assertTrue(d.fieldAt(20, 3) instanceof AppxPassword);
        assertTrue(d.fieldAt(20, 6) instanceof AppxToggleButton);
        assertTrue(d.fieldAt(20, 7) instanceof AppxTextArea);
        assertTrue(d.fieldAt(20, 14) instanceof AppxSlider);
        assertEquals("12/10/2026", d.fieldAt(20, 5).getAppxText());
        assertEquals("first note", d.fieldAt(20, 7).getAppxText());
        SwingUtilities.invokeAndWait(() -> {
            ((AppxFormatField) d.fieldAt(20, 2)).setText("Bob");
            ((AppxPassword) d.fieldAt(20, 3)).setText("pw");
            ((AppxToggleButton) d.fieldAt(20, 6)).doClick();
        });
        enter();
        assertTrue(StandIn.await(() -> standIn.doc.lookupScreenText(3, 4, 30).trim().equals("Name (required): Bob")));
        assertEquals("Password: pw", standIn.doc.lookupScreenText(4, 4, 12));
        assertEquals("Active: N", standIn.doc.lookupScreenText(7, 4, 9));
        assertEquals("Amount: 100", standIn.doc.lookupScreenText(5, 4, 11));
    }

    @Test
    public void anEmptyRequiredFieldIsReportedWithTheCursorOnIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> ((AppxFormatField) CharView.topBox.fieldAt(20, 4)).setText("7"));
        enter();
        assertTrue(StandIn.await(() -> "Name is required".equals(standIn.view.getStatusText())));
        assertEquals(new java.awt.Point(20, 2), standIn.doc.cursor);
        assertEquals("7", CharView.topBox.fieldAt(20, 4).getAppxText().trim());
        assertFalse(Document.isLocked());
    }

    @Test
    public void aKeyOfTheEnginesKeymapSendsItsOption() throws Exception {
        final AppxFormatField name = (AppxFormatField) CharView.topBox.fieldAt(20, 2);
        SwingUtilities.invokeAndWait(() -> name.keyPressed(new java.awt.event.KeyEvent(name,
            java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_F3, java.awt.event.KeyEvent.CHAR_UNDEFINED)));
        assertTrue(StandIn.await(() -> StandIn.button(standIn.view.getContentPane(), "Data entry") != null));
    }

    @Test
    public void logicFieldsUseTheLanguagesYesAndNo() {
        CharView.document.langId = new TUpdateLangId("GER", 'J', 'j', 'N', 'n');
        AppxToggleButton t = new AppxToggleButton();
        t.setAppxText("J");
        assertTrue(t.isSelected());
        assertEquals("J", t.getAppxText());
        t.setAppxText("Y");
        assertEquals("N", t.getAppxText());
    }

    @Test
    public void areasShowTheTextTheyAreGiven() throws Exception {
        final AppxRtfArea[] rtf = new AppxRtfArea[1];
        final AppxTextArea notes = new AppxTextArea(CharView.topBox, 2, 10, false);
        SwingUtilities.invokeAndWait(() -> {
            rtf[0] = (AppxRtfArea) CharView.topBox.fieldAt(20, 12);
            rtf[0].setAppxText("{\\rtf1 see http://example.com}");
            notes.setAppxText("two lines");
        });
        javax.swing.text.Document shown = rtf[0].text.getDocument();
        assertEquals("see http://example.com", shown.getText(0, shown.getLength()).trim());
        assertEquals("two lines", notes.getAppxText());
    }

    @Test
    public void aFieldEnabledAgainGetsItsColourBack() throws Exception {
        final AppxFormatField name = (AppxFormatField) CharView.topBox.fieldAt(20, 2);
        final Color colour = name.getBackground();
        SwingUtilities.invokeAndWait(() -> {
            name.setEnabled(false);
            name.setEnabled(false);
            name.setEnabled(true);
        });
        assertEquals(colour, name.getBackground());
    }

    @Test
    public void aKeyPressedBeforeTheEnginesAnswerWaitsForIt() throws Exception {
        final AppxFormatField name = (AppxFormatField) CharView.topBox.fieldAt(20, 2);
        final MenuButton back = StandIn.button(standIn.view.getContentPane(), "Back");
        SwingUtilities.invokeLater(() -> {
            back.doClick();
            FocusManager.getCurrentManager().processKeyEvent(name,
                new KeyEvent(name, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
        });
        assertTrue(StandIn.await(() -> StandIn.button(standIn.view.getContentPane(), "Files") != null));
    }
}
