package view;

import java.awt.event.KeyEvent;

/**
 * The worker behind JMaskedTextField: lays text out on an input mask, checks
 * the keys typed and the text pasted against it and strips the mask again.
 * <p>
 * Mask characters: '9' a digit, '#' a digit or a sign, 'L' a letter, 'A' a
 * letter or digit, 'X' any character; '&gt;' upper-cases and '&lt;'
 * lower-cases the input positions that follow (they take no place in the
 * text). Every other character is a literal, e.g. "99/99/9999" for a date,
 * "99:99" for a time, "#####.99" for a number. An empty input position shows
 * as '_' (a space counts as empty too). A mask of case converters only (what
 * AppxFormatField sets for an upper-case field without a mask) leaves the
 * text free and only converts the case of what is typed.
 * <p>
 * Positions returned by paste/processKey: the input position to go to; -1 the
 * input is refused (beep); -2 nothing changed; processKey returns
 * -(caret + 3) when the last input position has been filled.
 */
class MaskEngine
{
	private static final char BLANK = '_';
	private static final String PLACEHOLDERS = "9#LAX";

	private String mask = "";
	/** per text position: the placeholder or literal of the mask */
	private char[] pos = new char[0];
	/** per text position: '>' upper, '<' lower case, 0 as typed */
	private char[] caseOf = new char[0];
	/** case of a mask without positions */
	private char freeCase = 0;
	private int datatype = JMaskedTextField.texttype;
	private boolean includeLiterals = false;
	private boolean spaceIgnored = false;

	MaskEngine()
	{
	}

	String getMask() { return mask; }

	void setMask(String m)
	{
		mask = (m == null) ? "" : m;
		StringBuffer p = new StringBuffer();
		StringBuffer c = new StringBuffer();
		char cur = 0;
		for(int i = 0; i < mask.length(); i++)
		{
			char ch = mask.charAt(i);
			if(ch == '>' || ch == '<')
				cur = ch;
			else
			{
				p.append(ch);
				c.append(cur);
			}
		}
		pos = p.toString().toCharArray();
		caseOf = c.toString().toCharArray();
		freeCase = cur;
	}

	int getDatatype() { return datatype; }
	void setDatatype(int type) { datatype = type; }
	boolean isIncludeLiterals() { return includeLiterals; }
	void setIncludeLiterals(boolean b) { includeLiterals = b; }
	boolean isSpaceIgnored() { return spaceIgnored; }
	void setSpaceIgnored(boolean b) { spaceIgnored = b; }

	private boolean isFree() { return pos.length == 0; }

	private boolean isInput(int i)
	{
		return PLACEHOLDERS.indexOf(pos[i]) >= 0;
	}

	/** first input position at or after from, -1 if none */
	private int nextInput(int from)
	{
		for(int i = Math.max(from, 0); i < pos.length; i++)
			if(isInput(i))
				return i;
		return -1;
	}

	/** last input position before the given one, -1 if none */
	private int prevInput(int before)
	{
		for(int i = Math.min(before, pos.length) - 1; i >= 0; i--)
			if(isInput(i))
				return i;
		return -1;
	}

	private static boolean accepts(char p, char c)
	{
		switch(p)
		{
			case '9': return Character.isDigit(c);
			case '#': return Character.isDigit(c) || c == '+' || c == '-';
			case 'L': return Character.isLetter(c);
			case 'A': return Character.isLetterOrDigit(c);
			default: return true;
		}
	}

	private static char convert(char mode, char c)
	{
		if(mode == '>')
			return Character.toUpperCase(c);
		if(mode == '<')
			return Character.toLowerCase(c);
		return c;
	}

	private String convertFree(String t)
	{
		if(freeCase == '>')
			return t.toUpperCase();
		if(freeCase == '<')
			return t.toLowerCase();
		return t;
	}

