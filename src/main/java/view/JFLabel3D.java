/*
 * Draws a lightweight Swing label whose text sits inside an optional two-tone shaded, single-color
 * or grid-style border, or shows an image in place of the text. One style integer carries both an
 * alignment (0, 10 or 20) and a border type (0 to 4); setStyle splits it and picks the two edge
 * colors, and getStyle adds the parts back. The paint method reads fields the setters change:
 * indent moves every edge inward, sliderPct overlays an orange bar, color3 replaces the background
 * fill, and paintImage with a non-null image selects the image path, which returns before any text
 * is drawn. Size queries and paint both measure the current font and may make verticalAdj negative
 * so fonts with a deep descent sit higher.
 */
package view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * A label that looks like a Enabled textField or button (depends on type)
 */
public class JFLabel3D
    extends javax.swing.JComponent
{
	public static final String what_str = "@(#)Appx $Header: /src/cvs/appsrc/view/JFLabel3D.java,v 1.1.2.2 2003/12/10 16:15:07 devuser Exp $";


    /** The label has a sunken shaded border */
    public static final int IN = 0;
    /** The label has a raised shaded border */
    public static final int OUT = 1;
    /** The label has a single-colored border drawn in the bordered color */
    public static final int BORDERED = 2;
    /** The label has no shaded border */
    public static final int NOTBORDERED = 3;
    /**
     * Gives a black outline with white inner top and left lines; setStyle clears both edge colors
     * for this type, so paint reaches its grid branch.
     */
    public static final int GRID_LABEL = 4;
    /** Style constant, to have the text left-aligned */
    public static final int LEFT = 0;
    /** Style constant, to have the text centered as best as possible */
    public static final int CENTERED = 0xA;
    /** Style constant, to have the text as far from left edge as possible */
    public static final int RIGHT = 0x14;
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;

    /**
     * Text shown on the label; setText turns null into an empty string, while the constructors
     * store whatever they are given.
     */
    protected String sLabel3D;
    /**
     * Alignment part of the style, one of LEFT, CENTERED or RIGHT, chosen in setStyle.
     */
    private int align;
    /** The style of the label, defined statically above, defaults to NOTBORDERED */
    private int type;
    /**
     * The first shading color to use.  If it not set, there will be no highlighting
     * or shading on the border of the label
    */
    private Color color1;
    /**
     * Color of the bottom and right edges in paint; set by setStyle and setHighlightColor.
     */
    private Color color2;
    /**
     * Fill color behind the text; when null, paint fills with the component background instead.
     */
    private Color color3;
    /** The color of the string to be displayed on the label */
    private Color textColor;
    /**
     * Color applied to both edges when the type is BORDERED; it is kept on its own so a later
     * setStyle call can still apply it.
     */
    private Color borderedColor;
    /**
     * Image drawn instead of the text; paint uses it only while paintImage is true, and setImage,
     * setText and showImage all change that flag.
     */
    private Image image;
    private boolean paintImage;
    /**
     * Font metrics cached by the last size query or paint.
     */
    private FontMetrics fm;
    /**
     * Scratch text coordinates; paint first stores the top inset in yTemp and then replaces it
     * with the baseline.
     */
    private int xTemp;
    private int yTemp;
    /**
     * Inset in pixels of the border and fill from the component edge, kept within 0 to 2.
     */
    private int indent = 0;
    /**
     * Width of the orange bar as a percentage of the label width; 0 or less draws no bar.
     */
    private int sliderPct = 0;
    /**
     * Baseline shift, 0 or negative; it is set when the font's descent is at least the width of
     * '@', and nothing in this class sets it back to zero.
     */
    private int verticalAdj = 0;

    public int getBorderIndent()
    {
        return indent;
    }

    /**
     * With an image, the image size; with no font, a fixed 18 by 10; otherwise the text width plus
     * 18 pixels of padding, and the font height less one plus verticalAdj.
     */
    public java.awt.Dimension getMinimumSize()
    {

        if (image != null)
            return new Dimension(image.getWidth(null), image.getHeight(null));
        else
        {
            Font f = getFont();
            if (f == null)
                return new Dimension(18, 10);

            fm = getFontMetrics(f);
            // For example, a descent of 5 and an '@' width of 4 give verticalAdj = (5 / 2) * -1 =
            // -2.
            if (fm.getDescent() >= fm.charWidth('@'))
                verticalAdj = (fm.getDescent() / 2) * -1;
            return new Dimension(fm.stringWidth(sLabel3D) + 18, (fm.getHeight() - 1) + verticalAdj);
        }
    }

    public Dimension getPreferredSize()
    {
        if (image != null)
            return new Dimension(image.getWidth(null), image.getHeight(null));
        else
        {
            Dimension m = getMinimumSize();
            Dimension s = getSize();
            // Never smaller than the minimum: a 150 by 22 component with a 78 by 16 minimum and
            // verticalAdj 0 reports 150 by 22.
            return new Dimension(Math.max(s.width, m.width), Math.max(s.height + verticalAdj, m.height));
        }
    }

    public int getStyle()
    {
        // Inverse of setStyle, for example RIGHT (20) plus OUT (1) gives 21.
        return type + align;
    }
    public String getText()
    {
        return sLabel3D;
    }

    public JFLabel3D(String sText, int style, int indent)
    {


        this(sText, style, Color.black, indent);
    }

    /**
     * The other constructors chain here; borderedColor is set before setStyle so a BORDERED style
     * picks up black, and both setters skip the repaint.
     */
    public JFLabel3D(String sText, int style, Color color, int indent)
    {

        setFocusable(false);
        sLabel3D = sText;
        textColor = color;
        borderedColor = Color.black;
        setBorderIndent(indent, false);
        setStyle(style, false);
    }

    public JFLabel3D(String sText, int style, Color color)
    {
        this(sText, style, color, 0);
    }

    public JFLabel3D(String sText, int style)
    {
        this(sText, style, Color.black, 0);
    }

    /**
     * Draws either the image or the fill, optional bar and text, then adds the border chosen by
     * color1 and type.
     */
    public void paint(Graphics g)
    {
        Rectangle r = getBounds();
        Color c = g.getColor();

        if ((paintImage) && (image != null))
        {
            int height = image.getHeight(null);
            int width = image.getWidth(null);

            if (height > r.height)
                height = r.height;

            if (width > r.width)
                width = r.width;
            // The image is scaled to the bounds less two pixels and offset by indent plus one.
            g.drawImage(image, indent + 1, indent + 1, r.width - 2, r.height - 2, getBackground(), this);

            if (color1 != null)
            {
                g.clipRect(0, 0, r.width, r.height);
                g.setColor(color1);
                g.drawLine(1 + indent, indent, r.width - 2 - indent, indent);

                g.setColor(color2);
                g.drawLine(0 + indent, r.height - 1 - indent, r.width - 2 - indent, r.height - 1 - indent);

                g.setColor(color1);
                g.drawLine(indent, indent, indent, r.height - 2 - indent);

                g.setColor(color2);
                g.drawLine(r.width - 1 - indent, indent, r.width - 1 - indent, r.height - 1 - indent);

                g.clipRect(0, 0, r.width, r.height);
            }
            else if (type == GRID_LABEL)
            {
                g.setColor(Color.black);
                g.drawLine(1, 0, r.width - 1, 0);
                g.drawLine(0, 0, 0, r.height - 1);
                g.drawLine(1, r.height - 1, r.width - 1, r.height - 1);
                g.drawLine(r.width, 0, r.width, r.height);

                g.setColor(Color.white);
                g.drawLine(2, 1, r.width - 3, 1);
                g.drawLine(1, 1, 1, r.height - 3);
                g.clipRect(0, 0, r.width, r.height);
            }
            else
            {
                g.setColor(getBackground());
                g.drawRect(indent, indent, r.width - 2 - indent, r.height - 1 - indent);

                g.clipRect(0, 0, r.width, r.height);
            }
            return;
        }
        else
        {
            if (color3 != null)
                g.setColor(color3);
            else
                g.setColor(getBackground());
            // The fill starts one pixel inside the indent so the border lines drawn afterwards
            // stay visible.
            g.fillRect(1 + indent, 1 + indent, r.width - 2 - indent, r.height - 2 - indent);

            // progress bar drawn as a percentage of the label width
            if (sliderPct > 0)
            {
                // For example, a 200 pixel wide label at 25 percent gives wdth 50, so the bar
                // fills 48 minus indent pixels.
                int wdth = (int)(r.width * ((float)sliderPct * .01));
                g.setColor(Color.orange);
                g.fillRect(1 + indent, 1 + indent, wdth - 2 - indent, r.height - 2 - indent);
                g.setColor(Color.orange.brighter());
                g.drawLine(2 + indent, 1 + indent, wdth - 2 - indent, 1 + indent);
                g.drawLine(1 + indent, 1 + indent, 1 + indent, r.height - 3 - indent);
                g.setColor(Color.orange.darker());
                g.drawLine(1 + indent, r.height - 2 - indent, wdth - 2 - indent, r.height - 2 - indent);
                g.drawLine(wdth - 2 - indent, 1 + indent, wdth - 2 - indent, r.height - 2 - indent);
            }

            if (color1 != null)
            {
                g.clipRect(0, 0, r.width, r.height);
                g.setColor(color1);
                g.drawLine(1 + indent, indent, r.width - 2 - indent, indent);

                g.setColor(color2);
                g.drawLine(0 + indent, r.height - 1 - indent, r.width - 2 - indent, r.height - 1 - indent);

                g.setColor(color1);
                g.drawLine(indent, indent, indent, r.height - 2 - indent);

                g.setColor(color2);
                g.drawLine(r.width - 1 - indent, indent, r.width - 1 - indent, r.height - 1 - indent);

                g.clipRect(0, 0, r.width, r.height);
                // The top inset includes the indent only when shaded edges are drawn; the other
                // branch uses a plain 1.
                yTemp = 1 + indent;
            }
            else
            {
                yTemp = 1;

                if (type == GRID_LABEL)
                {
                    g.setColor(Color.black);


                    g.drawLine(1, 0, r.width - 1, 0);
                    g.drawLine(0, 0, 0, r.height - 1);
                    g.drawLine(1, r.height - 1, r.width - 1, r.height - 1);
                    g.drawLine(r.width, 0, r.width, r.height);

                    g.setColor(Color.white);
                    g.drawLine(2, 1, r.width - 3, 1);
                    g.drawLine(1, 1, 1, r.height - 3);
                    g.clipRect(0, 0, r.width, r.height);
                }
                else
                {
                    g.setColor(getBackground());
                    g.drawRect(indent, indent, r.width - 2 - indent, r.height - 1 - indent);

                    g.clipRect(0, 0, r.width, r.height);
                }
            }
        }

        g.setColor(textColor);

        fm = getFontMetrics(getFont());

        if (fm.getDescent() >= fm.charWidth('@'))
            verticalAdj = (fm.getDescent() / 2) * -1;
        // For example, height 20, inset 1, ascent 12 and verticalAdj 0 give a baseline of (20 - 1
        // + 12) / 2 = 15.
        yTemp = (r.height - yTemp + (fm.getAscent() + verticalAdj)) / 2;
        switch (align)
        {
            case LEFT:
                if (type == NOTBORDERED)
                {
                    g.drawString(sLabel3D, 3 + indent, yTemp);
                }
                else
                {
                    g.drawString(sLabel3D, 3 + indent, yTemp);
                }
                break;

            case CENTERED:
                // For example, a 100 pixel wide label and 40 pixel text start at x = 30.
                xTemp = (r.width - fm.stringWidth(sLabel3D)) / 2;
                if (type == NOTBORDERED)
                {
                    g.drawString(sLabel3D, xTemp, yTemp);
                }
                else
                {
                    g.drawString(sLabel3D, xTemp, yTemp);
                }
                break;
            case RIGHT:
                // With width 100 and text 40, the text starts at 54 for NOTBORDERED and at 50 for
                // other types.
                xTemp = r.width - fm.stringWidth(sLabel3D);
                if (type == NOTBORDERED)
                {
                    g.drawString(sLabel3D, xTemp - 6, yTemp);
                }
                else
                {
                    g.drawString(sLabel3D, xTemp - 10, yTemp);

                }
        }

        // Restores the caller's color so the shared Graphics is left as it was received.
        g.setColor(c);
    }

    public void setBaseColor(Color c)
    {
        color3 = c;
    }

    /**
     * Repaints right away; the new color reaches the edges now only if the type is already
     * BORDERED, otherwise it waits for a later setStyle.
     */
    public void setBorderedColor(Color color)
    {
        borderedColor = color;
        if (type == BORDERED)
        {
            color1 = color;
            color2 = color;
        }
        repaint();
    }

    public void setBorderIndent(int indent)
    {
        setBorderIndent(indent, true);
    }

    /**
     * Clamps the inset: -1 becomes 0 and 5 becomes 2.
     */
    private void setBorderIndent(int indent, boolean bRepaint)
    {
        if (indent < 0)
            this.indent = 0;
        else if (indent > 2)
            this.indent = 2;
        else this.indent = indent;
        if (bRepaint)
            repaint();
    }

    public synchronized void setBounds(int x, int y, int width, int height)
    {
        // Repaints only when the component is not valid, so moves of a valid label rely on the
        // normal layout repaint.
        super.setBounds(x, y, width, height);
        if (!isValid())
        {
            repaint();
        }
    }

    public void setHighlightColor(Color c)
    {
        color2 = c;
    }

    /**
     * A null image turns the image path off; a non-null one turns it on, even when text is set.
     */
    public void setImage(Image i)
    {
        image = i;
        if (image == null)
            paintImage = false;
        else
            paintImage = true;
    }

    public void setShadowColor(Color c)
    {
        color1 = c;
    }

    /**
     * Does not repaint, so the bar changes on the next paint.
     */
    public void setSliderPct(int pct)
    {
        sliderPct = pct;
    }

    public void setStyle(int style)
    {
        setStyle(style, true);
    }

    // style is an alignment constant (LEFT, CENTERED, RIGHT) plus a type constant
    private void setStyle(int style, boolean bRepaint)
    {
        // Splits the style by thresholds: 21 gives RIGHT with OUT, 12 gives CENTERED with
        // BORDERED, and 3 gives LEFT with NOTBORDERED.
        if (style >= RIGHT)
        {
            align = RIGHT;
            type = style - RIGHT;
        }
        else if (style >= CENTERED)
        {
            align = CENTERED;
            type = style - CENTERED;
        }
        else
        {
            align = LEFT;
            type = style;
        }
        // IN and OUT use fixed gray or black and white pairs; any other type clears both colors,
        // which makes paint use its grid or plain-rectangle branch.
        switch (type)
        {
            case IN:
                color1 = new Color(127, 127, 127);
                color2 = new Color(224, 224, 224);
                break;

            case OUT:
                color1 = Color.white;
                color2 = Color.black;
                break;

            case BORDERED:
                color1 = borderedColor;
                color2 = borderedColor;
                break;

            default:
                color2 = null;
                color1 = null;
                break;
        }
        if (bRepaint)
            repaint();
    }

    public void setTextColor(Color color)
    {
        textColor = color;
        repaint();
    }

    public void setText(String sText)
    {
        // Null becomes an empty string, so later string measuring and drawing always have an
        // object.
        if (sText == null)
            sLabel3D = new String("");
        else
            sLabel3D = sText;
        sLabel3D.trim();
        // Blank text switches the image path on, so an image set earlier shows when the text is
        // emptied; non-blank text switches it off.
        if (sLabel3D.trim().length() == 0)
            paintImage = true;
        else
            paintImage = false;
        repaint();
    }

    /**
     * Changes the flag without repainting; paint still needs a non-null image to take the image
     * path.
     */
    public void showImage(boolean show)
    {
        paintImage = show;
    }

    /**
     * Paints directly, bypassing the default update step.
     */
    public void update(Graphics g)
    {
        paint(g);
    }

    /**
     * Empty text, no border, black text and zero indent.
     */
    public JFLabel3D()
    {
        this("", NOTBORDERED, Color.black, 0);
    }
}
