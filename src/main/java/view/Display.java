package view;

import comm.msg.MBox;
import comm.msg.MFld;
import comm.msg.MLongData;
import comm.msg.MScreenText;
import comm.msg.MWidget;

import doc.Document;
import doc.Globals;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * One box of the engine's screen and the controls in it, laid out at the
 * box's cells, inside a border as wide as the view's box insets.  The
 * displays of a screen's windows are stacked on the view, the last on top;
 * the displays of the other boxes lie on the window that holds them.
 */
public class Display extends JPanel {

    private CharView view;

    /** The box (columns and rows from 0) that this display shows. */
    private Rectangle cellBounds;

    /** The scroll regions of this box, in cells. */
    private Vector scrollers = new Vector();

    private boolean ilfEditor = false;
    private boolean imageEditor = false;

    /** The button that Enter presses on this display, if any. */
    public JButton defaultButton;

    /** Whether this display is a window: a bordered box, drawn with its background. */
    private boolean window = false;

    /** Whether this is the base display under the screen's boxes. */
    private boolean base;

    /** Widget types of a box, beside MenuButton's button, label and picture. */
    public static final int WIDGET_TYPE_LINE = 4;
    public static final int WIDGET_TYPE_GROUP = 5;
    public static final int WIDGET_TYPE_NONGUI = 6;

    /** Widget types of a field, beside the control its field type implies. */
    public static final int WIDGET_TYPE_PASSWORD = 10;
    public static final int WIDGET_TYPE_HTML = 11;
    public static final int WIDGET_TYPE_RTF = 12;
    public static final int WIDGET_TYPE_SLIDER = 13;
    public static final int WIDGET_TYPE_PROGRESS = 14;
    public static final int WIDGET_TYPE_COLOR = 15;
    public static final int WIDGET_TYPE_FILE = 16;

    /** The fields shown on this display, their controls and the values they were shown with. */
    private Vector fields = new Vector();
    private Vector fieldControls = new Vector();
    private Vector fieldValues = new Vector();

    public Display(CharView view, MBox box) {
        this.view = view;
        setLayout(null);
        setOpaque(false);
        setBorder(new EmptyBorder(view.boxInsets));
        base = box == null;
        if (base)
            cellBounds = new Rectangle(0, 0, Document.siz.width, Document.siz.height - 3);
        else
            cellBounds = new Rectangle(box.begin.column, box.begin.row,
                box.end.column - box.begin.column + 1, box.end.row - box.begin.row + 1);
        if (box != null)
            addControls(box);
    }

