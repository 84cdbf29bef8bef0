package view;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * focus listener of a JMaskedTextField: hands focus changes to the field
 */
final class JMaskedTextFieldFocusListener extends FocusAdapter
{
	private final JMaskedTextField field;

	JMaskedTextFieldFocusListener(JMaskedTextField field)
	{
		this.field = field;
	}

	public void focusGained(FocusEvent e)
	{
		field.gotFocus(e);
	}

	public void focusLost(FocusEvent e)
	{
		field.lostFocus(e);
	}
}
