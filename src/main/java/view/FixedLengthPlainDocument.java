package view;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * A plain document holding at most a given number of characters, optionally
 * upper-casing what is inserted; text beyond the length is cut off with a
 * beep of the owning field.
 */
public class FixedLengthPlainDocument extends PlainDocument
{
	private int maxLength;
	private boolean upperCaseOnly;
	private final JTextComponent owner;

	public FixedLengthPlainDocument(int maxLen, boolean upperCase,
		JTextComponent owner, Display parent)
	{
		this.maxLength = maxLen;
		this.upperCaseOnly = upperCase;
		this.owner = owner;
	}

	public void insertString(int offs, String str, AttributeSet a)
		throws BadLocationException
	{
		if(str == null)
			return;
		if(upperCaseOnly)
			str = str.toUpperCase();
		int room = maxLength - getLength();
		if(str.length() > room)
		{
			owner.getToolkit().beep();
			if(room <= 0)
				return;
			str = str.substring(0, room);
		}
		super.insertString(offs, str, a);
	}

	public void setMaxLength(int len)
	{
		maxLength = len;
	}

	public void setUpperCaseOnly(boolean up)
	{
		upperCaseOnly = up;
	}
}
