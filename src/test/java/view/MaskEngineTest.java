package view;

import static org.junit.Assert.*;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import javax.swing.JTextField;
import javax.swing.text.PlainDocument;
import org.junit.Test;

public class MaskEngineTest
{
	private static final JTextField SRC = new JTextField();
	private static final String DATE = "99/99/9999";

	private static KeyEvent typed(char c)
	{
		return new KeyEvent(SRC, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
	}

	private static KeyEvent key(int code)
	{
		return new KeyEvent(SRC, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
	}

	private static MaskEngine engine(String mask, int type)
	{
		MaskEngine m = new MaskEngine();
		m.setMask(mask);
		m.setDatatype(type);
		return m;
	}

	@Test
	public void dateTypingSkipsLiteralsAndRejectsBadCharacters()
	{
		MaskEngine m = engine(DATE, JMaskedTextField.datetype);
		StringBuffer d = new StringBuffer();
		assertEquals(0, m.initDisplay("", d));
		assertEquals("__/__/____", d.toString());
		d = new StringBuffer();
		assertEquals(1, m.processKey(typed('1'), 0, "__/__/____", d, 0, 0));
		assertEquals("1_/__/____", d.toString());
		d = new StringBuffer();
		assertEquals(3, m.processKey(typed('2'), 1, "1_/__/____", d, 1, 2));
		assertEquals("12/__/____", d.toString());
		assertEquals(-1, m.processKey(typed('x'), 3, "12/__/____", new StringBuffer(), 3, 4));
		assertEquals(-2, m.processKey(typed('/'), 3, "12/__/____", new StringBuffer(), 3, 4));
		// the last position filled: caret after it, encoded as -(caret + 3)
		d = new StringBuffer();
		assertEquals(-13, m.processKey(typed('0'), 9, "12/31/202 ", d, 9, 10));
		assertEquals("12/31/2020", d.toString());
		// a space empties the position, unless spaces are ignored
		d = new StringBuffer();
		assertEquals(1, m.processKey(typed(' '), 0, "12/31/2020", d, 0, 1));
		assertEquals("_2/31/2020", d.toString());
		m.setSpaceIgnored(true);
		assertEquals(-2, m.processKey(typed(' '), 0, "12/31/2020", new StringBuffer(), 0, 1));
	}

	@Test
	public void editingKeysMoveOverInputPositions()
	{
		MaskEngine m = engine(DATE, JMaskedTextField.datetype);
		String t = "12/31/2020";
		StringBuffer d = new StringBuffer();
		assertEquals(1, m.processKey(key(KeyEvent.VK_LEFT), 3, t, d, 3, 4));
		assertEquals(t, d.toString());
		assertEquals(3, m.processKey(key(KeyEvent.VK_RIGHT), 1, t, new StringBuffer(), 1, 2));
		assertEquals(-2, m.processKey(key(KeyEvent.VK_LEFT), 0, t, new StringBuffer(), 0, 1));
		assertEquals(0, m.processKey(key(KeyEvent.VK_HOME), 5, t, new StringBuffer(), 5, 5));
		assertEquals(9, m.processKey(key(KeyEvent.VK_END), 0, t, new StringBuffer(), 0, 0));
		assertEquals(9, m.lastFilterPosition());
		d = new StringBuffer();
		assertEquals(1, m.processKey(key(KeyEvent.VK_BACK_SPACE), 3, t, d, 3, 4));
		assertEquals("1_/31/2020", d.toString());
		d = new StringBuffer();
		assertEquals(3, m.processKey(key(KeyEvent.VK_DELETE), 3, t, d, 3, 4));
		assertEquals("12/_1/2020", d.toString());
		d = new StringBuffer();
		assertEquals(0, m.processKey(key(KeyEvent.VK_DELETE), 0, t, d, 0, 5));
		assertEquals("__/__/2020", d.toString());
	}

	@Test
	public void handledKeys()
	{
		MaskEngine m = engine(DATE, JMaskedTextField.datetype);
		assertTrue(m.isHandledKey(typed('1')));
		assertTrue(m.isHandledKey(key(KeyEvent.VK_BACK_SPACE)));
		assertFalse(m.isHandledKey(key(KeyEvent.VK_ENTER)));
		assertFalse(engine("", 0).isHandledKey(typed('1')));
		// case converters only (upper-case field without a mask): free text, upper-cased
		MaskEngine up = engine(">", JMaskedTextField.texttype);
		KeyEvent e = typed('a');
		assertFalse(up.isHandledKey(e));
		assertEquals('A', e.getKeyChar());
		assertEquals("ABC", up.getMatchedText("abc"));
	}

	@Test
	public void matchingCaseAndNumerics()
	{
		assertEquals("AB-12", engine(">LL-99", 0).getMatchedText("ab12"));
		assertEquals("AB-12", engine(">LL-99", 0).getMatchedText("ab-12"));
		MaskEngine n = engine("#####.99", JMaskedTextField.numbtype);
		assertEquals("-1234.56", n.getMatchedText("-1234.56"));
		assertEquals("12_45.6_", n.getMatchedText("12x45.6"));
		StringBuffer d = new StringBuffer();
		assertEquals(3, engine(">LL-99", 0).processKey(typed('b'), 1, "A_-__", d, 1, 2));
		assertEquals("AB-__", d.toString());
		assertEquals(-1, engine(">LL-99", 0).processKey(typed('5'), 0, "__-__", new StringBuffer(), 0, 1));
	}

	@Test
	public void stripMaskCompleteness()
	{
		MaskEngine m = engine(DATE, JMaskedTextField.datetype);
		StringBuffer d = new StringBuffer();
		assertTrue(m.stripMask("12/31/2020", d));
		assertEquals("12312020", d.toString());
		assertFalse(m.stripMask("12/3_/____", new StringBuffer()));
		assertTrue(m.stripMask("  /  /    ", new StringBuffer()));
		m.setIncludeLiterals(true);
		d = new StringBuffer();
		m.stripMask("12/31/2020", d);
		assertEquals("12/31/2020", d.toString());
		d = new StringBuffer();
		assertTrue(engine("XXXX", JMaskedTextField.texttype).stripMask("ab__", d));
		assertEquals("ab  ", d.toString());
	}

	@Test
	public void pasteAndCut()
	{
		MaskEngine m = engine(DATE, JMaskedTextField.datetype);
		String empty = "__/__/____";
		StringBuffer d = new StringBuffer();
		assertEquals(9, m.paste(empty, "12/31/2020", 0, d, 0, 0));
		assertEquals("12/31/2020", d.toString());
		d = new StringBuffer();
		assertEquals(4, m.paste(empty, "1231", 0, d, 0, 0));
		assertEquals("12/31/____", d.toString());
		assertEquals(-1, m.paste(empty, "1a", 0, new StringBuffer(), 0, 0));
		assertEquals(-2, m.paste(empty, "", 0, new StringBuffer(), 0, 0));
		d = new StringBuffer();
		assertEquals("12/31", m.cut("12/31/2020", 0, 5, d));
		assertEquals("__/__/2020", d.toString());
	}

	@Test
	public void documentsLimitLengthAndCase() throws Exception
	{
		FixedLengthPlainDocument f = new FixedLengthPlainDocument(3, true, SRC, null);
		f.insertString(0, "abcd", null);
		assertEquals("ABC", f.getText(0, f.getLength()));
		f.setMaxLength(5);
		f.setUpperCaseOnly(false);
		f.insertString(3, "xyz", null);
		assertEquals("ABCxy", f.getText(0, f.getLength()));
		PlainDocument l = new LimitedPlainDocument(4);
		l.insertString(0, "abc", null);
		l.insertString(0, "xyz", null);
		assertEquals("xabc", l.getText(0, l.getLength()));
	}

	@Test
	public void aFieldWithInitialTextWritesAnEditBackToItsDocument() throws Exception
	{
		PlainDocument doc = new PlainDocument();
		JMaskedTextField f = new JMaskedTextField(doc, "12312020", 10);
		f.setMask(DATE);
		assertEquals("12/31/2020", f.getText());
		f.gotFocus(null);
		f.setCaretPosition(0);
		f.processKey(new KeyEvent(f, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '0'));
		f.lostFocus(new FocusEvent(f, FocusEvent.FOCUS_LOST));
		assertEquals("02312020", doc.getText(0, doc.getLength()));
	}
}
