package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import doc.Document;
import doc.Globals;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.junit.Test;

public class AppxControlUtilsTest {

	private static KeyEvent typed(JTextField source, char c) {
		return new KeyEvent(source, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
	}

	/** An option typed by number in a field goes to the view, not into the field. */
	@Test
	public void optionSequenceIsTakenFromTheField() {
		Globals.reset();
		CharView view = new CharView(new Document(80, 25), null, false, "Monospaced", "default");
		Display parent = new Display(view, null);
		JTextField field = new JTextField();

		KeyEvent plain = typed(field, '5');
		assertTrue(AppxControlUtils.keyTyped(plain, parent));
		assertFalse(plain.isConsumed());

		KeyEvent quote = typed(field, '`');
		assertFalse(AppxControlUtils.keyTyped(quote, parent));
		assertTrue(quote.isConsumed());
		KeyEvent digit = typed(field, '2');
		assertFalse(AppxControlUtils.keyTyped(digit, parent));
		assertEquals(2, view.seqIdx);

		KeyEvent letter = typed(field, 'a');
		assertTrue(AppxControlUtils.keyTyped(letter, parent));
		assertEquals(0, view.seqIdx);
		view.dispose();
	}
}
