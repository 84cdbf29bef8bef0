/*
 * Edits a fixed-width value inside a masked text field whose document is built from the field
 * length and upper-case flag, and places itself on the parent display by character cells rather
 * than pixels. Every document insert, remove or change marks the field touched, and
 * AppxControlUtils is told only when that flag flips. Focus changes set the border and selection
 * and move the display cursor, while key events pass through AppxControlUtils before Right arrow
 * and Enter get their own handling. Enabling and disabling also switch editability, background
 * colour and the attached scan button.
 */
package view;

import comm.msg.MFld;

import doc.AppxToolkit;
import doc.Globals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AppxFormatField
    extends JMaskedTextField
    implements AppxControl, AppxControlItem, ActionListener, FocusListener,
    KeyListener, DocumentListener
{
    private byte[] rawDate;
    private boolean addScanBtn;
    private boolean touched;
    private boolean upperCase;
    /**
     * Length given at construction; keyPressed compares the caret with it to stop Right arrow at
     * the end of the field.
     */
    private int maxLen;
    /**
     * Background saved when an editable field is disabled, restored when it becomes editable
     * again; while null, nothing is restored.
     */
    private Color colorSave;
    private Color rolloverFg;
    private Color rolloverBg;
    private Color disabledFg;
    private Color disabledBg;
    private Color enabledFg;
    private Color enabledBg;
    /**
     * Rectangle in character cells, not pixels; it stays null until setCellBounds runs, and
     * containsCell, focusGained, getLocation and getPreferredSize all read it.
     */
    private Rectangle bounds;
    private Rectangle offset;
    private AppxButton scanButton;
    private AppxControlItemObj ctlItmObj;
    private Display parent;
    private MFld dataModel;

    public AppxFormatField(Display disp, int x, int y, int width, int height, 
                            boolean ucs)
    {
        this(disp, width, ucs);
        setCellBounds(x, y, width, height);
    }

    public AppxFormatField(Display disp, int len, boolean ucs)
    {
        super(null, len);

        // The document is replaced before the listener is added, so the listener sits on the
        // document that actually holds the text.
        setDocument(new FixedLengthPlainDocument(len, ucs, this, disp));
        getDocument().addDocumentListener(this);

        upperCase = ucs;
        maxLen = len;
        parent=disp; 
        addScanBtn = false;
        // touched already defaults to false, so this call leaves AppxControlUtils unnotified.
        setTouched(false);
        colorSave = null;
        offset = AppxControlUtils.nullOffset;
        scanButton = null;
        ctlItmObj = new AppxControlItemObj();
        dataModel = null;

        setOpaque(true);
        setFont(parent.getStdFont());
        addFocusListener(this);
        addKeyListener(this);

        if (AppxToolkit.isWebLook())
        {
            setBorder(BorderFactory.
                    createLineBorder(Color.darkGray));
        }
    }

    public void actionPerformed(ActionEvent evt)
    {
    }

    public void addScanButton(boolean add)
    {
        addScanBtn = add;
    }

    public void changedUpdate(DocumentEvent evt)
    {
        setTouched(true);
    }

    public boolean containsCell(int x, int y)
    {
        if (bounds.contains(new Point(x, y)))
        {
            return true;
        }
        return false;
    }

    public void focusGained(FocusEvent evt)
    {
        try
        {
            AppxControlUtils.focusGained(parent);

            // The black focus border is drawn only for enabled fields inside the parent's scroller
            // area; focusLost resets it to light grey under the same test.
            if (parent.scrollerContains(bounds.x, bounds.y) && isEnabled())
            {
                setBorder(BorderFactory.
                        createLineBorder(Color.black));
            }

            // Either the whole text is selected, or the caret collapses to the end: for text "ABC"
            // both selection ends become 3.
            if (Globals.getOptionValueBoolean("autoSelect"))
            {
                selectAll();
            }
            else
            {
                int len = getText().length();
                setSelectionStart(len);
                setSelectionEnd(len);
            }

            // Cursor moves to the field's cell position only while the screen is unlocked.
            if (!parent.isScreenLocked())
                parent.getView().putCursor(getCellBounds().x, getCellBounds().y);
        }
        catch (Exception ex)
        {
            System.err.println("AppxFormatField.focusGained() exception="+ex);
        }
    }

    public void focusLost(FocusEvent evt)
    {
        try
        {
            if (parent.scrollerContains(bounds.x, bounds.y) && isEnabled())
            {
                setBorder(BorderFactory.createLineBorder(Color.lightGray));
                
                repaint();
            }

            // Clear the selection when focus leaves the field.
            //
            setSelectionStart(0);
            setSelectionEnd(0);
        }
        catch (Exception ex)
        {
            System.err.println("AppxFormatField.focusLost() exception="+ex);
        }
    }

    public String getAppxText()
    {
        return getText();
    }

    public Rectangle getCellBounds()
    {
        return bounds;
    }

    public MFld getFld() {
        return dataModel;
    }

    public Point getLocation()
    {
        // Pixel position is cell times character size; in web look or the scroller it shifts 2
        // left and 3 down, so cell x 10 with 8-pixel characters gives 78 instead of 80.
        if (AppxToolkit.isWebLook() || parent.scrollerContains(bounds.x, bounds.y))
        {
            return new Point(
                bounds.x * parent.charWidth() - 2, 
                bounds.y * parent.charHeight() + 3
            );
        }

        return new Point(
            bounds.x * parent.charWidth(), 
            bounds.y * parent.charHeight()
        );
    }

    public Rectangle getOffset()
    {
        return offset;
    }

    public Dimension getPreferredSize() 
    {
        // Width is cells times character width plus padding: 6 cells of 8 pixels give 52 in web
        // look or the scroller, else 53; the height there is reduced by 3.
        if (AppxToolkit.isWebLook() || parent.scrollerContains(bounds.x, bounds.y))
        {
            return new Dimension(
                bounds.width * parent.charWidth() + 4,
                bounds.height * parent.charHeight() - 3
            );
        }

        return new Dimension(
            bounds.width * parent.charWidth() + 5,
            bounds.height * parent.charHeight()
        );
    }

    public byte[] getRawDate()
    {
        return rawDate;
    }

    public int getTabable()
    {
        return ctlItmObj.getTabable(parent);
    }

    public String getText()
    {
        // Every text read in this class, including getAppxText and updateOptions, goes through
        // getCleanText.
        return getCleanText();
    }

    public void insertUpdate(DocumentEvent evt)
    {
        setTouched(true);
    }

    public boolean isFocusTraversable()
    {
        // A disabled field passes false to ctlItmObj instead of the Swing value.
        return ctlItmObj.isFocusTraversable(
        isEnabled() ? super.isFocusTraversable() : false);
    }

    public boolean isManagingFocus()
    {
        // Returning false means AppxFocusManager handles Tab for this field instead of leaving it
        // to the component.
        return false;
    }

    public boolean isTouched()
    {
        return touched;
    }

    public void keyPressed(KeyEvent evt)
    {
        // Extra key handling happens only when AppxControlUtils.keyPressed returns true.
        if (AppxControlUtils.keyPressed(evt, parent))
        {
            // Right arrow with the caret already at maxLen collapses the selection there and is
            // consumed.
            if (evt.getKeyCode()==KeyEvent.VK_RIGHT && getCaretPosition() == maxLen)
            {
                setSelectionStart(maxLen);
                setSelectionEnd(maxLen);
                evt.consume();
            }
            else
            if (evt.getKeyCode()==KeyEvent.VK_ENTER)
            {
                // Enter clicks the view's default button if it has one, otherwise buffers an
                // action event whose command string is "304".
                JButton jb = parent.getView().getDefaultButton();
                if (jb != null)
                    jb.doClick();
                else
                    parent.getView().bufferAppxEvent(
                        new ActionEvent(this, ActionEvent.ACTION_PERFORMED, 304+""));
                evt.consume();
            }
        }
    }

    public void keyReleased(KeyEvent evt)
    {
        AppxControlUtils.keyReleased(evt, parent);
    }

    public void keyTyped(KeyEvent evt)
    {
        AppxControlUtils.keyTyped(evt, parent);
    }

    public void removeUpdate(DocumentEvent evt)
    {
        setTouched(true);
    }

    public void setAppxText(String text)
    {
        setText(text);
    }

    public void setCellBounds(int x, int y, int width, int height)
    {
        bounds = new Rectangle(x, y, width, height);
    }

    public void setCellSize(int width, int height)
    {
        //nobody can change me!
    }

    public void setEnabled(boolean enabled)
    {
        // The colour is captured only while still editable, so the saved colour is the editable
        // one, not the disabled one.
        if (isEditable() && !enabled)
            colorSave = super.getBackground();
        if (isEnabled() != enabled)
            super.setEnabled(enabled);

        // Editability always follows the enabled state after this step.
        if (isEditable() != enabled)
            super.setEditable(enabled);

        if (isEditable())
        {
            if (colorSave != null)
                super.setBackground(colorSave);
        }
        else
        {
            // A non-editable field uses the look-and-feel's ComboBox disabled background.
            super.setBackground((Color)UIManager.get("ComboBox.disabledBackground"));
        }

        if (scanButton != null)
            scanButton.setEnabled(enabled);
    }

    public void setFld(MFld fld)
    {
        dataModel = fld;
    }

    public void setFontSize(int size)
    {
        //can't change fonts
    }

    public void setMask(String mask)
    {
        // With upper-case on, ">" is prepended to the mask, so "###" becomes ">###".
        if (upperCase)
            mask = ">" + mask;
        super.setMask(mask);
    }

    public void setOffset(Rectangle r)
    {
        offset = r;
    }

    public void setRawDate(byte[] raw)
    {
        rawDate = raw;
    }

    public void setScanButton(AppxButton button)
    {
        scanButton = button;
    }

    public void setTabable(int tabable)
    {
        ctlItmObj.setTabable(tabable);
    }

    public void setTabable(boolean tabable)
    {
        ctlItmObj.setTabable(tabable);
    }

    public void setTouched(boolean newTouched)
    {
        // AppxControlUtils is notified only on a real change, so repeated document events do not
        // repeat the notification.
        if (touched != newTouched)
        {
            AppxControlUtils.setTouched(newTouched);
        }
        touched = newTouched;
    }

    public void updateOptions(AppxControl options)
    {
        // options must be an AppxFormatField, or the cast throws; text and enabled state are
        // copied through this class's own setText and setEnabled.
        AppxFormatField op = (AppxFormatField)options;

        setToolTipText(op.getToolTipText());
        setBackground(op.getBackground());
        setForeground(op.getForeground());

        setFont(op.getFont());
        setText(op.getText());

        setBorder(op.getBorder());
        setEnabled(op.isEnabled());
        setHorizontalAlignment(op.getHorizontalAlignment());
        setMargin(op.getMargin());
    }

    public void paintImmediately(int x, int y, int width, int height)
    {
        // Immediate repaints are skipped while the parent screen is locked.
        if (!parent.isScreenLocked())
            super.paintImmediately(x, y, width, height);
    }
}
