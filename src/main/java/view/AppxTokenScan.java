/*
 * Shows a pop-up list of choices for a scan field and reports the pick back to the document.
 * setDocument must come first: it finds the display, the field and the field's current screen
 * text. addListItem then fills the model and remembers the entry that matches that text.
 * showTheList builds the list inside a scroll pane placed on the display, sizes it from the item
 * count and gives it focus. A mouse click, an Enter release or a focus loss reports the handle and
 * a 1-based index through fireObjectEvent. cleanup removes the pane and clears the document's
 * focus flag.
 */
package view;

import debug.AppxDebug;

import doc.AppxExtension;
import doc.Document;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class AppxTokenScan implements AppxExtension, FocusListener,
					KeyListener {

	public static final String what_str = "@(#)Appx $Header: /src/cvs/joe/view/AppxTokenScan.java,v 1.1.2.4 2003/09/25 21:03:07 pete Exp $";
	
	/**
	 * Self reference for the anonymous scroll pane, where an unqualified getLocation would call
	 * the pane's own method.
	 */
	protected AppxTokenScan tscan=null;
	int myHandle;
	/**
	 * -1 means no item matched the field's original text.
	 */
	private int selectedIndex=-1;
	private DefaultListModel model;
	private Display parent;
	Document document;
	JList list;
	private JScrollPane pane;
	private Rectangle appxBounds;
	private Rectangle field;
	private String originalValue;
	private Vector items;
	
	public AppxTokenScan() {
	    this.tscan=this;
	    model = new DefaultListModel();
	    AppxDebug.log(8,"AppxTokenScan.constructor()");
	    items = new Vector();
	}
	
	/**
	 * Needs setDocument first, which sets originalValue. Items are compared after trimming, so
	 * with duplicates the last match wins.
	 */
	public void addListItem(String item) {
	    items.addElement(item);
	    model.addElement(item);
	    if (originalValue.equals(item.trim()))
		selectedIndex = model.getSize() -1;
	}
	
	/**
	 * list is null when showTheList never ran; in that case only the focus flag is cleared.
	 */
	public void cleanup() {
	    if (list !=null) {
		list.removeFocusListener(this);
		pane.setVisible(false);
		parent.remove(pane);
	    }
	    document.setUserObjectHasFocus(false);
	}

	public void finalize() {
	}

	public void focusGained(FocusEvent fe) {
	}
	
	/**
	 * Adds 1 to the list index, so no selection reports 0.
	 */
	public void focusLost(FocusEvent fe) {
	    document.fireObjectEvent(myHandle, list.getSelectedIndex()+1);
	}
	
	public Rectangle getCellBounds() {
	    return appxBounds;
	}
	
	public int getHandle() {
	    return this.myHandle;
	}
	
	/**
	 * Turns cells into pixels, then shifts 2 left and 2 down: cell (10,5) at 8x16 gives (78,82).
	 */
	public Point getLocation() {
	    AppxDebug.log(8,"AppxTokenScan.getLocation() Bounds="+appxBounds);
	    Point lc = new Point(appxBounds.x * parent.charWidth() - 2,
			    appxBounds.y * parent.charHeight()+2);
	    AppxDebug.log(8,"AppxTokenScan.getLocation() Bounds2="+lc);
	    return lc;
	}
	
	/**
	 * Width grows to cells times charWidth plus 2 when that plus 4 exceeds the list width; 20
	 * cells at 8 against a 150-pixel list gives 162. Height is always cells times charHeight.
	 */
	public Dimension getPreferredSize() {
	    Dimension dim = list==null?new Dimension(0,0):list.getPreferredSize();
	    if ((appxBounds.width * parent.charWidth())+4>dim.width)
		dim.width = (appxBounds.width * parent.charWidth())+2;
	    dim.height = parent.charHeight() * appxBounds.height;
	    return dim;
	}
	
	/**
	 * 1-based, and 0 when nothing matched.
	 */
	public int getSelectedIndex() {
	    return selectedIndex+1;
	}
	
	public boolean isManagingFocus() {
	    return true;
	}
	
	public void itemStateChanged(ItemEvent evt) {
	    
	}
	
	public void keyPressed(KeyEvent evt) {
	}
	
	/**
	 * Enter is reported on release, using the same 1-based index as focus loss.
	 */
	public void keyReleased(KeyEvent evt) {
	    if (evt.getKeyCode()==KeyEvent.VK_ENTER)
		document.fireObjectEvent(myHandle, list.getSelectedIndex()+1);

	}
	
	public void keyTyped(KeyEvent evt) {
	}
	
	public void setCellBounds(int x, int y, int width, int height) {
	    appxBounds = new Rectangle(x, y, width, height);
	    AppxDebug.log(8,"AppxTokenScan.setCellBounds() Bounds="+appxBounds);
	}
	
	/**
	 * The list area starts one row below the field and is 8 rows tall until showTheList resizes
	 * it. The original text is read with field.y+1, field.x+1 and field.width-2, then trimmed.
	 */
	public void setDocument(Document doc) {
	    this.document=doc;
	    Point cursor = document.lookupScanCursor();
	    parent = document.lookupDisplay(cursor);
	    field = document.lookupScanField();
	    if (field !=null)
		setCellBounds(field.x, field.y+1, field.width, 
				8);
	    originalValue = document.lookupScreenText(field.y+1,field.x+1,
					field.width-2).trim();
	    AppxDebug.log(8,"AppxTokenScan.setDocument() Cursor="+cursor+", Field="+ field);
	}
	
	public void setHandle(int handle) {
	    this.myHandle = handle;
	}
	
	/**
	 * Height equals the item count, at least 3 rows, and is clipped to the parent's cell height.
	 * Example: y 20, 10 items, parent height 24 gives 30 > 24, so 24-20+1 = 5 rows. Index 0 places
	 * the pane above the display's other children.
	 */
	public void showTheList() {
	    document.setUserObjectHasFocus(this, true);
	    list = new JList(model);
	    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    if (selectedIndex !=-1)
		list.setSelectedIndex(selectedIndex);
	    pane = new JScrollPane(list) {
		public Point getLocation() {
		    return tscan.getLocation();
		}
	    };
	    pane.setBorder(BorderFactory.
				createLineBorder(Color.black));
	    parent.add(pane,0);
	    appxBounds.height = items.size();
	    if (appxBounds.height < 3)
		appxBounds.height = 3;
	    Rectangle parBounds = parent.getCellBounds();
	    if ((appxBounds.y + appxBounds.height)>parBounds.height) 
		appxBounds.height = parBounds.height-appxBounds.y+1;
	    // The list exists by this point, so getPreferredSize measures it.
	    list.setFixedCellWidth(getPreferredSize().width);
	    list.setVisibleRowCount(appxBounds.height);
	    // locationToIndex returns -1 on an empty list, which is reported as 0.
	    MouseListener mouseListener = new MouseAdapter() {
		    public void mouseClicked(MouseEvent e) {
			int index = list.locationToIndex(e.getPoint());
			document.fireObjectEvent(myHandle, index+1);
		    }
	    };
	    list.addMouseListener(mouseListener);
	    list.addKeyListener(this);
	    list.addFocusListener(this);
	    list.requestFocus();
	    document.setStatusText("");
	    parent.getView().getContentPane().setCursor(
				Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    parent.refresh();
	}
}
