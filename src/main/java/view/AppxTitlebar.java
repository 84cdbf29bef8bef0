package view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * A titlebar container at the top of a display.  Contains a text label and up to 3 buttons
 */
@SuppressWarnings("serial")
public class AppxTitlebar extends JPanel {
	/**
	 * CLOSE constant with 1 value
	 */
	public static final int CLOSE_BUTTON = 1;
	/**
	 * CHECK constant with 2 value
	 */
	public static final int CHECK_BUTTON = 2;
	/**
	 * HELP constant with 3 value
	 */
	public static final int HELP_BUTTON = 3;

	/**
	 * A Display object
	 */
	protected Display display;

	private JLabel title;
	private JButton closeButton;
	private JButton okButton;
	private JButton helpButton;
	private JLabel titleIcon;

	/**
	 * The hint values are saved in adjustGraphics and handed back in restoreGraphics during the
	 * same paint call.
	 */
	private Object saveAntiAliasing;
	private Object saveRendering;
	private boolean antiAlias = false;

	public boolean isAntiAlias() {
		return antiAlias;
	}

	public void setAntiAlias(boolean b) {
		antiAlias = b;
	}

	/**
	 * When anti-aliasing is off, the Graphics is left untouched and restoreGraphics does nothing
	 * either.
	 */
	private void adjustGraphics(Graphics2D g2) {
		if (antiAlias) {
			// anti aliasing - off, on
			// rendering - speed, quality
			saveAntiAliasing = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			saveRendering = g2.getRenderingHint(RenderingHints.KEY_RENDERING);
			g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		}
	}

