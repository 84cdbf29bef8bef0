package view;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A plain document holding at most a given number of characters; text
 * beyond the limit is cut off with a beep.
 */
public class LimitedPlainDocument extends PlainDocument
{
	private int maxCharacters;

	public LimitedPlainDocument(int maxCharacters)
	{
		this.maxCharacters = maxCharacters;
	}

	public void insertString(int offs, String str, AttributeSet a)
		throws BadLocationException
	{
		if(str == null)
			return;
		int room = maxCharacters - getLength();
		if(str.length() > room)
		{
			Toolkit.getDefaultToolkit().beep();
			if(room <= 0)
				return;
			str = str.substring(0, room);
		}
		super.insertString(offs, str, a);
	}

	public void setMaxCharacters(int max)
	{
		maxCharacters = max;
	}
}