	/** the text as it stands on the mask: literals in place, empty inputs '_' */
	private StringBuffer layout(String text)
	{
		StringBuffer b = new StringBuffer();
		for(int i = 0; i < pos.length; i++)
		{
			char c = pos[i];
			if(isInput(i))
			{
				c = (i < text.length()) ? text.charAt(i) : BLANK;
				if(c == ' ')
					c = BLANK;
			}
			b.append(c);
		}
		return b;
	}

	private void clear(StringBuffer b, int from, int to)
	{
		for(int i = Math.max(from, 0); i < to && i < pos.length; i++)
			if(isInput(i))
				b.setCharAt(i, BLANK);
	}

	/**
	 * Matches raw data or already formatted text to the mask: a character
	 * equal to the literal in place is taken as that literal, a character
	 * not fitting its input position leaves it empty.
	 */
	String getMatchedText(String t)
	{
		if(mask.length() == 0)
			return t;
		if(isFree())
			return convertFree(t);
		StringBuffer b = new StringBuffer();
		int j = 0;
		for(int i = 0; i < pos.length; i++)
		{
			if(!isInput(i))
			{
				if(j < t.length() && t.charAt(j) == pos[i])
					j++;
				b.append(pos[i]);
				continue;
			}
			char c = (j < t.length()) ? t.charAt(j++) : BLANK;
			b.append(accepts(pos[i], c) && c != ' ' && c != BLANK
				? convert(caseOf[i], c) : BLANK);
		}
		return b.toString();
	}

	/** puts the text on the mask into newData, returns the first input position */
	int initDisplay(String t, StringBuffer newData)
	{
		newData.append(getMatchedText(t));
		if(isFree())
			return newData.length();
		return Math.max(nextInput(0), 0);
	}

	int lastFilterPosition()
	{
		return prevInput(pos.length);
	}

	/**
	 * Puts the input characters of text into newData (the literals too if
	 * includeLiterals); returns whether the data is complete: a date or time
	 * must be filled entirely or not at all.
	 */
	boolean stripMask(String text, StringBuffer newData)
	{
		if(isFree())
		{
			newData.append(convertFree(text));
			return true;
		}
		StringBuffer b = layout(text);
		int filled = 0, empty = 0;
		for(int i = 0; i < pos.length; i++)
		{
			char c = b.charAt(i);
			if(isInput(i))
			{
				if(c == BLANK)
				{
					empty++;
					c = ' ';
				}
				else
					filled++;
				newData.append(c);
			}
			else if(includeLiterals)
				newData.append(c);
		}
		if(datatype == JMaskedTextField.datetype
			|| datatype == JMaskedTextField.timetype)
			return empty == 0 || filled == 0;
		return true;
	}

	/** empties the selected input positions into newData, returns what was cut */
	String cut(String text, int selStart, int selEnd, StringBuffer newData)
	{
		if(isFree())
		{
			selEnd = Math.min(selEnd, text.length());
			selStart = Math.min(selStart, selEnd);
			newData.append(text.substring(0, selStart)).append(text.substring(selEnd));
			return text.substring(selStart, selEnd);
		}
		StringBuffer b = layout(text);
		selEnd = Math.min(selEnd, b.length());
		selStart = Math.min(selStart, selEnd);
		String cut = b.substring(selStart, selEnd).replace(BLANK, ' ');
		clear(b, selStart, selEnd);
		newData.append(b);
		return cut;
	}

