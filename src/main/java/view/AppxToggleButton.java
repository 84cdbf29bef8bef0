/*
 * Acts as a one-character yes/no field on a character-cell screen. Its cell rectangle (bounds) and
 * pixel offset place it on the parent Display's grid, and getLocation and getPreferredSize turn
 * cells into pixels using the display's character size. Selection maps to the language's yes and
 * no characters through getAppxText and setAppxText. The no-argument constructor makes the button
 * its own key and item listener. initControl must run before any layout, offset or paint call,
 * because it sets parent, bounds and offset. A selection change marks the button touched and, when
 * an action command is set, queues an action event on the view.
 */
package view;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.FocusManager;
import javax.swing.JToggleButton;

public class AppxToggleButton extends JToggleButton implements
                 AppxControl, AppxControlCache, AppxControlItem, KeyListener, 
			ItemListener, FocusListener {

	public static final String what_str = "@(#)Appx $Header: /src/cvs/joe/view/AppxToggleButton.java,v 1.1.2.3 2003/12/10 16:15:07 pete Exp $";

	private Display parent;
	private Rectangle offset;
	private Rectangle bounds;
	private boolean touched =false;
	private AppxControlItemObj appxControlItemObj = new AppxControlItemObj();

	public void addScanButton(boolean addit) {
	}
 
	/**
	 * Works in cell coordinates, and Rectangle.contains excludes the right and bottom edges:
	 * bounds (5,2,1,1) contains (5,2) but not (6,2).
	 */
	public boolean containsCell(int x, int y) {
	    if (bounds.contains(new Point(x,y)))
		return true;
	    return false;
	}


	/**
	 * Focus handling is left to AppxControlUtils, which is given the owning display.
	 */
	public void focusGained(FocusEvent fe) {
	 AppxControlUtils.focusGained(parent);
	}
	
	public void focusLost(FocusEvent fe) {
	}
	
	/**
	 * Returns a one-character string: the language's yes character when selected, otherwise its no
	 * character.
	 */
	public String getAppxText() {
		if (this.isSelected()) 
		    return ""+((char)CharView.document.langId.ucsYes);
		else return ""+((char)CharView.document.langId.ucsNo);
	}
	
	public Rectangle getCellBounds() {
		return bounds;
	}
	
        /**
         * There are three cases. An icon or a cell area larger than 1x1 uses plain
         * cell-times-character-size plus offset. A bare single cell also adds the view's character
         * descent, plus 3 inside the scroller area or 2 elsewhere. Example outside the scroller:
         * bounds (4,2,1,1), char size 8x16, descent 4, zero offset gives (32, 32+4+2) = (32,38).
         */
        public Point getLocation() {
		if ((getIcon() != null) || (bounds.width != 1) || (bounds.height != 1))
		   return new Point(bounds.x * parent.charWidth() + offset.x,
			bounds.y * parent.charHeight() + offset.y);
		else if (parent.scrollerContains(bounds.x,bounds.y)) {
		   return new Point(bounds.x * parent.charWidth() + offset.x,
			bounds.y * parent.charHeight() +
			parent.getView().charDescent +
			offset.y+3);
		} else
		   return new Point(bounds.x * parent.charWidth() + offset.x,
			bounds.y * parent.charHeight() +
			parent.getView().charDescent +
			offset.y+2);
	}
	
	public Rectangle getOffset() {
		return this.offset;
	}
	
	/**
	 * A bare single cell is a fixed 13x13 box. A single cell with an icon uses Swing's own size.
	 * Otherwise the size is cells times character size plus the offset size: 10x1 cells at 8x16
	 * with zero offset gives 80x16.
	 */
	public Dimension getPreferredSize() {
		if ((getIcon() == null) && (bounds.width == 1) && (bounds.height == 1))
		    return new Dimension(13,13);
		if ((bounds.width == 1) && (bounds.height == 1))
		    return super.getPreferredSize();
		return new Dimension(bounds.width * parent.charWidth() + offset.width,
			bounds.height * parent.charHeight() + offset.height);
	}
	
	public int getTabable() {
		return appxControlItemObj.getTabable(parent);
	}
	
	/**
	 * Replaces the cell bounds and creates a fresh zero offset, so any earlier offset is lost.
	 */
	public void initControl(Display disp,int x, int y, int w, int h,
					boolean setUcs) {
		this.parent = disp;
		this.bounds = new Rectangle(x, y, w, h);
		this.offset = new Rectangle(0, 0, 0, 0);
		// Clears touched; AppxControlUtils is told only if it was set before.
		setTouched(false);
	}
	
	public boolean isFocusTraversable() {
	    // A disabled button passes false, and appxControlItemObj makes the final decision.
	    return appxControlItemObj.isFocusTraversable(isEnabled() ? super.isFocusTraversable(): false);
	}
	
	public boolean isTouched() {
	    return touched;
	}

	/**
	 * Swing also fires item events for setSelected calls that change the state, so setAppxText and
	 * updateOptions can mark the button touched and queue an event too.
	 */
	public void itemStateChanged(ItemEvent evt) {

	    setTouched(true);
	    // The event is queued only for a non-empty action command, with no modifiers.
	    if (getActionCommand()!=null && getActionCommand().length()>0) {
		ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
		    this.getActionCommand(), 0);
		parent.getView().bufferAppxEvent(e);
	    } 
	}
	
	public void keyPressed(KeyEvent evt) {
		AppxControlUtils.keyPressed(evt, this.parent);
	}
	
	public void keyReleased(KeyEvent evt) {
	 	AppxControlUtils.keyReleased(evt, this.parent);
	}
	
	/**
	 * Acts only when AppxControlUtils.keyTyped returns true. A yes key selects and a no key
	 * deselects, each then moving focus on. A space toggles through doClick. Every such key is
	 * consumed, even one that matches none of these.
	 */
	public void keyTyped(KeyEvent evt) {
		if (AppxControlUtils.keyTyped(evt, parent)) {
		    // AppxFocusManager gets its typeout focus move; any other manager gets the standard
		    // next-component move.
		    FocusManager fm = FocusManager.getCurrentManager();
		    if (parent.getView().isLogYes((byte)evt.getKeyChar())) {
			setSelected(true);
			// Notifies change listeners explicitly after the selection is set.
			fireStateChanged();
			if (fm instanceof AppxFocusManager)
			    ((AppxFocusManager)fm).focusNextComponentTypeout(this);
			else fm.focusNextComponent(this);
		    } else if (parent.getView().isLogNo((byte)evt.getKeyChar())) {
			setSelected(false);
			fireStateChanged();
			if (fm instanceof AppxFocusManager)
			    ((AppxFocusManager)fm).focusNextComponentTypeout(this);
			else fm.focusNextComponent(this);
		    } else if (evt.getKeyChar() == ' ') {
			doClick();
		    }
		    evt.consume();
		}
	}
	
	public AppxToggleButton(Display prnt, int x, int y, int w, int h) {
	}
	
	/**
	 * Only the first character counts: it selects the button when it equals the yes character, and
	 * null, empty or any other text deselects it.
	 */
	public void setAppxText(String str) {
		if (str != null && str.length()>0 
			&& str.charAt(0)==(char)CharView.document.langId.ucsYes)
			setSelected(true);
		else setSelected(false);
	}
	
	public void setCellBounds(int x, int y, int width, int height) {
		bounds = new Rectangle(x, y, width, height);
	}
	
	/**
	 * Calls Swing only when the insets differ, so copying unchanged options makes no margin
	 * update.
	 */
	public void setMargin(Insets ins) {
		if (getMargin()==null || !getMargin().equals(ins)) {
			super.setMargin(ins);
		}
	}
	
	/**
	 * Mutates the existing rectangle in place, so initControl must have created it. Callers
	 * holding the rectangle from getOffset see the change.
	 */
	public void setOffset(int x, int y, int width, int height) {
		offset.x = x;
		offset.y = y;
		offset.width = width;
		offset.height = height;
	}
	
	/**
	 * A null rectangle resets the offset to zero.
	 */
	public void setOffset(Rectangle rect) {
		if (rect == null)
			this.setOffset(0, 0, 0, 0);
		else this.setOffset(rect.x, rect.y, rect.width, rect.height);
	}
	
	public void setTabable(int tab) {
		appxControlItemObj.setTabable(tab);
	}
	
	public void setTabable(boolean tab) {
		appxControlItemObj.setTabable(tab);
	}
	
	/**
	 * AppxControlUtils is told only on a real transition; the field is assigned every time.
	 */
	public void setTouched(boolean newTouched) {
	    if (touched !=newTouched) {
	        AppxControlUtils.setTouched(newTouched);
	    }
	    touched= newTouched;
	}

	/**
	 * The cache must be another AppxToggleButton, or the cast throws ClassCastException. The
	 * action command is copied first, so the item event from setSelected further down uses the new
	 * command. The offset is copied last through the null-tolerant setOffset.
	 */
	public void updateOptions(AppxControlCache options) {
	    AppxToggleButton op = (AppxToggleButton)options;
	    
	    setActionCommand(op.getActionCommand());
	    setToolTipText (op.getToolTipText());
	    setBackground (op.getBackground());
	    setForeground (op.getForeground());
	    setFont(op.getFont());
	    setRolloverEnabled(op.isRolloverEnabled());
	    setRolloverIcon (op.getRolloverIcon());
	    setDisabledIcon(op.getDisabledIcon());
	    setRolloverSelectedIcon (op.getRolloverSelectedIcon());
	    setPressedIcon (op.getPressedIcon());
	    setSelectedIcon(op.getSelectedIcon());
	    setIcon(op.getIcon());
	    setText (op.getText());
	    setSelected (op.isSelected());
	    setBorder(op.getBorder());
	    setBorderPainted(op.isBorderPainted());
	    setFocusPainted(op.isFocusPainted());
	    setEnabled(op.isEnabled());
	    setOpaque(op.isOpaque());
	    setHorizontalAlignment(op.getHorizontalAlignment());
	    setVerticalAlignment(op.getVerticalAlignment());
	    setHorizontalTextPosition(op.getHorizontalTextPosition());
	    setVerticalTextPosition(op.getVerticalTextPosition());
	    setMnemonic(op.getMnemonic());
	    setMargin(op.getMargin());
	    setOffset(op.getOffset());
	}
	
	/**
	 * Listens to itself, but parent stays unset until initControl.
	 */
	public AppxToggleButton() {
	    addKeyListener(this);
	    addItemListener(this);
	}
	   /**
	    * Immediate painting is skipped while the parent display reports its screen locked.
	    */
	   public void paintImmediately(int x, int y,int w, int h) {
	      if (!parent.isScreenLocked())
	      super.paintImmediately(x,y,w,h);
	   }
	    
}
