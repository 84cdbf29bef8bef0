/*
 * A small Swing button placed in a Display. Unless an icon is set, it paints one of four pictures
 * itself: scan, date, color or file. For layout it reports a computed location and size instead of
 * stored ones. These come either from its cell position scaled by the parent's charWidth() and
 * charHeight(), or from an attached field control it sits beside. The constructor fixes the type,
 * the position, a look-dependent border and background, and an action command for each type. Most
 * cell and touched methods of AppxControl do nothing here. Immediate painting is skipped while the
 * parent's screen is locked.
 */
package view;

import doc.AppxToolkit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/** Small button for use in a Display; draws its own picture for
 * scan, date, color and file buttons.
 */
public final class AppxButton
   extends JButton
   implements AppxControl
{
   
   // class constants
   public static final String what_str = "@(#)Appx $Header: /src/cvs/joe/view/AppxButton.java,v 1.2.2.3 2003/10/27 21:40:44 devuser Exp $";
   /**
    * Type codes for buttonType. Any other value gives a button with no picture, a zero preferred
    * size, a location of (0,0) and no action command set by the constructor.
    */
   public static final int SCAN = 2; 
   public static final int DATE = 4;
   public static final int COLOR = 6;
   public static final int FILE = 8;
   
   
   // private data
   private Point position;
   /**
    * Fixed at construction; getLocation, getPreferredSize and paintComponent all branch on it.
    */
   private int buttonType;
   /**
    * Must be non-null before layout or immediate painting, because getLocation, getPreferredSize
    * and paintImmediately call it without a check; only isManagingFocus tests it for null.
    */
   private Display parent;
   /**
    * Optional control the button sits beside; while it is null, placement comes from position
    * instead.
    */
   private AppxControl field;
   /**
    * Starts as AppxControlUtils.nullOffset and is replaced only through setOffset.
    */
   private Rectangle offset = AppxControlUtils.nullOffset;


   /**
    * Does nothing, so this control never gets its own scan button.
    */
   @Override public void addScanButton(boolean enable)
   {
   }
   
   
   /** always <code>false</code>.
    */
   public boolean containsCell(int x, int y)
   {
      // Never reports a hit, so cell hit tests always pass over this button.
      return(false);
   }


   /** GUI name of this button; no action is performed.
   */ 
   public String getAppxText()
   {
      return(getText());
   }

   
   public Rectangle getCellBounds()
   {
      // The button keeps no cell bounds, so callers get null and must handle it.
      return(null);
   }

   
   public Point getCellLocation()
   {
      // Returns the cell coordinates given to the constructor, not pixels; getLocation does the
      // conversion.
      return(position);
   }


   @Override public AppxControl getField()
   {
      return (field);
   }


   /**
    * Computes the location each time instead of returning the stored component location. For
    * example, with position (10,3), charWidth 8 and charHeight 16, the non-web look gives (82,51)
    * and the web look gives (81,51).
    */
   public Point getLocation()
   {
      switch(buttonType)
      {
      case(SCAN):
      case(DATE):
      case(COLOR):
      case(FILE):
         if (field == null)
         {
            if (AppxToolkit.isWebLook())
            {
               return(new Point(position.x * parent.charWidth() + 1,
                                position.y * parent.charHeight() + 3));
            }
            else
            {
               return(new Point(position.x * parent.charWidth() + 2,
                                position.y * parent.charHeight() + 3));
            }
         }
         else
         {
            // Places the button one pixel right of the field's preferred width, on the same row. A
            // field at (100,40) with preferred width 120 gives (221,40). The field's actual width
            // is not used.
            return(new Point(field.getLocation().x + 
                             field.getPreferredSize().width + 1,
                             field.getLocation().y));
         }
      }

      // Unknown button types fall back to the origin.
      return(new Point(0,0));
   }

   
   @Override public Rectangle getOffset()
   {
      return (offset);
   }


   /**
    * Without a field, the size is two character widths plus 2 by one character height minus 2,
    * e.g. 18 x 14 for 8 x 16 characters. With a field it is a square matching the field's
    * preferred height, 2 smaller under the Windows look: a height of 22 gives 20 x 20 there, 22 x
    * 22 elsewhere.
    */
   public Dimension getPreferredSize()
   {
      switch(buttonType)
      {
      case(SCAN):
      case(DATE):
      case(COLOR):
      case(FILE):
         if (field == null)
         {
            return(new Dimension(2 * parent.charWidth() + 2,
                                 1 * parent.charHeight() - 2));
         }
         else
         {
            if (AppxToolkit.isWindowsLook())
            {
               return(new Dimension(field.getPreferredSize().height - 2,
                                    field.getPreferredSize().height - 2));
            }
            else
            {
               return(new Dimension(field.getPreferredSize().height,
                                    field.getPreferredSize().height));
            }
         }
      }

      return(new Dimension(0,0));
   }


   public boolean isFocusTraversable()
   {
      // Returning false keeps the button out of keyboard focus traversal.
      return(false);
   }

   public boolean isManagingFocus()
   {
      // Claims focus management only when the parent reports isIlfEditor(); a null parent yields
      // false.
      if (parent != null &&
         parent.isIlfEditor())
      {
         return(true);
      }
      return(false);
   }
   
   
   public boolean isTouched()
   {
      // no concept of touched
      return(false);
   }


   /**
    * x and y are cell coordinates, not pixels; type should be one of SCAN, DATE, COLOR or FILE.
    */
   public AppxButton(Display disp,
                     int x,
                     int y,
                     int type)
   {
      super();

      setFocusPainted(false); // no dotted line inside button border

      parent = disp;
      // Opaque so the background set below fills the whole button area.
      setOpaque(true);
      buttonType = type;
      position = new Point(x,y);

      // Only the web look changes border and background; picture types get white and other types a
      // fixed pale color. Other looks keep the button's defaults.
      if (AppxToolkit.isWebLook())
      {
         setBorder(BorderFactory.createLineBorder(Color.darkGray));
         if (buttonType == SCAN ||
             buttonType == DATE ||
             buttonType == COLOR||
             buttonType == FILE)
         {
            setBackground(Color.white);
         }
         else
         {
            setBackground(new Color(255,255,204));
         }
      }
      // Each picture type gets its own numeric action command string; there is no default branch,
      // so other types are left with none set here.
      switch(buttonType)
      {
      case(SCAN):
         setActionCommand(Integer.toString(257));
         break;
      case(DATE):
         setActionCommand(Integer.toString(30000));
         break;
      case(COLOR):
         setActionCommand(Integer.toString(30001));
         break;
      case(FILE):
         setActionCommand(Integer.toString(30002));
         break;
      }
   }

   
   public AppxButton(Display disp,
                     int type)
   {
      // Position (0,0) is used when placement is taken from an attached field rather than a cell.
      this(disp,0,0,type);
   }

   
   /**
    * Each picture is drawn around the centre of the preferred size, not the actual size, within a
    * box about ten pixels wide starting five left of and above that centre. For a preferred size
    * of 18 x 14 the centre is (9,7) and start is (4,2).
    */
   public void paintComponent(Graphics g)
   {
      super.paintComponent(g); // paint button first

      // an icon replaces the drawn picture
      if (getIcon() != null)
      {
         return;
      }

      // Scan picture: vertical strokes plus three short horizontals, black when enabled, gray when
      // disabled.
      if (buttonType == SCAN)
      {
         //
         // draw scan data icon
         //
         Point start;
         Point center;
         Dimension prefSize = getPreferredSize();
         center = new Point(prefSize.width/2, prefSize.height/2);
         start = new Point(center.x - 5, center.y - 5);

         if (isEnabled())
         {
            g.setColor(Color.black);
         }
         else
         {
            g.setColor(Color.gray);
         }

         //                    x,          y
         g.drawLine(start.x + 0, start.y + 3, start.x + 0,start.y + 9); //     |

         g.drawLine(start.x + 1, start.y + 2, start.x + 1,start.y + 3); //     |
         g.drawLine(start.x + 2, start.y + 0, start.x + 2,start.y + 9); //     |
         g.drawLine(start.x + 3, start.y + 0, start.x + 3,start.y + 9); //     | |
         g.drawLine(start.x + 5, start.y + 4, start.x + 5,start.y + 6); // | |   |
         g.drawLine(start.x + 6, start.y + 0, start.x + 6,start.y + 9); //   ||  |
         g.drawLine(start.x + 7, start.y + 0, start.x + 7,start.y + 9); //   ||  |
         g.drawLine(start.x + 8, start.y + 2, start.x + 8,start.y + 9); //   |   |
         g.drawLine(start.x + 9, start.y + 3, start.x + 9,start.y + 9); //   |   |

         g.drawLine(start.x + 4, start.y + 4, start.x + 5,start.y + 4);              //   |
         g.drawLine(start.x + 1, start.y + 6, start.x + 5,start.y + 6);              //   |
         g.drawLine(start.x + 1, start.y + 9, start.x + 2,start.y + 9);              //   ----
         
      }
      
      // File picture, centred one pixel further right. Its outline is drawn before any color is
      // set, so it uses whatever color the Graphics holds after super.paintComponent. It extends
      // from start.x - 3 to start.x + 9.
      if (buttonType == FILE)
      {
         //
         // draw file data icon
         //
         Point start;
         Point center;
         Dimension prefSize = getPreferredSize();
         center = new Point(prefSize.width/2 + 1, prefSize.height/2);
         start = new Point(center.x - 5, center.y - 5);
         
         //border first
         g.drawLine(start.x + 5, start.y + 0, start.x + 6,start.y + 0);   //  ---
         g.drawLine(start.x + 7, start.y + 1, start.x + 9, start.y + 3);  //     \
         g.drawLine(start.x + 7, start.y + 3, start.x + 8,start.y + 3);   //       \
         g.drawLine(start.x + 9, start.y + 1, start.x + 9,start.y + 2);   //         |
         g.drawLine(start.x - 2, start.y + 2, start.x + 0,start.y + 2);   //   -----
         g.drawLine(start.x - 3, start.y + 3, start.x - 3,start.y + 10);  //  |
         g.drawLine(start.x + 1, start.y + 3, start.x + 5,start.y + 3);   //   ---
         g.drawLine(start.x + 5, start.y + 3, start.x + 5,start.y + 4);   //      |
         g.drawLine(start.x - 2, start.y + 10, start.x + 5,start.y + 10); //  ----
         g.drawLine(start.x + 6, start.y + 9, start.x + 9,start.y + 6);   //         \
         g.drawLine(start.x + 2, start.y + 5, start.x + 9,start.y + 5);   //      ----
         
         // The fill rows are painted after the outline so they sit inside it; a final black or
         // gray diagonal is drawn over the fill.
         if (isEnabled())
         {
            g.setColor(Color.yellow);
         }
         else
         {
            g.setColor(Color.lightGray);
         }
         
         //yellow fill next
         g.drawLine(start.x - 2, start.y + 3, start.x + 0,start.y + 3);  //   ----
         g.drawLine(start.x - 2, start.y + 4, start.x + 4,start.y + 4);  //   ------
         g.drawLine(start.x - 2, start.y + 5, start.x + 1,start.y + 5);  //   ---
         g.drawLine(start.x - 2, start.y + 6, start.x + 8,start.y + 6);  //   ---------
         g.drawLine(start.x - 2, start.y + 7, start.x + 7,start.y + 7);  //   --------
         g.drawLine(start.x - 2, start.y + 8, start.x + 6,start.y + 8);  //   -------
         g.drawLine(start.x - 2, start.y + 9, start.x + 5,start.y + 9);  //   ------
         
         if (isEnabled())
         {
            g.setColor(Color.black);
         }
         else
         {
            g.setColor(Color.gray);
         }
         
         //finish up
         g.drawLine(start.x - 2, start.y + 9, start.x + 1,start.y + 6); //   --
      }

      // Date picture: a dotted blue top edge, a red bar, then four rows of black dots two pixels
      // apart. Row 4 stops at x + 6. Every part turns gray when disabled.
      if (buttonType == DATE)
      {
         //
         // draw calendar date icon
         //
         Point start;
         Point center;
         Dimension prefSize = getPreferredSize();
         center = new Point(prefSize.width/2 + 1, prefSize.height/2);
         start = new Point(center.x - 5, center.y - 5);

         if (isEnabled())
         {
            g.setColor(Color.blue);
         }
         else
         {
            g.setColor(Color.gray);
         }
         // x,y 
         g.drawLine(start.x - 2, start.y + 0, start.x - 2, start.y + 0); // top edge
         g.drawLine(start.x + 0, start.y + 0, start.x + 0, start.y + 0); // top edge
         g.drawLine(start.x + 2, start.y + 0, start.x + 2, start.y + 0); // top edge
         g.drawLine(start.x + 4, start.y + 0, start.x + 4, start.y + 0); // top edge
         g.drawLine(start.x + 6, start.y + 0, start.x + 6, start.y + 0); // top edge
         g.drawLine(start.x + 8, start.y + 0, start.x + 8, start.y + 0); // top edge
         if (isEnabled())
         {
            g.setColor(Color.red);
         }
         else
         {
            g.setColor(Color.gray);
         }
         g.drawLine(start.x - 2, start.y + 2, start.x + 8, start.y + 2); // bar
         if (isEnabled())
         {
            g.setColor(Color.black);
         }
         else
         {
            g.setColor(Color.gray);
         }
         g.drawLine(start.x + 0, start.y + 4, start.x + 0, start.y + 4); // row1
         g.drawLine(start.x + 2, start.y + 4, start.x + 2, start.y + 4); // row1
         g.drawLine(start.x + 4, start.y + 4, start.x + 4, start.y + 4); // row1
         g.drawLine(start.x + 6, start.y + 4, start.x + 6, start.y + 4); // row1
         g.drawLine(start.x + 8, start.y + 4, start.x + 8, start.y + 4); // row1

         g.drawLine(start.x - 2, start.y + 6, start.x - 2, start.y + 6); // row2
         g.drawLine(start.x + 0, start.y + 6, start.x + 0, start.y + 6); // row2
         g.drawLine(start.x + 2, start.y + 6, start.x + 2, start.y + 6); // row2
         g.drawLine(start.x + 4, start.y + 6, start.x + 4, start.y + 6); // row2
         g.drawLine(start.x + 6, start.y + 6, start.x + 6, start.y + 6); // row2
         g.drawLine(start.x + 8, start.y + 6, start.x + 8, start.y + 6); // row2

         g.drawLine(start.x - 2, start.y + 8, start.x - 2, start.y + 8); // row3
         g.drawLine(start.x + 0, start.y + 8, start.x + 0, start.y + 8); // row3
         g.drawLine(start.x + 2, start.y + 8, start.x + 2, start.y + 8); // row3
         g.drawLine(start.x + 4, start.y + 8, start.x + 4, start.y + 8); // row3
         g.drawLine(start.x + 6, start.y + 8, start.x + 6, start.y + 8); // row3
         g.drawLine(start.x + 8, start.y + 8, start.x + 8, start.y + 8); // row3

         g.drawLine(start.x - 2, start.y + 10, start.x - 2, start.y + 10); // row4
         g.drawLine(start.x + 0, start.y + 10, start.x + 0, start.y + 10); // row4
         g.drawLine(start.x + 2, start.y + 10, start.x + 2, start.y + 10); // row4
         g.drawLine(start.x + 4, start.y + 10, start.x + 4, start.y + 10); // row4
         g.drawLine(start.x + 6, start.y + 10, start.x + 6, start.y + 10); // row4
      }

      // Color picture: a gray frame, whose drawRect of 10 x 11 covers 11 x 12 pixels, around three
      // 3-pixel stripes in red, green and blue. All stripes turn gray when disabled.
      if (buttonType == COLOR)
      {
         //
         // draw color icon
         //
         Point start;
         Point center;
         Dimension prefSize = getPreferredSize();
         center = new Point(prefSize.width/2, prefSize.height/2);
         start = new Point(center.x - 5, center.y - 5);

         g.setColor(Color.gray);
         g.drawRect(start.x - 1, start.y - 1, 10, 11); // border

         if (isEnabled())
         {
            g.setColor(Color.red);
         }
         else
         {
            g.setColor(Color.gray);
         }
         g.fillRect(start.x + 0, start.y + 0, 3, 10);
         if (isEnabled())
         {
            g.setColor(Color.green);
         }
         else
         {
            g.setColor(Color.gray);
         }
         g.fillRect(start.x + 3, start.y + 0, 3, 10);
         if (isEnabled())
         {
            g.setColor(Color.blue);
         }
         else
         {
            g.setColor(Color.gray);
         }
         g.fillRect(start.x + 6, start.y + 0, 3, 10);
      }

   }
   

   public void setAppxText(String str)
   {
      // The label is painted by the superclass first, so any picture is drawn over it.
      setText(str);
   }

   
   /**
    * Ignored; location and size stay computed by getLocation and getPreferredSize.
    */
   public void setCellBounds(int x,
                             int y,
                             int width,
                             int height)
   {
      // do nothing
   }


   @Override public void setField(AppxControl control)
   {
      // Once set, getLocation and getPreferredSize switch from cell-based to field-relative
      // values.
      field = control;
   }


   public void setOffset(Rectangle r)
   {
      // Stores the given rectangle as is, null included.
      offset = r;
   }

   
   public void setTouched(boolean newTouched)
   {
      // no concept of touched; no action taken
   }


   @Override public void paintImmediately(int x,
                                          int y,
                                          int w,
                                          int h)
   {
      // While the parent's screen is locked, the immediate paint is dropped; this method does not
      // queue it for later.
      if ( !parent.isScreenLocked())
      {
         super.paintImmediately(x,y,w,h);
      }
   }

}