    /**
     * Adds the controls that the box's mask and widget name: a titlebar for a
     * bordered window with a title, a scroller for a scroll region, and the
     * control of its widget type.
     */
    private void addControls(MBox box) {
        MWidget w = box.widgetData;
        int type = w == null || w.wWidgetType == null ? 0 : w.wWidgetType.intValue();
        String label = w == null || w.wLabel == null ? "" : w.wLabel;
        Rectangle r = cellBounds;
        window = type == 0 && (box.mask & MBox.BORDER) != 0;
        if (window) {
            setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(view.frameFg, 1),
                new EmptyBorder(view.boxInsets.top - 1, view.boxInsets.left - 1,
                    view.boxInsets.bottom - 1, view.boxInsets.right - 1)));
            if (w != null && w.wLabel != null) {
                AppxTitlebar title = new AppxTitlebar(this);
                title.initTitlebar();
                title.setText(label);
                title.setBackground(view.frameBg);
                title.setForeground(view.frameFg);
                add(title);
            }
        }
        if ((box.mask & (MBox.SCROLL | MBox.SCROLL_REG)) != 0) {
            addScroller(new Rectangle(r));
            add(new AppxScroller(this, r.x, r.y, r.width, r.height));
        }
        switch (type) {
            case MenuButton.WIDGET_TYPE_BUTTON: {
                MenuButton b = new MenuButton();
                b.initControl(this, r.x, r.y, r.width, r.height, false);
                b.setAppxText(label);
                b.setActionCommand(w.wOption);
                b.addActionListener(view);
                Image image = resourceImage(w, r);
                if (image != null) b.setIcon(new ImageIcon(image));
                add(b);
                break;
            }
            case MenuButton.WIDGET_TYPE_LABEL:
            case MenuButton.WIDGET_TYPE_PICTURE: {
                AppxLabel l = new AppxLabel(this);
                l.initControl(this, r.x, r.y, r.width, r.height, false);
                l.setAppxText(label);
                Image image = resourceImage(w, r);
                if (image != null) l.setWallpaperImage(image);
                add(l);
                break;
            }
            case WIDGET_TYPE_LINE: {
                AppxLine l = new AppxLine();
                l.initControl(this, r.x, r.y, r.width, r.height, false);
                add(l);
                break;
            }
            case WIDGET_TYPE_GROUP: {
                AppxBox b = new AppxBox(this);
                b.initControl(this, r.x, r.y, r.width, r.height, true);
                b.setAppxText(label);
                add(b);
                break;
            }
            case WIDGET_TYPE_NONGUI:
                add(new AppxNonGuiElement(this, r.x, r.y, r.width, r.height));
                break;
        }
    }

    /**
     * The image that a widget's RES names ("id,sig,group"), fitted to its
     * cells, from the session's ResourceCache; null when it names none.
     */
    private Image resourceImage(MWidget w, Rectangle r) {
        return w.wResource == null ? null : CharView.document.getResourceCache().getImageResource(
            view, w.wResource, r.width * charWidth(), r.height * charHeight(), 'p');
    }

    /**
     * Shows a field of the screen with the control that its widget type, or
     * else its field type, names; with a scan or date button beside it when
     * the options ask for them, a colour or file button when its widget
     * type names one.
     */
    public AppxControl addField(MFld f) {
        Rectangle r = f.getCellBounds();
        String data = f.getData() == null ? "" : f.getData();
        AppxControl c;
        switch (f.getWidgetType()) {
            case WIDGET_TYPE_PASSWORD: {
                AppxPassword p = new AppxPassword();
                p.initControl(this, r.x, r.y, r.width, r.height, false);
                c = p;
                break;
            }
            case WIDGET_TYPE_HTML: c = new AppxHtmlArea(this, r.x, r.y, r.width, r.height); break;
            case WIDGET_TYPE_RTF: c = new AppxRtfArea(this, r.x, r.y, r.width, r.height); break;
            case WIDGET_TYPE_SLIDER: c = new AppxSlider(this, r.x, r.y, r.width, r.height); break;
            case WIDGET_TYPE_PROGRESS: c = new AppxProgressBar(this, r.x, r.y, r.width, r.height); break;
            default:
                switch (f.getFieldType()) {
                    case MFld.FIELD_TYPE_TEXT: {
                        AppxTextArea t = new AppxTextArea(this, r.x, r.y, r.width, r.height, false);
                        t.setMaxLen(f.getMaxLen());
                        c = t;
                        break;
                    }
                    case MFld.FIELD_TYPE_TOKEN:
                        c = new AppxComboBox(this, f);
                        break;
                    case MFld.FIELD_TYPE_LOGIC: {
                        AppxToggleButton t = new AppxToggleButton();
                        t.initControl(this, r.x, r.y, r.width, r.height, false);
                        c = t;
                        break;
                    }
                    default: {
                        AppxFormatField ff = new AppxFormatField(this, r.x, r.y, r.width, r.height, false);
                        ff.setFld(f);
                        if (f.getFieldType() == MFld.FIELD_TYPE_NUMERIC) {
                            ff.setDatatype(JMaskedTextField.numbtype);
                        } else if (f.getFieldType() == MFld.FIELD_TYPE_DATE) {
                            ff.setDatatype(JMaskedTextField.datetype);
                            ff.setMask("99/99/9999");
                            byte[] raw = f.getRawDate();
                            ff.setRawDate(raw);
                            if (raw != null)   // yyyyMMdd... shown as MM/dd/yyyy
                                data = new String(raw, 4, 2) + "/" + new String(raw, 6, 2) + "/" + new String(raw, 0, 4);
                        }
                        c = ff;
                        int button = f.isScannable() && Globals.getOptionValueBoolean("showScanButtons") ? AppxButton.SCAN
                            : f.getFieldType() == MFld.FIELD_TYPE_DATE && view.checkForFeature(16384) ? AppxButton.DATE
                            : f.getWidgetType() == WIDGET_TYPE_COLOR ? AppxButton.COLOR
                            : f.getWidgetType() == WIDGET_TYPE_FILE ? AppxButton.FILE : 0;
                        if (button != 0) {
                            AppxButton b = new AppxButton(this, r.x + r.width, r.y, button);
                            b.setField(c);
                            b.addActionListener(view);
                            ff.setScanButton(b);
                            ff.addScanButton(true);
                            add(b);
                        }
                    }
                }
        }
        c.setAppxText(data);
        c.setTouched(false);
        f.setGuiField((JComponent) c);
        add((Component) c);
        fields.addElement(f);
        fieldControls.addElement(c);
        fieldValues.addElement(data);
        return c;
    }

    /**
     * The fields whose values the user changed, as MLongData at their cells.
     */
    public Vector changedFields() {
        Vector changed = new Vector();
        for (int i = 0; i < fields.size(); i++) {
            AppxControl c = (AppxControl) fieldControls.elementAt(i);
            String value = c.isTouched() ? c.getAppxText() : null;
            if (value != null && !value.equals(fieldValues.elementAt(i))) {
                MFld f = (MFld) fields.elementAt(i);
                changed.addElement(new MLongData(f.getRow(), f.getCol(), value));
            }
        }
        return changed;
    }

    /**
     * The control of the field at a cell, or null.
     */
    public AppxControl fieldAt(int col, int row) {
        for (int i = 0; i < fields.size(); i++)
            if (((MFld) fields.elementAt(i)).getCellBounds().contains(col, row))
                return (AppxControl) fieldControls.elementAt(i);
        return null;
    }

    /**
     * Whether this display is a window (a bordered box without a widget).
     */
    public boolean isWindow() {
        return window;
    }

    /**
     * Draws a window's background, and the screen's text in this box's cells
     * (the base display draws the wallpaper and all the screen's text).
     */
    protected void paintComponent(Graphics g) {
        int left = getInsets().left, top = getInsets().top;
        if (window) {
            g.setColor(view.windowBg);
            g.fillRect(left, top, cellBounds.width * charWidth(), cellBounds.height * charHeight());
        } else if (base) {
            view.paintWallpaper(g, getWidth(), getHeight());
        } else {
            return;
        }
        Document doc = CharView.document;
        g.setFont(view.stdFont);
        int ascent = g.getFontMetrics().getAscent();
        for (int row = 0; row < cellBounds.height; row++) {
            String text = doc.lookupScreenText(cellBounds.y + row + 1, cellBounds.x + 1, cellBounds.width);
            for (int col = 0; col < text.length(); col++) {
                char c = text.charAt(col);
                byte a = doc.lookupScreenAttr(cellBounds.y + row, cellBounds.x + col);
                int x = left + col * charWidth(), y = top + row * charHeight();
                if ((a & MScreenText.REVERSE) != 0) {
                    g.setColor(view.stdFg);
                    g.fillRect(x, y, charWidth(), charHeight());
                }
                if (c == ' ') continue;
                g.setColor((a & MScreenText.REVERSE) != 0 ? view.stdBg : (a & MScreenText.BOLD) != 0 ? view.boldFg : view.stdFg);
                g.drawString(String.valueOf(c), x, y + ascent);
            }
        }
    }

    public int charWidth() {
        return CharView.charWidth;
    }

    public int charHeight() {
        return CharView.charHeight;
    }

    public CharView getView() {
        return view;
    }

    public Rectangle getCellBounds() {
        return cellBounds;
    }

    public Font getStdFont() {
        return view.stdFont;
    }

    public boolean isIlfEditor() {
        return ilfEditor;
    }

    public boolean isImageEditor() {
        return imageEditor;
    }

    public boolean isScreenLocked() {
        return Document.isLocked();
    }

    /**
     * Adds a scroll region (in cells) to this display.
     */
    public void addScroller(Rectangle region) {
        scrollers.addElement(region);
    }

    public boolean scrollerContains(int col, int row) {
        for (int i = 0; i < scrollers.size(); i++)
            if (((Rectangle) scrollers.elementAt(i)).contains(col, row))
                return true;
        return false;
    }

    /**
     * Places each control at its cell position: controls hold screen cells,
     * so they are moved by this box's origin; the titlebar and the help pane
     * place themselves against the border.
     */
    public void doLayout() {
        for (int i = 0; i < getComponentCount(); i++) {
            Component c = getComponent(i);
            if (c instanceof Display) {
                ((Display) c).doLayout();   // placed by the view at its box
                continue;
            }
            Point p = c.getLocation();
            Dimension d = c.getPreferredSize();
            p.translate(getInsets().left, getInsets().top);
            if (!(c instanceof AppxTitlebar || c instanceof GuiHelpPane))
                p.translate(-cellBounds.x * charWidth(), -cellBounds.y * charHeight());
            c.setBounds(p.x, p.y, d.width, d.height);
        }
    }

    public Dimension getPreferredSize() {
        return new Dimension(cellBounds.width * charWidth() + getInsets().left + getInsets().right,
            cellBounds.height * charHeight() + getInsets().top + getInsets().bottom);
    }

    /**
     * Lays the controls out again and redraws them.
     */
    public void refresh() {
        doLayout();
        revalidate();
        repaint();
    }

    /**
     * The control at a point of this display or of the displays of the boxes
     * on it, or null.
     */
    public Object getSelectableObject(Point p) {
        for (int i = 0; i < getComponentCount(); i++) {
            Component c = getComponent(i);
            if (!c.isVisible() || !c.getBounds().contains(p)) continue;
            if (c instanceof Display) {
                Object o = ((Display) c).getSelectableObject(new Point(p.x - c.getX(), p.y - c.getY()));
                if (o != null) return o;
            } else if (c instanceof AppxControl) {
                return c;
            }
        }
        return null;
    }
}