	/**
	 * Fills the input positions from the caret (or the selection, emptied
	 * first) with clip; literals of the mask in clip are passed over.
	 * Returns the last position filled.
	 */
	int paste(String text, String clip, int caretPos, StringBuffer newData,
		int selStart, int selEnd)
	{
		if(clip == null || clip.length() == 0)
			return -2;
		if(isFree())
		{
			selEnd = Math.min(selEnd, text.length());
			selStart = Math.min(selStart, selEnd);
			newData.append(text.substring(0, selStart)).append(convertFree(clip))
				.append(text.substring(selEnd));
			return selStart + clip.length() - 1;
		}
		StringBuffer b = layout(text);
		int i = caretPos;
		if(selStart != selEnd)
		{
			clear(b, selStart, selEnd);
			i = selStart;
		}
		int last = -1;
		for(int j = 0; j < clip.length(); j++)
		{
			char c = clip.charAt(j);
			if(c == ' ' && spaceIgnored)
				continue;
			if(i < pos.length && !isInput(i) && c == pos[i])
			{
				i++;
				continue;
			}
			i = nextInput(i);
			if(i < 0)
				break;
			if(c == ' ' || c == BLANK)
				b.setCharAt(i, BLANK);
			else if(accepts(pos[i], c))
				b.setCharAt(i, convert(caseOf[i], c));
			else
				return -1;
			last = i++;
		}
		if(last < 0)
			return -2;
		newData.append(b);
		return last;
	}

	/**
	 * Whether processKey deals with the key: characters typed, and
	 * backspace, delete, left, right, home and end. With a mask of case
	 * converters only the field edits itself and a typed character just
	 * gets its case converted here.
	 */
	boolean isHandledKey(KeyEvent e)
	{
		if(mask.length() == 0)
			return false;
		if(isFree())
		{
			if(e.getID() == KeyEvent.KEY_TYPED)
				e.setKeyChar(convertFree(String.valueOf(e.getKeyChar())).charAt(0));
			return false;
		}
		if(e.isControlDown() || e.isMetaDown())
			return false;
		if(e.getID() == KeyEvent.KEY_TYPED)
			return !Character.isISOControl(e.getKeyChar());
		switch(e.getKeyCode())
		{
			case KeyEvent.VK_BACK_SPACE:
			case KeyEvent.VK_DELETE:
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_HOME:
			case KeyEvent.VK_END:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Applies a key to text at the caret (or the selection), newData gets
	 * the new text. A typed character goes to the first input position at
	 * or after the caret, overwriting it.
	 */
	int processKey(KeyEvent e, int caretPos, String text, StringBuffer newData,
		int selStart, int selEnd)
	{
		if(isFree())
			return -2;
		StringBuffer b = layout(text);
		boolean sel = selStart != selEnd;
		int cur = sel ? selStart : caretPos;
		int p;
		if(e.getID() == KeyEvent.KEY_TYPED)
		{
			char c = e.getKeyChar();
			if(Character.isISOControl(c) || (c == ' ' && spaceIgnored))
				return -2;
			if(sel)
				clear(b, selStart, selEnd);
			p = nextInput(cur);
			if(p < 0)
				return -1;
			if(c == ' ')
				b.setCharAt(p, BLANK);
			else if(accepts(pos[p], c))
				b.setCharAt(p, convert(caseOf[p], c));
			else if(p > 0 && pos[p - 1] == c && !isInput(p - 1))
				return -2;  //  the separator before this position: already there
			else
				return -1;
			newData.append(b);
			int next = nextInput(p + 1);
			return (next >= 0) ? next : -(p + 1 + 3);
		}
		boolean wide = selEnd - selStart > 1;
		switch(e.getKeyCode())
		{
			case KeyEvent.VK_LEFT: p = prevInput(cur); break;
			case KeyEvent.VK_RIGHT: p = nextInput(cur + 1); break;
			case KeyEvent.VK_HOME: p = nextInput(0); break;
			case KeyEvent.VK_END: p = prevInput(pos.length); break;
			case KeyEvent.VK_BACK_SPACE:
			case KeyEvent.VK_DELETE:
				if(wide)
				{
					clear(b, selStart, selEnd);
					p = nextInput(selStart);
				}
				else
				{
					p = (e.getKeyCode() == KeyEvent.VK_DELETE)
						? nextInput(cur) : prevInput(cur);
					if(p >= 0)
						b.setCharAt(p, BLANK);
				}
				break;
			default: return -2;
		}
		if(p < 0)
			return -2;
		newData.append(b);
		return p;
	}
}