	private void restoreGraphics(Graphics2D g2) {
		if (antiAlias) {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, saveAntiAliasing);
			saveAntiAliasing = null;
			g2.setRenderingHint(RenderingHints.KEY_RENDERING, saveRendering);
			saveRendering = null;
		}
	}

	private static class NoFocusButton extends JButton {
		private int type = 0;

		public NoFocusButton(int iconType) {
			type = iconType;
			// type is assigned first, because isFocusTraversable reads it. The help button ends up
			// non-focusable and the others focusable.
			setFocusable(isFocusTraversable());
		}

		public boolean isFocusTraversable() {
			// can't tab to help button, but can tab to the close and check buttons
			if (type == HELP_BUTTON) {
				return false;
			}
			return true;
		}

		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			Dimension prefSize;
			Point center;
			if (type == CLOSE_BUTTON) {  // X (close)
				prefSize = getPreferredSize();
				// The net effect is width/2 and height/2 - 1. For a 16x16 button, the center is
				// (8,7).
				center = new Point(prefSize.width / 2 + 1, prefSize.height / 2 - 0);
				center.x--;
				center.y--;
				if (isEnabled())
					g.setColor(Color.black);
				else {
					// In the disabled state, a white copy is drawn one pixel right and down, under
					// the gray glyph, which gives an engraved look.
					g.setColor(Color.white);
					g.drawLine(center.x-3, center.y-2, center.x+3, center.y+4);
					g.drawLine(center.x-2, center.y-2, center.x+4, center.y+4);
					g.drawLine(center.x-3, center.y+4, center.x+3, center.y-2);
					g.drawLine(center.x-2, center.y+4, center.x+4, center.y-2);
					g.setColor(Color.gray);
				}
				g.drawLine(center.x - 4, center.y - 3, center.x + 2, center.y + 3);
				g.drawLine(center.x - 3, center.y - 3, center.x + 3, center.y + 3);
				g.drawLine(center.x - 4, center.y + 3, center.x + 2, center.y - 3);
				g.drawLine(center.x - 3, center.y + 3, center.x + 3, center.y - 3);
			}
			if (type == CHECK_BUTTON) {  // check (load)
				prefSize = getPreferredSize();
				center = new Point(prefSize.width / 2 + 1, prefSize.height / 2 - 0);
				center.x--;
				center.y--;
				if (isEnabled())
					g.setColor(Color.black);
				else {
					g.setColor(Color.white);
					g.drawLine(center.x-3, center.y+1, center.x-1, center.y+3);
					g.drawLine(center.x-3, center.y+2, center.x-1, center.y+4);
					g.drawLine(center.x-1, center.y+3, center.x+4, center.y-2);
					g.drawLine(center.x-1, center.y+4, center.x+4, center.y-1);
					g.setColor(Color.gray);
				}
				g.drawLine(center.x - 4, center.y - 0, center.x - 2, center.y + 2);
				g.drawLine(center.x - 4, center.y + 1, center.x - 2, center.y + 3);
				g.drawLine(center.x - 2, center.y + 2, center.x + 3, center.y - 3);
				g.drawLine(center.x - 2, center.y + 3, center.x + 3, center.y - 2);
			}
			if (type == HELP_BUTTON) {  // ?
				prefSize = getPreferredSize();
				center = new Point(prefSize.width / 2 + 1, prefSize.height / 2 - 0);
				center.x--;
				center.y--;
				if (isEnabled())
					g.setColor(Color.black);
				else {
					g.setColor(Color.white);
					g.drawLine(center.x-2, center.y-3, center.x+2, center.y-3);
					g.drawLine(center.x-3, center.y-2, center.x-2, center.y-2);
					g.drawLine(center.x+2, center.y-2, center.x+3, center.y-2);
					g.drawLine(center.x-3, center.y-1, center.x-2, center.y-1);
					g.drawLine(center.x+2, center.y-1, center.x+3, center.y-1);
					g.drawLine(center.x+1, center.y-0, center.x+2, center.y-0);
					g.drawLine(center.x-0, center.y+1, center.x+1, center.y+1);
					g.drawLine(center.x-0, center.y+2, center.x+1, center.y+2);
					g.drawLine(center.x-0, center.y+4, center.x+1, center.y+4);
					g.drawLine(center.x-0, center.y+5, center.x+1, center.y+5);
					g.setColor(Color.gray);
				}
				g.drawLine(center.x - 3, center.y - 4, center.x + 1, center.y - 4);
				g.drawLine(center.x - 4, center.y - 3, center.x - 3, center.y - 3);
				g.drawLine(center.x + 1, center.y - 3, center.x + 2, center.y - 3);
				g.drawLine(center.x - 4, center.y - 2, center.x - 3, center.y - 2);
				g.drawLine(center.x + 1, center.y - 2, center.x + 2, center.y - 2);
				g.drawLine(center.x + 0, center.y - 1, center.x + 1, center.y - 1);
				g.drawLine(center.x - 1, center.y - 0, center.x + 0, center.y - 0);
				g.drawLine(center.x - 1, center.y + 1, center.x + 0, center.y + 1);
				g.drawLine(center.x - 1, center.y + 3, center.x + 0, center.y + 3);
				g.drawLine(center.x - 1, center.y + 4, center.x + 0, center.y + 4);
			}
		}

		public boolean isOpaque() {
			return true;
		}

		/**
		 * @return The dimension of this component
		 */
		public Dimension getPreferredSize() {
			// The button is a square 4 pixels smaller than a character cell, e.g. 16x16 when
			// charHeight is 20.
			return new Dimension(CharView.charHeight - 4, CharView.charHeight - 4);
		}

	}

	/**
	 * Paints the titlebar.
	 *
	 * @param g
	 * 		Graphics object
	 */
	public void paint(Graphics g) {
		// The hints are set around super.paint, so the children (label, icon and buttons) are
		// drawn with them too.
		adjustGraphics((Graphics2D) g);
		super.paint(g);
		restoreGraphics((Graphics2D) g);
	}

	/**
	 * Returns the titlebar to a known state.
	 */
	public void cleanup() {
		// These buttons are not null-checked, so initTitlebar must have run first. The same holds
		// for setEnabled and the button setters.
		closeButton.setVisible(true);
		okButton.setVisible(true);
		helpButton.setVisible(true);
		setHorizontalAlignment(JLabel.LEFT);
		setIcon(null);
		setText(null);
		setOpaque(false);
		// cleanup leaves anti-aliasing on, although a new titlebar starts with it off.
		setAntiAlias(true);
	}

	/**
	 * Returns the helpButton.
	 *
	 * @return the helpButton from titlebar
	 */
	public JButton getHelpButton() {
		// only return the button component if it is viewable
		if (isVisible() && helpButton.isVisible())
			return helpButton;
		else
			return null;
	}

	/**
	 * Gets the location of this component in the form of a point specifying the component's top-left corner.
	 *
	 * @return an instance of<tt> Point</tt> representing the top-left corner of the component's bounds in the
	 *         coordinate space of the component's parent.
	 */
	public Point getLocation() {
		// The titlebar sits 2 pixels inside the display's border. With a border left inset of 4
		// and a display insets left of 4, x is 2.
		Insets bord = display.getBorder().getBorderInsets(display);
		return new Point(2 + bord.left - display.getInsets().left, 2 + bord.top - display.getInsets().top);
	}

	/**
	 * Returns the okButton.
	 *
	 * @return the okButton from the titlebar
	 */
	public JButton getOkButton() {
		// only return the button component if it is viewable
		if (isVisible() && okButton.isVisible())
			return okButton;
		else
			return null;
	}

	/**
	 * Gets the preferred size of this component.
	 *
	 * @return a dimension object indicating this component's preferred size
	 */
	public Dimension getPreferredSize() {
		Insets bord;
		Dimension dim;

		bord = display.getBorder().getBorderInsets(display);
		dim = super.getPreferredSize();

		if (dim.height < CharView.charHeight)
			dim.height = CharView.charHeight;

		// The 4 is the 2-pixel margin on each side from getLocation. A 600-wide display with
		// 4-pixel borders gives 588. Height is always one character cell.
		return new Dimension(display.getPreferredSize().width - 4 - bord.left - bord.right, CharView.charHeight);
	}

	/**
	 * Returns the text label on the titlebar.
	 *
	 * @return the text label
	 */
	public String getText() {
		if (title != null)
			return title.getText();
		else
			return null;
	}

	/**
	 * Initialize the titlebar.
	 */
	public void initTitlebar() {
		JPanel buttonPane;
		JLabel fillerLabel;
		FlowLayout flow;

		titleIcon = new TitlebarIconLabel(this);
		titleIcon.setFocusable(false);
		titleIcon.setHorizontalAlignment(JLabel.CENTER);
		title = new JLabel();
		title.setFocusable(false);
		closeButton = new NoFocusButton(CLOSE_BUTTON);
		closeButton.setFocusPainted(false);
		// All three buttons report to the display's view. Their action command strings are what
		// tell them apart.
		closeButton.addActionListener(display.getView());
		closeButton.addKeyListener(display.getView());
		closeButton.setActionCommand("274");
		okButton = new NoFocusButton(CHECK_BUTTON);
		okButton.setFocusPainted(false);
		okButton.addActionListener(display.getView());
		okButton.addKeyListener(display.getView());
		okButton.setActionCommand("304");
		helpButton = new NoFocusButton(HELP_BUTTON);
		helpButton.setFocusPainted(false);
		helpButton.addActionListener(display.getView());
		helpButton.addKeyListener(display.getView());
		helpButton.setActionCommand("20033");
		buttonPane = new TitlebarButtonPane(this);
		buttonPane.setFocusable(false);
		flow = new FlowLayout();
		flow.setHgap(0);
		flow.setVgap(0);
		buttonPane.setOpaque(false);
		buttonPane.setLayout(flow);
		buttonPane.setBorder(null);
		fillerLabel = new JLabel(" ");
		fillerLabel.setFocusable(false);
		// FlowLayout puts them left to right, so the close button is rightmost and a space
		// separates help from the other two.
		buttonPane.add(helpButton);
		buttonPane.add(fillerLabel);
		buttonPane.add(okButton);
		buttonPane.add(closeButton);

		// There is padding on the top, bottom and right only.
		setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
		setLayout(new BorderLayout());
		add(buttonPane, BorderLayout.EAST);
		add(titleIcon, BorderLayout.WEST);
		add(title, BorderLayout.CENTER);
	}

	/**
	 * Consructs a AppxTitlebar object. Titlebar is the bar on the top of the windows with icons and buttons.
	 *
	 * @param disp
	 * 		The Parent Display name
	 */
	public AppxTitlebar(Display disp) {
		setFocusable(false);
		display = disp;
	}

	/**
	 * Set the background color of Button.
	 *
	 * @param c
	 * 		The Button Color object
	 */
	public void setButtonBackground(Color c) {
		closeButton.setBackground(c);
		okButton.setBackground(c);
		helpButton.setBackground(c);
	}

	/**
	 * Set the border of Button.
	 *
	 * @param b
	 * 		The Button Border object
	 */
	public void setButtonBorder(Border b) {
		closeButton.setBorder(b);
		okButton.setBorder(b);
		helpButton.setBorder(b);
	}

	/**
	 * Set the foreground color of the Button.
	 *
	 * @param c
	 * 		The Button Color object
	 */
	public void setButtonForeground(Color c) {
		closeButton.setForeground(c);
		okButton.setForeground(c);
		helpButton.setForeground(c);
	}

	/**
	 * Set the closeable status of the titlebar.
	 *
	 * @param b
	 * 		<tt>true</tt> if closeable
	 */
	public void setCloseable(boolean b) {
		closeButton.setVisible(b);
	}

	/**
	 * Enables the component so that controls will respond to input.
	 *
	 * @param en
	 * 		If <tt>true</tt>, this component is enabled; otherwise this component is disabled
	 */
	public void setEnabled(boolean en) {
		super.setEnabled(en);
		closeButton.setEnabled(en);
		okButton.setEnabled(en);
		helpButton.setEnabled(en);
	}

	/**
	 * Set the font of the title.
	 *
	 * @param font
	 * 		The font object
	 */
	public void setFont(Font font) {
		// Title setters check for null, because JPanel's constructor calls setFont and
		// setForeground before initTitlebar creates the label.
		if (title != null)
			title.setFont(font);
	}

	public void setBackground(Color c) {
		super.setBackground(c);
		// A background color is only visible when opaque. A later setText with null or empty text
		// turns opacity off again.
		setOpaque(true);
	}

	/**
	 * Set the foreground color of the title.
	 *
	 * @param fg
	 * 		The foreground color of the titlebar
	 */
	public void setForeground(Color fg) {
		if (title != null)
			title.setForeground(fg);
	}

	/**
	 * Set the helpable status of the titlebar.
	 *
	 * @param b
	 * 		<tt>true</tt> if helpable
	 */
	public void setHelpable(boolean b) {
		helpButton.setVisible(b);
	}

	/**
	 * Set the horizontal alignment of the title.
	 *
	 * @param a
	 * 		The integer value of the new alignment
	 */
	public void setHorizontalAlignment(int a) {
		if (title != null)
			title.setHorizontalAlignment(a);
	}

	/**
	 * Set the horizonatal text position of the title.
	 *
	 * @param a
	 * 		The integer value of the new text position
	 */
	public void setHorizontalTextPosition(int a) {
		if (title != null)
			title.setHorizontalTextPosition(a);
	}

	/**
	 * Set the icon.
	 *
	 * @param icon
	 * 		The icon
	 */
	public void setIcon(Icon icon) {
		if (titleIcon != null)
			titleIcon.setIcon(icon);
	}

	/**
	 * Set the okable status of the titlebar.
	 *
	 * @param b
	 * 		<tt>true</tt> if okable
	 */
	public void setOKable(boolean b) {
		okButton.setVisible(b);
	}

	/**
	 * Set the label text of the title. The background is turned off for <tt>null</tt> or empty string.
	 *
	 * @param text
	 * 		The new title of the titlebar
	 */
	public void setText(String text) {
		if (title != null)
			title.setText(text);
		// This runs even when the title label does not exist yet.
		if (text == null || text.length() == 0)
			setOpaque(false);
		else
			setOpaque(true);
	}

	/**
	 * Set the vertical alignment of the title.
	 *
	 * @param a
	 * 		The integer value of the new alignment
	 */
	public void setVerticalAlignment(int a) {
		if (title != null)
			title.setVerticalAlignment(a);
	}

	/**
	 * Set the veritical text position of the title.
	 *
	 * @param a
	 * 		The integer value of the new text position
	 */
	public void setVerticalTextPosition(int a) {
		if (title != null)
			title.setVerticalTextPosition(a);
	}

	/**
	 * Returns whether the titlebar is focus traversable or not.
	 *
	 * @return false because titlebar is not focus traversable
	 */
	public boolean isFocusTraversable() {
		return false;
	}


}
