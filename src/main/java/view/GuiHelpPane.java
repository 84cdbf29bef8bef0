/*
 * Provides a transparent overlay on a Display for picking a screen item to get help on. showPane
 * places it on top and shows a prompt. Moving the pointer switches between the help cursor and a
 * hand cursor, depending on the object under it. A release sends the help request to the view and
 * then removes the overlay. A MenuButton with a command from 1 to 256 sends "280,<cmd>". A control
 * item first moves the screen cursor to the clicked cell and sends "276". Anything else shows a
 * status message.
 */
package view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;

/*
 * transparent overlay that lets the user click an item to get help on it
 */


public class GuiHelpPane extends JPanel {
   CharView view;
   Display disp;
   Rectangle bounds;
   boolean handCursor=false;
   boolean clicked=false;
   Cursor helpCursor=null;
   Cursor noHelpCursor=null;

   /**
    * Negative box insets move the origin up and left, so the overlay also covers the inset border
    * area.
    */
   public Point getLocation() {
	return new Point(disp.getView().boxInsets.left*-1,
			    disp.getView().boxInsets.top*-1);
   }

   public Dimension getPreferredSize() {
	return disp.getPreferredSize();
   }

   public void hidePane() {
	disp.remove(this);
	disp.repaint();
	disp = null;
	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }

   /**
    * The custom help cursor is used only when the toolkit's best 32x32 size is 32 pixels high; its
    * hotspot is (6,7).
    */
   public GuiHelpPane(CharView v) {
	if (Toolkit.getDefaultToolkit().
			getBestCursorSize(32,32).height==32)
	    helpCursor = Toolkit.getDefaultToolkit().
            createCustomCursor(
		v.loadImage(v.theme+"helpCursor.png",true),
                new Point(6,7),
                "helpCursor");
	else helpCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	noHelpCursor = new Cursor(Cursor.HAND_CURSOR);
	System.err.println("GuiHelpPane() cursorSize="+Toolkit.getDefaultToolkit().
			getBestCursorSize(50,50));
	System.err.println("GuiHelpPane() cursorColors="+
			Toolkit.getDefaultToolkit().
			getMaximumCursorColors());
	this.view = v;
	setOpaque(false);

        addMouseMotionListener(
          new MouseMotionAdapter() {
	  public void mouseMoved(MouseEvent e) {
		Component c = (Component)disp.getSelectableObject(
			new Point(e.getX(),e.getY()));
		if (c instanceof MenuButton) {
		    MenuButton m = (MenuButton) c;
		    // An action command that fails to parse leaves cmd at 0, which counts as no help.
		    int cmd=0;
		    try { 
			cmd = Integer.parseInt(m.getActionCommand());
		    } catch (Exception e1) {}
		    if (cmd>0 && cmd<=256)
			setCursor(helpCursor);
		    else setCursor(noHelpCursor);
		} else if (c instanceof AppxControlItem) {
			setCursor(helpCursor);
		} else setCursor(noHelpCursor);
	  }
	}
	);

        addMouseListener(
		new MouseAdapter() {
 		    // mouseReleased sets clicked before the click arrives; the click is always consumed.
 		    public void mouseClicked(MouseEvent e) {
			if (clicked) 
			    hidePane();
			e.consume();
		    }
		    public void mouseReleased(MouseEvent e) {
			Component c = (Component)disp.getSelectableObject(
				new Point(e.getX(),e.getY()));
			if (c instanceof MenuButton ) {
			    MenuButton m = (MenuButton) c;
			    int cmd=0;
			    try {
				cmd = Integer.parseInt(m.getActionCommand());
			    } catch (Exception e1) {}
			    if (cmd>0 && cmd<=256) {
				ActionEvent helpAction = new ActionEvent(this,
					    ActionEvent.ACTION_PERFORMED,
								"280,"+cmd);
				view.actionPerformed(helpAction);
			    }
			} else if (c instanceof AppxControlItem) {
			    // Pixel to cell: y 50, top inset 2, charHeight 16 gives row 3.
			    int cellR = (e.getY()-disp.getInsets().top)/
				CharView.charHeight;
			    int cellC = (e.getX()-
				disp.getInsets().left)/
				CharView.charWidth;
			    disp.getView().putCursor(cellC,cellR);
			    ActionEvent helpAction = new ActionEvent(this,
					    ActionEvent.ACTION_PERFORMED,
								"276");
			    view.actionPerformed(helpAction);
			} else {
			view.setStatusText("Sorry, No help available");
			}
			clicked=true;
			hidePane();
		     }
		}
		);
   }

   /**
    * Index 0 puts the overlay above the display's other children. clicked is reset for the new
    * session.
    */
   public void showPane(Display d) {
	    this.disp = d;
	    disp.add(this,0);
	    disp.doLayout();
	    view.pack();
	    disp.repaint();
	    setCursor(noHelpCursor);
	    clicked=false;
	    d.getView().setStatusText("Click the item you would like help on",
				Color.black,Color.green);
   }
}
