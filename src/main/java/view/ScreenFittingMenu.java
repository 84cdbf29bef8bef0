/*
 * Routes keys to the MenuSelectionManager first, and consumes letters and digits before normal
 * menu handling. A submenu inside a popup opens to the right, or to the left when it would pass
 * the screen edge; a top-level menu drops below itself.
 */
package view;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;

/**
 * Menu that consumes letter and digit keys and opens a submenu
 * to the left when it would run off the right edge of the screen.
 */
final class ScreenFittingMenu extends JMenu {
final CharView view;

        ScreenFittingMenu(CharView view, String text, boolean tearOff) {
	   super(text, tearOff);
	   this.view = view;
	}

    protected void processKeyEvent(KeyEvent e) {
	MenuSelectionManager.defaultManager().processKeyEvent(e);
	if (e.isConsumed()) {
	    return;
	}
	if (isSelected() &&
	    (e.getKeyCode() == KeyEvent.VK_TAB ||
	     e.getKeyChar() == '\t')) {

	    // Tab is consumed when the look and feel says menus consume tabs; otherwise the open menu
	    // path is closed.
	    if ((Boolean)UIManager.get("Menu.consumesTabs") ==
		Boolean.TRUE) {
	
		    e.consume();
		return;
	    } else {
		MenuSelectionManager.defaultManager().clearSelectedPath();
	    }
	}
	if (Character.isLetterOrDigit(e.getKeyChar())) {
	    e.consume();
	}
	super.processKeyEvent(e);
    }

    public void setPopupMenuVisible(boolean b) {
	if (!isEnabled()){
	    return;
	}
	boolean isVisible = isPopupMenuVisible();
	if(b != isVisible) {
	    JPopupMenu popupMenu = getPopupMenu();
	    int x = 0;
	    int y = 0;
	    if(b == true && isShowing()) {
		Container parent = getParent();
		Dimension s = getSize();
		if(parent instanceof JPopupMenu){
		    x = s.width;
		    y = 0;
		    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		    Point locationOnScreen = getLocationOnScreen();
		    boolean rightEdge = false;
		
		    // Example: menu at screen x 900, width 150, popup 200, screen 1024: 1250 > 1024, so x
		    // becomes -200 and the popup ends at the menu's left edge.
		    if(locationOnScreen.x+x+popupMenu.getPreferredSize().width
		   > screenSize.width) {
			// right edge off screen
			rightEdge = true;
		    }
		    if (rightEdge) {
			x = 0 - popupMenu.getPreferredSize().width;
		    }
		}
		else {
		    // A menu not inside a popup, such as one on a menu bar, opens below itself.
		    x = 0;
		    y = s.height;
		}
		popupMenu.show(this, x, y);
	    }
	    else { 
		getPopupMenu().setVisible(false);
	    }
	}
    }
}
