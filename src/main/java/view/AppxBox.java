/*
 * Draws a rectangular frame whose caption, font, colour and alignment all live on a TitledBorder,
 * since every border set on it is wrapped in one. Position and size are kept in character cells in
 * bounds and turned into pixels using the parent Display's character size plus the offset
 * rectangle. The background is filled only when a background colour is set, because setBackground
 * ties opacity to it. Optional anti-aliasing hints are applied around each paint and restored
 * afterwards, and updateOptions copies the look of another box used as a template.
 */
package view;

import doc.AppxToolkit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public final class AppxBox extends JComponent implements AppxControl, AppxControlCache {
  private Rectangle bounds;
  private Display parent;
  /**
   * Pixel adjustment: x and y are added to the computed location, and width and height are added
   * to the computed size.
   */
  private Rectangle offset = AppxControlUtils.nullOffset;

  /**
   * Hold the caller's rendering hints between adjustGraphics and restoreGraphics; they are used
   * only while antiAlias is on.
   */
  private Object saveAntiAliasing;
  private Object saveRendering;
  private boolean antiAlias = false;

  public boolean isAntiAlias () {
    return antiAlias;
  }

  public void setAntiAlias (boolean b) {
    antiAlias = b;
  }

  private void adjustGraphics (Graphics2D g2) {
    if (antiAlias) {
      saveAntiAliasing = g2.getRenderingHint (RenderingHints.KEY_ANTIALIASING);
      g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      saveRendering = g2.getRenderingHint (RenderingHints.KEY_RENDERING);
      g2.setRenderingHint (RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    }
  }
  private void restoreGraphics (Graphics2D g2) {
    if (antiAlias) {
      g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING, saveAntiAliasing);
      saveAntiAliasing = null;
      g2.setRenderingHint (RenderingHints.KEY_RENDERING, saveRendering);
      saveRendering = null;
    }
  }

  public void addScanButton(boolean add) {
    // Unimplemented under Swing
  }

  /**
   * x and y are in character cells, the same units as bounds.
   */
  public boolean containsCell(int x, int y) {
    if (bounds.contains(new Point(x, y)))
      return true;
    else
      return false;
  }

  public String getAppxText() {
    return getText();
  }

  public Rectangle getCellBounds() {
    return bounds;
  }

  /**
   * The font comes from the border's title. Before any border exists it falls back to the parent
   * view's footer font, and with no parent it returns null.
   */
  public Font getFont () {
    TitledBorder b = (TitledBorder) getBorder();
    if (b != null)
      return b.getTitleFont();
    if (parent != null)
      return parent.getView().footerFont;
    return null;
  }

  public Point getLocation() {
    // Cells times character size plus offset, e.g. cell (3, 2) with 8 by 16 pixel characters and
    // no offset gives (24, 32). In web look or inside the parent's scroller, the box moves 2 left
    // and 3 down, giving (22, 35).
    if (!AppxToolkit.isWebLook() && !parent.scrollerContains(bounds.x, bounds.y)) {
      return new Point(bounds.x*parent.charWidth()+offset.x, bounds.y*parent.charHeight()+offset.y);
    } else {
      return new Point(bounds.x*parent.charWidth()-2 + offset.x, bounds.y*parent.charHeight()+3 + offset.y);
    }
  }

  public Rectangle getOffset() {
    return offset;
  }

  public Dimension getPreferredSize() {
    // The same conversion for size: 10 by 3 cells with 8 by 16 characters gives 80 by 48. In web
    // look or inside the scroller the box is 4 wider and 2 shorter, giving 84 by 46.
    if (!AppxToolkit.isWebLook() && !parent.scrollerContains(bounds.x, bounds.y)) {
      return new Dimension(bounds.width*parent.charWidth() + offset.width, bounds.height*parent.charHeight() + offset.height);
    } else {
      return new Dimension(bounds.width*parent.charWidth() + 4 + offset.width, bounds.height*parent.charHeight() - 2 + offset.height);
    }
  }

  public String getText() {
    TitledBorder brdr = (TitledBorder) getBorder();
    if (brdr == null)
      return null;
    else
      return brdr.getTitle();
  }

  /**
   * Resets parent and bounds for reuse and turns opacity and anti-aliasing off; the background
   * colour is left as it was.
   */
  public void initControl(Display disp, int x, int y, int width, int height, boolean makeTransparent) {
    parent = disp;
    setOpaque(false);
    setCellBounds(x, y, width, height);
    setAntiAlias (false);
  }

  public boolean isTouched() {
    return false;
  }

  /**
   * Bounds are set after the one-argument constructor has run, so the box starts transparent with
   * no background colour.
   */
  public AppxBox(Display disp, int x, int y, int width, int height) {
    this(disp);
    setCellBounds(x, y, width, height);
  }

  public AppxBox(Display disp) {
    parent = disp;
    setBackground(null);
    setOpaque(false);
  }

  // --------------------------------------------------
  public void setAppxText(String str) {
    setText(str);
  }
  // --------------------------------------------------
  public void setBackground(Color c) {
    super.setBackground(c);
    // enable or disable opacity based on whether a background color is set
    setOpaque(c != null);
  }
  // --------------------------------------------------
  public void paint (Graphics g) {
    // Hints are changed before super.paint and restored after it, so the border, the children and
    // later painting with the same Graphics keep the caller's settings.
    adjustGraphics ((Graphics2D) g);
    super.paint(g);
    restoreGraphics ((Graphics2D) g);
  }
  // --------------------------------------------------
  public void paintComponent(Graphics g) {
    // Nothing is filled while transparent, which is always the case when no background colour is
    // set.
    if (isOpaque()) {
      int x1, y1, x2, y2;     // top lefthand x, y; width, height
      Border b = getBorder();

      // set up the x, y, width, height of the interior background,
      // inset from the border when a title is shown

      if (b instanceof TitledBorder &&
          ((TitledBorder) b).getTitle() != null && ((TitledBorder) b).getTitle().length() > 0) {
        // With a visible title, the fill starts half the border insets in (using a 2.2 divisor for
        // the top), and x2 and y2 hold width and height. For example, insets of 22 top and 10
        // elsewhere on a 100 by 50 box give x1 5, y1 10, width 90 and height 35.
        x1 = b.getBorderInsets(this).left / 2;
        y1 = (int) ((float) b.getBorderInsets(this).top / 2.2);
        x2 = getPreferredSize().width - (b.getBorderInsets(this).right / 2) - x1;
        y2 = getPreferredSize().height - (b.getBorderInsets(this).bottom / 2) - y1;
        // widen the fill area when the inner border is an AppxBorder
        if (((TitledBorder) b).getBorder() instanceof AppxBorder) {
          // One pixel further out on each side, so the example above becomes 4, 9, 92 by 37.
          x1--;
          y1--;
          x2 += 2;
          y2 += 2;
        }
      } else {
        // identity
        x1 = 0;
        y1 = 0;
        x2 = getPreferredSize().width;
        y2 = getPreferredSize().height;
      }

      // An inner AppxBorder does its own fill over the computed area; any other border gets a
      // plain rectangle.
      if (b instanceof TitledBorder && ((TitledBorder) b).getBorder() instanceof AppxBorder) {
        AppxBorder ab = (AppxBorder) ((TitledBorder) b).getBorder();
        ab.fillBackground(g, x1, y1, x2, y2, getBackground());
      } else {
        g.setColor(getBackground());
        g.fillRect(x1, y1, x2, y2);
      }
    }
  }
  // --------------------------------------------------
  public void setBorder(Border b) {
    // always make this a titled border
    super.setBorder(b instanceof TitledBorder ? b : new TitledBorder (b));
  }
  // --------------------------------------------------
  public void setCellBounds(int x, int y, int width, int height) {
    // Creates a new Rectangle each time, so a Rectangle obtained earlier from getCellBounds no
    // longer tracks the box.
    bounds = new Rectangle(x, y, width, height);
  }

  public void setCellLocation(int x, int y) {
    if (bounds != null) {
      // x and y are relative to the parent's cell origin, whereas setCellBounds takes them as
      // given; nothing happens before bounds exist.
      bounds.x = x + parent.getCellBounds().x;
      bounds.y = y + parent.getCellBounds().y;

    }
  }

  public void setCellSize(int width, int height) {
    if (bounds != null) {
      bounds.width = width;
      bounds.height = height;
    }
  }
  // --------------------------------------------------
  public void setDisabledForeground (Color c) {
  }
  // --------------------------------------------------
  public void setFont (Font f) {
    TitledBorder b = (TitledBorder) getBorder();
    if (b != null)
      b.setTitleFont(f);
  }
  // --------------------------------------------------
  public void setFontSize(int s) {
    Font f = getFont();
    // The title size is 86 percent of s, truncated, e.g. 14 gives 12; getFont must not return null
    // here.
    setFont(new Font(f.getName(), f.getStyle(), (int) ((float) s * 0.86)));
  }
  // --------------------------------------------------
  public void setForeground (Color c) {
    TitledBorder b = (TitledBorder) getBorder();
    if (b != null)
      b.setTitleColor(c);
  }
  // --------------------------------------------------
  public void setHorizontalAlignment (int align) {
    TitledBorder b = (TitledBorder) getBorder();
    if (b != null) {
      // Values other than LEFT, RIGHT and CENTER, such as LEADING, give the default justification.
      int justification = TitledBorder.DEFAULT_JUSTIFICATION;
      switch (align) {
      case SwingConstants.LEFT:
        justification = TitledBorder.LEFT;
        break;
      case SwingConstants.RIGHT:
        justification = TitledBorder.RIGHT;
        break;
      case SwingConstants.CENTER:
        justification = TitledBorder.CENTER;
        break;
      }
      b.setTitleJustification (justification);
    }
  }
  // --------------------------------------------------
  public void setOffset(Rectangle r) {
    offset = r;
  }
  // --------------------------------------------------
  public void setOpaque(boolean b) {
    super.setOpaque(b);
  }
  // --------------------------------------------------
  public void setText(String str) {
    // Without a border, an etched one is created; setBorder wraps it in a TitledBorder, which the
    // cast relies on.
    TitledBorder brdr = (TitledBorder) getBorder();
    if (brdr == null) {
      setBorder(BorderFactory.createEtchedBorder());
      brdr = (TitledBorder) getBorder();
    }
    brdr.setTitle(str);
  }

  public void setTouched(boolean newTouched) {
  }
  // --------------------------------------------------
  public void setVerticalAlignment(int align) {
    TitledBorder b = (TitledBorder) getBorder();
    if (b != null) {
      // Only TOP and BOTTOM are mapped; CENTER and any other value give the default position.
      int position = TitledBorder.DEFAULT_POSITION;
      switch (align) {
      case SwingConstants.TOP:
        position = TitledBorder.TOP;
        break;
      case SwingConstants.BOTTOM:
        position = TitledBorder.BOTTOM;
        break;
      }
      b.setTitlePosition(position);
    }
  }
  // --------------------------------------------------
  public void setVerticalTextPosition(int align) {
    TitledBorder b = (TitledBorder) getBorder();
    if (b != null) {
      // Combines with the current position. TOP over a position of exactly BOTTOM gives
      // ABOVE_BOTTOM, and otherwise ABOVE_TOP; BOTTOM likewise gives BELOW_BOTTOM or BELOW_TOP.
      // Any other value keeps the current position.
      int position = b.getTitlePosition();
      switch (align) {
      case SwingConstants.TOP:
        if (position == TitledBorder.BOTTOM)
          position = TitledBorder.ABOVE_BOTTOM;
        else
          position = TitledBorder.ABOVE_TOP;
        break;
      case SwingConstants.BOTTOM:
        if (position == TitledBorder.BOTTOM)
          position = TitledBorder.BELOW_BOTTOM;
        else
          position = TitledBorder.BELOW_TOP;
        break;
      }
      b.setTitlePosition (position);
    }
  }
  // --------------------------------------------------
  public void setWallpaperBackground(Color c) {
  }
  // --------------------------------------------------
  public void updateOptions(AppxControlCache options) {
    // The argument must be an AppxBox. The template's border object is installed as is, so both
    // boxes then share one TitledBorder and its title settings. setOpaque runs last so that the
    // template's opacity wins over the one setBackground derived.
    AppxBox op = (AppxBox) options;
    setToolTipText(op.getToolTipText());
    setBackground(op.getBackground());
    setForeground(op.getForeground());
    setFont(op.getFont());
    setBorder(op.getBorder());
    setOffset(op.getOffset());
    setOpaque(op.isOpaque());
  }
  // --------------------------------------------------
  public AppxBox() {
    setBackground (null);
    setOpaque (false);
  }
  public void setMargin (Insets insets) {
    AppxControlUtils.setMargin (this, insets);
  }
  /**
   * Kept out of keyboard focus traversal.
   */
  public boolean isFocusTraversable () {
    return false;
  }

  public void paintImmediately (int x, int y, int w, int h) {
    // Immediate repaints are dropped while the parent has the screen locked.
    if (!parent.isScreenLocked())
      super.paintImmediately (x, y, w, h);
  }
}
