package view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class JStatusBar
extends JPanel
{
	public static final String what_str = "@(#)Appx $Header: /src/cvs/joe/view/JStatusBar.java,v 1.2.2.5 2003/12/10 16:15:08 mbaker Exp $";

	/**
	 * Style values are bit flags: alignment uses 4, 8 and 16, border uses 1 and 2, so RIGHT | IN
	 * is 18.
	 */
	public static final int CENTERED = 8;
	public static final int IN = 2;
	public static final int LEFT = 4;
	public static final int NORMAL = 1;
	public static final int RIGHT = 16;

	static final int ALIGN_MASK = LEFT | CENTERED | RIGHT;
	static final int BORDER_MASK = NORMAL | IN;
	
	int barHeight = -1;
	int fillHeight = 0;
	int gap = 3;
	Point location = new Point(0, 0);
	int paneSepWidth = 2;
	Dimension siz;
	int stretchIdx = -1;
	Vector vComponents;
	Vector vPanes;
	
	public JStatusBar()
	{
		this(-1);    //default : auto-size depending on the label height
	}
	
	public JStatusBar(int barHeight)
	{
		setFocusable(false);
		this.barHeight = barHeight;
		vPanes = new Vector();
		vComponents = new Vector();
		// Panes are placed by doLayout, and setLayout is overridden to ignore a new manager, so
		// the null layout stays.
		super.setLayout(null);
		setFont(new Font("Helvetica", Font.PLAIN, 11));
		setBackground(Color.lightGray);
	}
	
	public JComponent add(JComponent comp)
	{
		return comp;
	}
	
	public synchronized JComponent add(JComponent comp, int pos)
	{
		return comp;
	}
	
	public synchronized JComponent add(String name, JComponent comp)
	{
		return comp;
	}
	
	/** Adds given component to the list of components
	 */
	public void addComponent(JComponent component)
	{
		addComponent(component,-1);
	}
	
	/** Adds given component to the list of components of
	 *  given width.
	 */
	public void addComponent(JComponent component, int width)
	{
		// Width -1 means the component's minimum width. An external component is not internal, so
		// the text, colour and image setters leave it alone.
		JStatusPane jsp = new JStatusPane(LEFT, NORMAL, width, component,false);
		super.add(component,-1);
		vPanes.addElement(jsp);
	}
	
	/** Adds a label to the status bar.
	 */
	public void addPane(String sText, int style)
	{
		addPane(sText, style, Color.black, -1);
	}
	
	public void addPane(String sText, int style, Color textColor)
	{
		addPane(sText, style, textColor, -1);
	}
	
	public void addPane(String sText, int style, Color textColor, int width)
	{
		int style3d = 0;
		// Unknown alignment bits fall back to LEFT, and any border other than IN becomes an
		// unbordered NORMAL pane.
		int align = style & ALIGN_MASK;
		if(align == RIGHT)
			style3d = JFLabel3D.RIGHT;
		else if(align == CENTERED)
			style3d = JFLabel3D.CENTERED;
		else
		{
			style3d = JFLabel3D.LEFT;
			align = LEFT;
		}
	
		int border = style & BORDER_MASK;
		if(border == IN)
			style3d += JFLabel3D.IN;
		else
		{
			style3d += JFLabel3D.NOTBORDERED;
			border = NORMAL;
		}
	
		JFLabel3D l3d = new JFLabel3D(sText, style3d, textColor);
	
		JStatusPane jsp = new JStatusPane(align, border, width, l3d,true);
		jsp.component.setFont(getFont());
		super.add(l3d,-1);
		vPanes.addElement(jsp);
	}
	
	/** Adds an image to the status bar.
	 */
	public void addPane(Image image, int style, Color textColor, int width)
	{
		int style3d = 0;
		int align = style & ALIGN_MASK;
		if(align == RIGHT)
			style3d = JFLabel3D.RIGHT;
		else if(align == CENTERED)
			style3d = JFLabel3D.CENTERED;
		else
		{
			style3d = JFLabel3D.LEFT;
			align = LEFT;
		}
	
		int border = style & BORDER_MASK;
		if(border == IN)
			style3d += JFLabel3D.IN;
		else
		{
			style3d += JFLabel3D.NOTBORDERED;
			border = NORMAL;
		}
	
		JFLabel3D l3d = new JFLabel3D("", style3d, textColor);
		l3d.setImage(image);
	
		JStatusPane jsp = new JStatusPane(align, border, width, l3d,true);
		super.add(l3d,-1);
		vPanes.addElement(jsp);
	}
	
	public void addSeparator(int width)
	{
		addPane("", NORMAL, Color.black, width);
	}
	
	public void doLayout()
	{
		Dimension dim = getSize();
	
		Dimension min = null;
		JStatusPane jsp = null;
		int s = vPanes.size();
		int wid = 0;
		int col = 0;
		int ht = dim.height;
		int x = 0;
		for(x = 0; x < s; x++)
		{
			if(x == stretchIdx)
				break;
			jsp = (JStatusPane) vPanes.elementAt(x);
			min = jsp.component.getMinimumSize();
			if(min.height == 0)
				min.height = ht;
			if(jsp.width == -1)
				wid = min.width;
			else
				wid = jsp.width;
			// Each pane starts 2 + fillHeight from the top: with height 20 and fillHeight 0 it
			// gets y 2 and height 18.
			jsp.component.setBounds(col, 2 + fillHeight, wid, ht - 2 - fillHeight);
			col += wid + paneSepWidth;
		}
		// Panes before the stretched one are laid out from the left edge and panes after it from
		// the right edge. The stretched pane fills the gap: at width 400, a 118 wide left pane
		// ends at 120, a 100 wide right pane takes 300 to 400 and leaves col at 298, so the
		// stretched pane gets x 120 and width 178.
		int stretchCol = col;
		col = dim.width;
		// With stretchIdx -1 neither loop stops early, so this pass re-places every pane packed
		// against the right edge.
		for(int y = s - 1; y >= 0; y--)
		{
			if(y == stretchIdx)
				break;
			jsp = (JStatusPane) vPanes.elementAt(y);
			min = jsp.component.getMinimumSize();
			if(min.height == 0)
				min.height = ht;
			if(jsp.width == -1)
				wid = min.width;
			else
				wid = jsp.width;
			jsp.component.setBounds(col - wid, 2 + fillHeight, wid, ht - 2 - fillHeight);
			col -= wid + paneSepWidth;
		}
		if(x == stretchIdx)
		{
			jsp = (JStatusPane) vPanes.elementAt(x);
			min = jsp.component.getMinimumSize();
			if(min.height == 0)
				min.height = ht;
			jsp.component.setBounds(stretchCol, 2 + fillHeight, col - stretchCol,
				ht - 2 - fillHeight);
		}
	}
	
	public int getBarHeight()
	{
		return barHeight;
	}
	
	public int getFillHeight()
	{
		return fillHeight;
	}
	
	/**
	 * Returns the point stored by setCellBounds, not the position the container gave this panel.
	 */
	public Point getLocation()
	{
		return location;
	}
	
	public Dimension getMinimumSize()
	{
		JStatusPane jsp = null;
		int s = vPanes.size();
		int wid = 0, ht = 0;
		Dimension min = null;
		for(int x = 0; x < s; x++)
		{
			jsp = (JStatusPane) vPanes.elementAt(x);
			min = jsp.component.getMinimumSize();
			if(jsp.width == -1)
				wid += min.width;
			else
				wid += jsp.width;
			if(min.height > ht)
				ht = min.height;
			wid += paneSepWidth;
		}
		wid -= paneSepWidth;
		// A barHeight of -1 sizes the bar from the tallest pane plus gap: 15 high labels give 15 +
		// 3 + 0 + 2 = 20. The reported minimum width is always 0.
		if(barHeight == -1)
			ht += gap;
		else
			ht = barHeight;
		ht += fillHeight;
		return new Dimension(0, ht + 2);
	}
	
	public Dimension getPreferredSize()
	{
		Dimension s = null;
		// The size given to setCellBounds is only a lower bound; the minimum height still wins.
		if(siz == null)
			s = new Dimension(0, 0);
		else
			s = siz;
		Dimension m = getMinimumSize();
		return new Dimension(Math.max(s.width, m.width), Math.max(s.height, m.height));
	}
	
	/** Removes a pane from the status bar. Also the
	 *  to-be-removed component is removed from the container.
	 *  @param paneIndex  index of pane to be removed
	 */
	public synchronized void removePane(int paneIndex)
	{
		if(paneIndex < 0 || paneIndex >= vPanes.size())
			return;
	
		JStatusPane jsp = (JStatusPane) vPanes.elementAt(paneIndex);
	
		vPanes.removeElementAt(paneIndex);
		// Keeps the stretched index pointing at the same pane after removal, and clears it when
		// that pane itself goes.
		if(stretchIdx == paneIndex)
			stretchIdx = -1;
		else if(stretchIdx > paneIndex)
			stretchIdx--;
	
		remove(jsp.component);
		invalidate();	//  trigger re-layout
		validate();
		repaint();
	}
	
	public void setBarHeight(int barHeight)
	{
		// Takes effect at the next layout; this call neither invalidates nor repaints.
		this.barHeight = barHeight;
	}
	
	public void setCellBounds(int x, int y, int width, int height)
	{
		location = new Point(x, y);
		siz = new Dimension(width, height);
	}
	
	public void setDefaultSeparation(int width)
	{
		paneSepWidth = width;
		invalidate();
		validate();
		repaint();
	}
	
	public void setFillHeight(int fillHeight)
	{
		this.fillHeight = fillHeight;
	}
	
	public void setImage(int index, Image image)
	{
		// index must be a valid pane index; only label panes take an image.
		JStatusPane jsp = (JStatusPane) vPanes.elementAt(index);
		if(jsp.bInternal) ((JFLabel3D)jsp.component).setImage(image);
	}
	
	public void setLayout(LayoutManager mgr) {}
	
	/** Sets the background color of the pane.
	 *  @param paneIndex  index of pane to be modified
	 *  @param sColor0    background color
	 *  @param sColor1    right/bottom border color 
	 *  @param sColor2    left/top border color
	 */
	public synchronized void setPaneBackground(int paneIndex, Color sColor0, Color sColor1, Color sColor2)
	{
		if(paneIndex < 0 || paneIndex >= vPanes.size())
			return;
		JStatusPane jsp = (JStatusPane) vPanes.elementAt(paneIndex);
		
		if(jsp.bInternal)
		{
			((JFLabel3D)jsp.component).setBackground(sColor0);
			((JFLabel3D)jsp.component).setShadowColor(sColor1);
			((JFLabel3D)jsp.component).setHighlightColor(sColor2);
			jsp.repaint();
		}
	}
	
	/** Sets the font of the given pane.
	 *  @param paneIndex  index of pane to be modified
	 *  @param f        new font
	 */
	public synchronized void setPaneFont(int paneIndex, Font f)
	{
		if(paneIndex < 0 || paneIndex >= vPanes.size())
			return;
		JStatusPane jsp = (JStatusPane) vPanes.elementAt(paneIndex);
	
		jsp.component.setFont(f);
		invalidate();
		validate();
		repaint();
	}
	
	/** Sets the text of the given pane.
	 *  @param paneIndex  index of pane to be modified
	 *  @param sText    text to display
	 */
	public synchronized void setPaneText(int paneIndex, String sText)
	{
		if(paneIndex < 0 || paneIndex >= vPanes.size())
			return;
		JStatusPane jsp = (JStatusPane) vPanes.elementAt(paneIndex);
		
		if(jsp.bInternal)
		{
			((JFLabel3D)jsp.component).setText(sText);
			jsp.repaint();
		}
	}
	
	/** Sets the text and colors of the given pane.
	 *  @param paneIndex  index of pane to be modified
	 *  @param sText    text to display
	 *  @param fg       text color
	 *  @param bg       base color
	 */
	public synchronized void setPaneText(int paneIndex, String sText, Color fg, Color bg)
	{
		setPaneText(paneIndex, sText, fg, bg, 0);
	}

	/** Repaints the given pane.
		 *  @param paneIndex  index of pane to be repainted
	 */
	public void repaintPane(int paneIndex)
	{
		if(paneIndex < 0 || paneIndex >= vPanes.size())
			return;
		JStatusPane jsp = (JStatusPane) vPanes.elementAt(paneIndex);
		
		if(jsp.bInternal)
			((JFLabel3D)jsp.component).paint(jsp.component.getGraphics());
	}
	
	/** Sets the text and foreground color of the given pane 
		 *  and under certain conditions fills by the given colour 
		 *  a certain percentage of the background.
		 *  @param paneIndex  index of pane to be modified
		 *  @param sText    text to display
		 *  @param fg       text/fill color
		 *  @param pct      percentage of the fill-area width 
		 *                  on the complete width
	 */
	public synchronized void setPaneText(int paneIndex, String sText, Color fg, Color bg, int pct)
	{
		// fg sets both the foreground and the text colour. The text is then set through
		// setPaneText, which checks the index again.
		if(paneIndex >= 0 && paneIndex < vPanes.size())
		{
			JStatusPane jsp = (JStatusPane) vPanes.elementAt(paneIndex);
	
			if(jsp.bInternal)
			{
				((JFLabel3D)jsp.component).setForeground(fg);
				((JFLabel3D)jsp.component).setBaseColor(bg);
				((JFLabel3D)jsp.component).setTextColor(fg);
				((JFLabel3D)jsp.component).setSliderPct(pct);
			}
		}
		setPaneText(paneIndex, sText);
	}
	
	/** Marks the indexed pane as stretched, that is, it
	 *  will fill the remaining space in the status bar.
	 */
	public void setStretchedPane(int paneIndex)
	{
		// -1 clears the stretched pane; values below -1 or past the last pane are ignored.
		if(paneIndex > -2 && paneIndex < vPanes.size())
			stretchIdx = paneIndex;
	}
	
	/** Sets the text of the status bar.
	 *  @param sText  text to display
	 */
	public synchronized void setText(String sText)
	{
		// The bar's text is the text of pane 0.
		setPaneText(0, sText);
	}
	
	public void showImage(int index, boolean show)
	{
		JStatusPane jsp = (JStatusPane) vPanes.elementAt(index);
		if(jsp.bInternal) ((JFLabel3D)jsp.component).showImage(show);
	}
}
