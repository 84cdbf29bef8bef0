package view;

import doc.Globals;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.StringCharacterIterator;

import javax.swing.FocusManager;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class JMaskedTextField extends JTextField
{
	public static final int
		texttype = 0,
		numbtype = 1,
		datetype = 2,
		timetype = 3;
	/****************
	*	member variables
	****************/
	private Color
		colorSaveFg = null,
		colorSaveBg = null,
		disabledFg,
		disabledBg,
		enabledFg,
		enabledBg;

	//  the document actually displayed by the field; these and _document are
	//  set by setDocument, which the super constructor calls: no initialisers
	private PlainDocument _myDoc;
	private DocumentListener _docListener;

	private MaskEngine _maskEngine = new MaskEngine();    //purely a worker
	private FocusAdapter _focusListener = null;
	private Document _document;  //my alternate document
	private boolean
		//  flag for disabling the document listener ivars
		//  for manipulations by myself
		_docListenerDisabled = false,
		//  set when the user has edited the field
		_activity = false,
		//  completeness of the data
		_dataComplete = true,
		//  whether the field currently has focus
		_haveFocus = false,
		_keyPressed = false;  //set by the first KEY_PRESSED event until
	//the key is released
	private int
		_firstInputPos = 0;
	//  number of the first input position of the mask

	private boolean debug = false;

	/****************
	*	public methods
	****************/

	/**
	*  Installs the focus listener when the component is added
	*  to a parent component.
	**/
	public synchronized void addNotify()
	{
		// The listener is installed only once and removeNotify drops it, so repeated add/remove
		// cycles never stack listeners.
		if(_focusListener == null)
		{
			_focusListener = new JMaskedTextFieldFocusListener(this);
			addFocusListener(_focusListener);
		}
		super.addNotify();    //let parent handle the event
	}

	protected void badLocException()
	{
		getToolkit().beep();
		System.out.println(
			"Bad Location Exception in JMaskedTextField");
	}

	public synchronized void cut(Clipboard clipboard)
	{
		/****************
		*  This method is 'reimplemented' here to handle masks in the
		*  clipboard data
		****************/
		if(!isEditable())
			return;
		StringBuffer newData= new StringBuffer();
		int selStart = getSelectionStart();
		//  put what was cut on the clipboard in my format
		StringSelection strSelect = new StringSelection(
			_maskEngine.cut(
				getText(),
				selStart,
				getSelectionEnd(),
				newData)
			);
		_activity = true; //be pessimistic
		clipboard.setContents(strSelect, strSelect);
		//  update myself
		super.setText(newData.toString());
		//  place the cursor at the cut position
		setCaretPosition(selStart);
	}

	public void cut()
	{
		// With an empty mask the plain text field behaviour applies.
		if(getMask().equals(""))  //  empty mask means free masking
			super.cut();
		else
			cut(Toolkit.getDefaultToolkit().getSystemClipboard());
	}

	protected void docChange(DocumentEvent e)
	{
		if(_docListenerDisabled)
			return;
	}

	protected void docInsert(DocumentEvent e)
	{
		if(_docListenerDisabled)
			return;
		// Any insert into the caller's document reformats its whole content through the mask into
		// the display.
		String data = "";
		try
		{
			data = _document.getText(0, _document.getLength());
		}
		catch(BadLocationException ex)
		{
			badLocException();
		}
		//  map / format ...
		setMaskedText(data);
	}

	protected void docRemove(DocumentEvent e)
	{
		if(_docListenerDisabled)
			return;
		//  bypass the mask handling:
		super.setText("");
	}

	public String getCleanText()
	{
		// Every '_' in the display becomes a space, so "12_4" gives "12 4".
		return super.getText().replace('_', ' ');
	}

	/**
	*  returns my datatype
	**/
	public int getDatatype()
	{
		return _maskEngine.getDatatype();
	}

/**
  *  get/set the disabled color
**/
	public Color getDisabledBackground() { return disabledBg;}
	public Color getDisabledForeground() { return disabledFg;}

	public String getMask(){ return _maskEngine.getMask();}

	/**
	*  Matches the passed text to the current mask.
	*  @param  t = the text to match
   **/
	protected String getMatchedText(String t)
	{
		return _maskEngine.getMatchedText(t);
	}
	/**
	 * Counts the case markers '<' and '>' in the mask; the mask ">AA<aa" gives 2. paste subtracts
	 * this count from a negative position.
	 */
	private int getNumberOfCaseConvertors()
	{
		int retInt = 0;
		StringCharacterIterator iter = new StringCharacterIterator(getMask());
		for(char c = iter.first(); c != StringCharacterIterator.DONE; c = iter.next())
		{
			if(c == '<' || c == '>')
				retInt += 1;
		}
		return retInt;
	}
	public synchronized String getUnmaskedText()
	{
		if(getMask().equals(""))  //  empty mask means free masking
			return getText();
		//  stripMask reports whether the data is complete
		StringBuffer newData= new StringBuffer();
		// This also refreshes _dataComplete, which isDataComplete relies on.
		_dataComplete = _maskEngine.stripMask( getText(), newData);
		return newData.toString();
	}

	/**
	*  Overwrite this if special handling may be desired
	**/
	protected void gotFocus(FocusEvent e)
	{
		_activity = false;  //  no key pressed
		_haveFocus = true;
		try
		{
			// An empty field shows the bare mask on entry, so the user sees the input positions.
			if(getText().length() == 0) //  prepare myself with mask, if any
				setMaskedText("");
			else
				if(isEditable())
					//  select the next input location, if there is a valid
					//  input location left
					if(!getMask().equals(""))
						if(getCaretPosition() <= _maskEngine.lastFilterPosition())
							select(getCaretPosition() + 1, getCaretPosition());
		}
		catch(NullPointerException e1){}
	}

	public boolean isDataComplete()
	{
		//  if a free mask (if getMask().equals( "")) then all OK
		if(getMask().equals(""))
			return true;
		//  if all data on the mask have been entered (and the last
		//  call to stripMask knew that...):
		if(!_dataComplete)
		{
			//  if no keypress happened, return true
			if(!_activity)
				return true;
			//  stripMask, but no data should be copied:
			_dataComplete = _maskEngine.stripMask( getText(), new StringBuffer());
		}
		return _dataComplete;
	}

	public boolean isIncludeLiterals()
	{
		return _maskEngine.isIncludeLiterals();
	}
	public boolean isSpaceIgnored()
	{
		return _maskEngine.isSpaceIgnored();
	}

	/**
	*  Construct an empty JMaskedTextField with a specified number of columns.
	*
	*  @param columns the number of columns to use to calculate
	*                 the preferred width;
	*                 if columns is set to 0, the preferred width will
	*                 be whatever naturally results from the component
	*                 implementation
	**/
	public JMaskedTextField( int columns)
	{
		this("", columns);
	}

	/**
	*  @param initialText the initial string to display
	*  @param columns     the number of columns to use to calculate
	*                     the preferred width;
	*                     if columns is set to zero, the preferred width
	*                     will be whatever naturally results from the
	*                     component implementation
	**/
	public JMaskedTextField( String initialText, int columns)
	{
		this(  null, initialText, columns);
	}

	/**
	*  @param initialText the initial string to display
	**/
	public JMaskedTextField( String initialText)
	{
		// Defaults to 256 columns for the preferred width.
		this( initialText, 256);  //  default width of 256 columns
	}

	/**
	*  @param doc a document to use
	*  @param columns     the number of columns to use to calculate
	*                     the preferred width;
	*                     if columns is set to zero, the preferred width
	*                     will be whatever naturally results from the
	*                     component implementation
	**/
	public JMaskedTextField(
		Document doc,
		String initialText,
		int columns)
	{
		super(
				doc,
				initialText,
				columns);
	}
 /**
  *  Writes the unmasked text back to the document after an edit.
**/
	protected void lostFocus(FocusEvent e)
	{
		// Only a field that had focus, was edited and is editable writes back, so tabbing through
		// a field leaves its document untouched.
		if(_haveFocus)
		{
			_haveFocus = false;
			if(isEditable() && _activity)
				try
				{
					_docListenerDisabled = true;
					_document.remove(0, _document.getLength());
					//  insert without applying a mask
					_document.insertString( 0, getUnmaskedText(), null);
					processFocusEvent(e);
				}
				catch(BadLocationException ex)
				{
					badLocException();
				}
				finally
				{
					_docListenerDisabled = false;
				}
		}
	}

	public synchronized void paste(Clipboard clipboard)
	{
		/****************
		*  This method is 'reimplemented' here to handle masks in the
		*  clipboard data; first, we receive the clipboard content
		*  and try to process it acc. to our mask, secondly we give
		*  it back.
		***************/
		if(!isEditable())
			return;
		_activity = true;  //  pessimistic assumption
		StringBuffer newData= new StringBuffer();
		String data = "";
		try
		{
			data = (String)clipboard.getContents(this).
				getTransferData(DataFlavor.stringFlavor);
		}
		catch(Exception e){}
		int pos = getCaretPosition();
		int selStart = getSelectionStart();
		int selEnd = getSelectionEnd();
		//  update myself
		int newpos = _maskEngine.paste( getText(), data, pos, newData,
			selStart, selEnd);
		// -1 means the clipboard data does not fit the mask: beep and leave the text unchanged. -2
		// leaves it unchanged silently.
		if(newpos == -1)
		{
			 getToolkit().beep();
			 return;
		}
		if(newpos == -2)
			return;
		super.setText(newData.toString());
		//  set the cursor
		if(newpos >= 0)
			select(newpos + 1, newpos);
		else
		{
			select(0,0);
			newpos -= getNumberOfCaseConvertors();
			if(newpos == -1)   //  no valid position set
				;
			else
				setCaretPosition(newpos + 1000);
		}
	}
	/**
	*  Just a handler, the method that counts is paste(Clipboard)
	**/
	public void paste()
	{
		if(getMask().equals(""))  //  empty mask means free masking
			super.paste();
		else
			paste(Toolkit.getDefaultToolkit().getSystemClipboard());
	}

	/**
	*  This method is subclassed here for preventing the formatted
	*  text from being edited by the superclass
	**/
	protected void processComponentKeyEvent(KeyEvent e)
	{
		//  don't act on alt-key combos
		if(e.isAltDown())
			return;
		_activity = true;
		switch(e.getID())
		{
			case KeyEvent.KEY_TYPED:
			{
				if(_maskEngine.isHandledKey(e) && isEditable())
				{
					processKey(e);
				}
				else
					super.processComponentKeyEvent(e);
			} break;
			case KeyEvent.KEY_PRESSED:
			{
				if(_maskEngine.isHandledKey(e) && isEditable())
				{
					e.consume();
					// The first press of a handled key only sets the flag. Further presses before
					// the release, as with auto-repeat, run processKey, but only for control keys.
					// The press is consumed either way so the superclass never edits the masked
					// text.
					if(_keyPressed)
					{
						//only control keys are handled here
						if(Globals.isISOControl((char)e.getKeyCode()))
							processKey(e);
					}
					else
						_keyPressed = true;
				}
				else
					super.processComponentKeyEvent(e);
			} break;
			case KeyEvent.KEY_RELEASED:
			{
				// Releasing any key ends the repeat state, so the next press is treated as a first
				// press again.
				_keyPressed = false;
				if(_maskEngine.isHandledKey(e) && isEditable())
				{
					//only control keys are handled here
					if(Globals.isISOControl((char)e.getKeyCode()))
						processKey(e);
				}
				else
					super.processComponentKeyEvent(e);
			} break;
		}
	}
	/**
	*  KeyListener part !!
	**/
	protected void processKey(KeyEvent e)
	{
		_activity = true;
		e.consume();
		StringBuffer newData= new StringBuffer("");
		String data = getText();
		int selStart = getSelectionStart();
		//  update myself
		int newpos = _maskEngine.processKey(
			e,
			getCaretPosition(),
			data,
			newData,
			selStart,
			getSelectionEnd());
		// Result codes: -1 rejects the key with a beep and keeps the text; -2 keeps the text
		// silently; 0 or more puts the caret after newpos with that one character selected.
		if(newpos == -1)   //beep with the loudspeaker
			getToolkit().beep();
		else
			if( newpos != -2)
			{
				super.setText(newData.toString());
				//  set the cursor
				if( newpos >= 0)
				{
					setCaretPosition(newpos + 1);
					moveCaretPosition(newpos);
				}
				else
				{
					select(0,0);
					//  a negative position encodes the caret offset
					setCaretPosition((newpos + 3) * -1);
					if(Globals.getOptionValueBoolean("autoTabOut"))
					{
						FocusManager fm = FocusManager.getCurrentManager();
						if(fm instanceof AppxFocusManager)
							((AppxFocusManager) fm).focusNextComponentTypeout(e.getComponent());
						else
							fm.focusNextComponent(e.getComponent());
					}
				}
			}
	}

	/**
	*  Removes the focus listener when the component leaves its parent.
	**/
	public synchronized void removeNotify()
	{
		if(_focusListener != null)
		{
			removeFocusListener(_focusListener);
			_focusListener = null;
		}
		//  let the parent handle the event:
		super.removeNotify();
	}

	/**
		*  Sets the background color of this component.
		*  @param c in the method description of class Component
		**/
	public void setBackground(Color c)
	{
		// Every background set, even while disabled, is remembered as the enabled colour. Set the
		// enabled colours first, then the disabled ones.
		enabledBg = c;
		super.setBackground(c);
	}

	public void setDatatype(int type){ _maskEngine.setDatatype(type);}

	/**
	*  get/set the disabled color
	**/
	public void setDisabledBackground( Color c)
	{
		 disabledBg = c;
		 // Keeps the current background as the enabled colour if none has been recorded yet.
		 if(enabledBg == null)
			 enabledBg = getBackground();
	}
 /**
  *  If you want to set both the enabled and disabled color, create
  *  the panel in its enabled state, set the enabled color, then
  *  disable and set the disabled color.
**/
	public void setDisabledForeground( Color c)
	{
		disabledFg = c;
		if(enabledFg == null)
			enabledFg = getForeground();
	}

	public void setDocument(Document d)
	{
		// The super constructor calls setDocument before field initialisers run, so the listener
		// and _myDoc are created lazily on first use.
		if(_docListener == null)
			_docListener = new DocumentListener()
			{
				public void changedUpdate(DocumentEvent e)
				{
					docChange(e);
				}
				public void removeUpdate(DocumentEvent e)
				{
					docRemove(e);
				}
				public void insertUpdate(DocumentEvent e)
				{
					docInsert(e);
				}
			};
		//  remove from the previously selected document
		if(_document != null)
			_document.removeDocumentListener(_docListener);
		// The caller's document is kept only as a data source: its listener is moved here from the
		// old one, and the field always displays _myDoc. A null d throws here.
		_document = d;
		_document.addDocumentListener(_docListener);
		if(_myDoc == null)
			_myDoc = new PlainDocument();
		//  the field itself displays its own plain document
		super.setDocument(_myDoc);
	}

	/**
		* Enables (or disables) the component.
		* @param enable true to enable, false to disable
		**/
	public void setEnabled(boolean enable)
	{
		// Editability follows the enabled state, and the stored enabled or disabled colours are
		// applied when they have been set.
		if(isEnabled() != enable)
			super.setEnabled(enable);
		if(isEditable() != enable)
			super.setEditable(enable);
		if(isEnabled())
		{
		if(enabledFg != null)
				super.setForeground(enabledFg);
			if(enabledBg != null)
				super.setBackground(enabledBg);
		}
		else
		{
			if(disabledFg != null)
				super.setForeground(disabledFg);
			if(disabledBg != null)
				super.setBackground(disabledBg);
		}
	}

	/**
		*  Sets the foreground color of this component.
		*  @param c in the method description of class Component
		**/
	public void setForeground(Color c)
	{
		enabledFg = c;
		super.setForeground(c);
	}

	public void setIncludeLiterals(boolean includeLiterals)
	{
		_maskEngine.setIncludeLiterals(includeLiterals);
	}

	/**
	*  Sets the text of this TextComponent.  Syntactically:
	*  the passed string is formatted accordingly to the current mask.
	*  @param t the text to be set
	**/
	public synchronized void setMaskedText(String t)
	{
		if(getMask().equals(""))
			// mask is free
			super.setText(t);
		else
		{
			StringBuffer newData= new StringBuffer();
			//  prepare the display with the mask
			_firstInputPos = _maskEngine.initDisplay(
				t,
				newData);
			super.setText(newData.toString());
			if(_haveFocus && isEditable())
				try
				{
					select(_firstInputPos + 1, _firstInputPos);
				}
				catch(IllegalArgumentException e){}
		}
	}

	public void setMask(String mask)
	{
		_maskEngine.setMask(mask);
		// Re-applies the new mask to the current display text; empty text passes through
		// unchanged.
		setText(getText());  //  do the matching (but change the raw data only if
		//  a non-empty mask applies to it)
	}

	public void setSpaceIgnored(boolean spaceIgnored)
	{
		_maskEngine.setSpaceIgnored(spaceIgnored);
	}

	/**
	*  Sets the text of this TextComponent.
	*  Syntactically:
	*  the passed string is matched to the current mask.
	*  @param t the text to be set
	**/
	public synchronized void setText(String t)
	{
		//  the super constructor sets the initial text before the mask engine is made
		if(t != null && t.length() > 0 && _maskEngine != null)
			super.setText(getMatchedText(t));
		else
			super.setText(t);
	}

	/**
	* Creates a new masked text field.
	**/
	public JMaskedTextField()
	{
		this("", 0);
	}
}
