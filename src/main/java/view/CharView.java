package view;

import comm.msg.MBox;
import comm.msg.MDisplay;
import comm.msg.MFld;
import comm.msg.MKeymap;
import comm.msg.MLongData;
import comm.msg.MMenu;
import comm.msg.MMnu;

import debug.AppxDebug;

import doc.Document;
import doc.Globals;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.FocusManager;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JToolBar;
import javax.swing.SpinnerDateModel;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The client's main window: the engine's screen (the character grid with
 * the displays of its boxes), the menu bar and toolbar, and the status bar.
 * It sends the user's options to the engine.
 */
public class CharView extends JFrame implements ActionListener, KeyListener {

    /** The size of a character cell in pixels. */
    public static int charWidth;
    public static int charHeight;

    public static Document document;
    public static CharView view;

    /** The display that has the focus, and the top display of the screen. */
    public static Display focusBox;
    public static Display topBox;

    /** The folder of the theme in use, ending in a separator. */
    public String theme;

    /** The margins around the character grid and each display. */
    public Insets boxInsets = new Insets(2, 2, 2, 2);
    public int deadSpace = 0;
    public int charDescent;
    public int seqIdx = 0;

    public MouseEvent lastEvent;
    public boolean paintComponents = true;

    public Font stdFont;
    public Font footerFont;
    public Font footnoteFont;

    public Color stdFg = Color.black;
    public Color stdBg = Color.white;
    public Color boldFg = Color.blue.darker();
    public Color editBg = Color.white;
    public Color frameFg = Color.black;
    public Color frameBg = new Color(0xd4, 0xd0, 0xc8);
    public Color buttonFgColor = Color.black;
    public Color buttonBgColor = new Color(0xd4, 0xd0, 0xc8);
    public Color windowBg = new Color(0xec, 0xe9, 0xd8);
    public Color appletBg = Color.lightGray;

    /** The key that stands for the Option key, and its key code. */
    public String optionSpecialKey = "";
    public int optionSpecialKeyId = 0;

    /** The control a special key was pressed in. */
    public JComponent currentComponent;

    public AboutDialog aboutDialog = new AboutDialog();

    private JApplet applet;
    private JPanel screen;
    private Display baseDisplay;
    private JStatusBar statusBar;
    private String statusText = "";

    private String shellCmd;
    private int imageScaleQuality = 1;
    private String baseMode = "tile";
    private String splashMode = "center";
    private Image splash;
    private Vector tiles = new Vector();

    /** Events that came while the screen was locked, sent when it opens. */
    private Vector eventBuffer = new Vector();

    /** The option of each key that the engine's keymap makes live, by key code. */
    private Hashtable keyOptions = new Hashtable();

    /** The engine's menus on the menu bar, by menu number. */
    private Hashtable menus = new Hashtable();

    private GuiHelpPane helpPane;
    private AbstractButton helpButton;

    /** An option number typed digit by digit. */
    private StringBuffer optionBuffer = new StringBuffer();

    public CharView(Document doc, JApplet applet, boolean embedApplet, String fontName, String themeName) {
        super(Globals.getOptionValueString("windowTitle"));
        document = doc;
        doc.view = this;
        view = this;
        this.applet = applet;
        theme = Globals.getOptionValueString("themeDir") + File.separator;
        AppxDebug.log(1, "CharView theme=" + theme + " font=" + fontName);

        String look = Globals.getOptionValueString("guiLook");
        try {
            if ("appx".equalsIgnoreCase(look))
                UIManager.setLookAndFeel(new AppxLookAndFeel());
        } catch (Exception e) {
            AppxDebug.log(1, "CharView: look and feel " + look + " failed: " + e);
        }

        int size = Globals.getOptionValueInteger("initialFontSize");
        stdFont = new Font(fontName, Font.PLAIN, size);
        footerFont = new Font("Dialog", Font.PLAIN, Math.max(size - 3, 9));
        footnoteFont = new Font("Dialog", Font.PLAIN, Math.max(size - 5, 8));
        FontMetrics fm = getFontMetrics(stdFont);
        charWidth = fm.charWidth('W');
        charHeight = fm.getHeight();
        charDescent = fm.getDescent();

        screen = new ScreenPanel(this);
        screen.setLayout(null);
        baseDisplay = new Display(this, null);
        placeDisplay(baseDisplay);
        statusBar = new JStatusBar();
        statusBar.addPane("", JStatusBar.LEFT | JStatusBar.IN);
        statusBar.setStretchedPane(0);

        JPanel content = new JPanel(new BorderLayout());
        if (Globals.getOptionValueBoolean("showMenubar"))
            setJMenuBar(new JMenuBar());
        if (Globals.getOptionValueBoolean("showToolbar"))
            content.add(createToolbar(), BorderLayout.NORTH);
        content.add(screen, BorderLayout.CENTER);
        content.add(statusBar, BorderLayout.SOUTH);
        if (embedApplet && applet != null)
            applet.setContentPane(content);
        else
            setContentPane(content);
        addKeyListener(this);
        AppxFocusManager focusManager = new AppxFocusManager();
        focusManager.setView(this);
        FocusManager.setCurrentManager(focusManager);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                if (document.io != null && document.io.connected())
                    document.io.disconnect();
                else
                    System.exit(0);
            }
        });
        pack();
    }

    // ---- screens

    /**
     * Shows a screen: a display for each of its boxes, stacked in order over
     * the base display, each at its box's cells.
     */
    public void showScreen(MDisplay md, Vector fields) {
        if (helpButton != null) helpButton.setSelected(false);
        screen.removeAll();
        baseDisplay = new Display(this, null);
        Display top = baseDisplay;
        placeDisplay(baseDisplay);
        Vector boxes = md.boxBlock;
        for (int i = 0; i < boxes.size(); i++) {
            Display d = new Display(this, (MBox) boxes.elementAt(i));
            if (d.isWindow()) {
                placeDisplay(d);
                top = d;
            } else {
                placeDisplay(d, window(d.getCellBounds().x, d.getCellBounds().y));
            }
        }
        topBox = top;
        focusBox = top;
        AppxControl first = null, atCursor = null;
        for (int i = 0; i < fields.size(); i++) {
            MFld f = (MFld) fields.elementAt(i);
            Display d = window(f.getCol(), f.getRow());
            AppxControl c = d.addField(f);
            d.doLayout();
            if (first == null) first = c;
            if (f.getCellBounds().contains(md.cursor.column, md.cursor.row)) atCursor = c;
        }
        document.cursor.setLocation(md.cursor.column, md.cursor.row);
        screen.revalidate();
        repaint();
        final Component focus = (Component) (atCursor != null ? atCursor : first);
        if (focus != null) focus.requestFocusInWindow();
    }

    /**
     * Sets the keys that the engine's keymap makes live: its data block holds
     * "KEY=option" items separated by '@', KEY the name of a key ("F3",
     * "ESCAPE", "PAGE_DOWN" ...).
     */
    public void setKeymap(MKeymap keymap) {
        keyOptions.clear();
        StringTokenizer st = new StringTokenizer(new String(keymap.getData()), "@");
        while (st.hasMoreTokens()) {
            String item = st.nextToken();
            int eq = item.indexOf('=');
            try {
                int key = KeyEvent.class.getField("VK_" + item.substring(0, eq).trim().toUpperCase()).getInt(null);
                keyOptions.put(Integer.valueOf(key), Integer.valueOf(item.substring(eq + 1).trim()));
            } catch (Exception e) {
                AppxDebug.log(1, "CharView: keymap item not understood: " + item);
            }
        }
    }

    /**
     * The option that the keymap gives a key press, or 0.
     */
    public int keymapOption(KeyEvent e) {
        Integer option = (Integer) keyOptions.get(Integer.valueOf(e.getKeyCode()));
        return option == null || e.getID() != KeyEvent.KEY_PRESSED ? 0 : option.intValue();
    }

    /**
     * Puts a window's display (or the base one) on top of the screen, at its
     * box's cells.
     */
    private void placeDisplay(Display d) {
        Rectangle r = d.getCellBounds();
        Dimension size = d.getPreferredSize();
        d.setBounds(boxInsets.left + r.x * charWidth - d.getInsets().left,
            boxInsets.top + r.y * charHeight - d.getInsets().top, size.width, size.height);
        screen.add(d, 0);
        d.doLayout();
    }

    /**
     * Puts the display of a box that lies in a window on top of that window.
     */
    private void placeDisplay(Display d, Display window) {
        Rectangle r = d.getCellBounds(), w = window.getCellBounds();
        Dimension size = d.getPreferredSize();
        d.setBounds(window.getInsets().left + (r.x - w.x) * charWidth - d.getInsets().left,
            window.getInsets().top + (r.y - w.y) * charHeight - d.getInsets().top, size.width, size.height);
        window.add(d, 0);
        d.doLayout();
    }

    // ---- menus and toolbar

    /**
     * Puts a menu of the engine on the menu bar, in place of the one with
     * the same number; choosing an item sends its option.
     */
    public void setMenu(MMenu menu) {
        JMenuBar bar = getJMenuBar();
        if (bar == null) return;
        JMenu jm = new ScreenFittingMenu(this, menu.menuLabel, false);
        if (menu.menuShortcut != ' ') jm.setMnemonic(menu.menuShortcut);
        for (int i = 0; i < menu.mnuBlock.size(); i++) {
            MMnu item = (MMnu) menu.mnuBlock.elementAt(i);
            JMenuItem ji = new GroupNameMenuItem(this, item.text);
            ji.setActionCommand("" + item.option);
            ji.addActionListener(this);
            jm.add(ji);
        }
        JMenu old = (JMenu) menus.put(Integer.valueOf(menu.menuNo), jm);
        int at = old == null ? bar.getMenuCount() : bar.getComponentIndex(old);
        if (old != null) bar.remove(old);
        bar.add(jm, at);
        bar.revalidate();
    }

    /**
     * The toolbar of the client's own commands: help, about and preferences.
     */
    private JToolBar createToolbar() {
        JToolBar bar = new IconHeightToolBar(this);
        bar.setFloatable(false);
        helpButton = new UnfocusableToggleButton(this);
        bar.add(toolbarButton(helpButton, "help", "Help"));
        bar.add(toolbarButton(new UnfocusableButton(this), "about", "About"));
        bar.add(toolbarButton(new UnfocusableButton(this), "prefs", "Preferences"));
        return bar;
    }

    /**
     * Sets up a toolbar button: its icon (from the theme) and text as the
     * toolbarStyle option says, its command, and its border raised on hover.
     */
    private AbstractButton toolbarButton(AbstractButton b, String command, String text) {
        String style = Globals.getOptionValueString("toolbarStyle");
        int size = Globals.getToolbarIconHeight();
        if (!"Text".equalsIgnoreCase(style))
            b.setIcon(new ImageIcon(loadImage(theme + command + ".png", true).getScaledInstance(size, size, Image.SCALE_SMOOTH)));
        if (!"Icons".equalsIgnoreCase(style))
            b.setText(text);
        b.setToolTipText(text);
        b.setActionCommand(command);
        b.addActionListener(this);
        b.addMouseListener(new RolloverBorderListener(this));
        b.setBorderPainted(false);
        b.setFocusable(false);
        return b;
    }

    /**
     * Shows the help pane over the top display, or takes it away.
     */
    private void toggleHelp() {
        if (helpPane != null && helpPane.getParent() != null) {
            helpPane.hidePane();
        } else if (topBox != null) {
            helpPane = new GuiHelpPane(this);
            helpPane.showPane(topBox);
        }
        if (helpButton != null) helpButton.setSelected(helpPane != null && helpPane.getParent() != null);
    }

    /**
     * The client's own commands: the toolbar's, the titlebar's help and the
     * date, colour and file choosers of a field's button.
     */
    private boolean clientCommand(ActionEvent e) {
        String cmd = e.getActionCommand();
        if ("about".equals(cmd)) {
            aboutDialog.showIt();
        } else if ("prefs".equals(cmd)) {
            Globals.launchEditor();
        } else if ("help".equals(cmd) || "20033".equals(cmd)) {
            toggleHelp();
        } else if (cmd.startsWith("3000") && e.getSource() instanceof AppxButton) {
            AppxControl field = ((AppxButton) e.getSource()).getField();
            String value = null;
            if ("30000".equals(cmd)) {
                JSpinner date = new JSpinner(new SpinnerDateModel());
                date.setEditor(new JSpinner.DateEditor(date, "MM/dd/yyyy"));
                if (JOptionPane.showConfirmDialog(this, date, "Date", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION)
                    value = new SimpleDateFormat("MM/dd/yyyy").format(date.getValue());
            } else if ("30001".equals(cmd)) {
                Color c = JColorChooser.showDialog(this, "Colour", null);
                if (c != null) value = String.format("#%06x", c.getRGB() & 0xffffff);
            } else {
                JFileChooser chooser = new JFileChooser();
                if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
                    value = chooser.getSelectedFile().getPath();
            }
            if (value != null && field != null) field.setAppxText(value);
        } else {
            return false;
        }
        return true;
    }

    // ---- status bar

    public void setStatusText(String s) {
        setStatusText(s == null ? "" : s, Color.black, statusBar.getBackground());
    }

    public void setStatusText(String s, int percent) {
        statusText = s;
        statusBar.setPaneText(0, s, stdFg, Color.green, percent);
    }

    public void setStatusText(String s, Color fg, Color bg) {
        statusText = s;
        statusBar.setPaneText(0, s, fg, bg);
    }

    public String getStatusText() {
        return statusText;
    }

    // ---- state

    public boolean checkForFeature(int featureMask) {
        return document.hasFeature(featureMask);
    }

    public boolean isConnected() {
        return document.io != null && document.io.connected();
    }

    public boolean isWindowActive() {
        return isActive();
    }

    public boolean isLogYes(byte b) {
        return b == document.langId.ucsYes || b == document.langId.lcsYes;
    }

    public boolean isLogNo(byte b) {
        return b == document.langId.ucsNo || b == document.langId.lcsNo;
    }

    public JButton getDefaultButton() {
        return focusBox == null ? null : focusBox.defaultButton;
    }

    /**
     * The top window display (or the base one) whose box holds a cell.
     */
    private Display window(int col, int row) {
        Display d = lookupDisplay(col, row);
        return d == null ? baseDisplay : d;
    }

    /**
     * The top display of a window (or the base one) whose box holds the
     * cell, or null.
     */
    public Display lookupDisplay(int col, int row) {
        for (int i = 0; i < screen.getComponentCount(); i++) {
            if (screen.getComponent(i) instanceof Display) {
                Display d = (Display) screen.getComponent(i);
                if (d.getCellBounds().contains(col, row)) return d;
            }
        }
        return null;
    }

    /**
     * The cells of the field control at a cell, or null.
     */
    public Rectangle lookupField(int col, int row) {
        Display d = lookupDisplay(col, row);
        if (d == null) return null;
        for (int i = 0; i < d.getComponentCount(); i++) {
            if (d.getComponent(i) instanceof AppxControl) {
                Rectangle r = ((AppxControl) d.getComponent(i)).getCellBounds();
                if (r != null && r.contains(col, row)) return r;
            }
        }
        return null;
    }

    // ---- input

    /**
     * Puts the cursor on a cell (column, row) of the screen.
     */
    public void putCursor(int col, int row) {
        putCursor(col, row, true);
    }

    public void putCursor(int col, int row, boolean b) {
        document.cursor.setLocation(col, row);
    }

    /**
     * Takes an event that ends the user's turn; while the screen is locked
     * the event waits until the engine's next screen opens it.
     */
    public void bufferAppxEvent(AWTEvent e) {
        if (Document.isLocked()) {
            eventBuffer.addElement(e);
            return;
        }
        if (e instanceof ActionEvent) {
            actionPerformed((ActionEvent) e);
        } else if (e instanceof KeyEvent) {
            KeyEvent k = (KeyEvent) e;
            if (k.getKeyCode() == KeyEvent.VK_ENTER) {
                accessServer(304);
            } else if (k.getKeyChar() == '`') {
                seqIdx = 1;
                optionBuffer.setLength(0);
            } else if (Character.isDigit(k.getKeyChar())) {
                optionBuffer.append(k.getKeyChar());
                if (++seqIdx > 3) {
                    int option = Integer.parseInt(optionBuffer.toString());
                    clearOptionBuffer();
                    accessServer(option);
                }
            }
        }
    }

    public void clearOptionBuffer() {
        seqIdx = 0;
        optionBuffer.setLength(0);
    }

    /**
     * Sends the events that waited while the screen was locked.
     */
    public void flushEventBuffer() {
        while (!eventBuffer.isEmpty() && !Document.isLocked()) {
            AWTEvent e = (AWTEvent) eventBuffer.remove(0);
            bufferAppxEvent(e);
        }
    }

    /**
     * Sends an option to the engine and locks the screen until it answers.
     */
    public void accessServer(int code) {
        accessServer(code, 0);
    }

    private void accessServer(int code, int arg) {
        if (!isConnected()) return;
        Document.setLocked(true);
        for (int i = 0; i < screen.getComponentCount(); i++) {
            Vector changed = ((Display) screen.getComponent(i)).changedFields();
            for (int j = 0; j < changed.size(); j++)
                document.io.sendData((MLongData) changed.elementAt(j));
        }
        document.io.sendOption(code, arg);
    }

    /**
     * An option from a button, menu item, titlebar button or key: the
     * command is the option number, or "option,argument".  While the screen
     * is locked the option waits, as bufferAppxEvent keeps it.
     */
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        if (cmd == null || clientCommand(e)) return;
        if (Document.isLocked()) {
            eventBuffer.addElement(e);
            return;
        }
        try {
            StringTokenizer st = new StringTokenizer(cmd, ",");
            int option = Integer.parseInt(st.nextToken().trim());
            int arg = st.hasMoreTokens() ? Integer.parseInt(st.nextToken().trim()) : 0;
            accessServer(option, arg);
        } catch (NumberFormatException ex) {
            AppxDebug.log(1, "CharView: not an option: " + cmd);
        }
    }

    public void keyPressed(KeyEvent e) {
        int option = keymapOption(e);
        if (option != 0) {
            bufferAppxEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "" + option));
            e.consume();
        } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            JButton jb = getDefaultButton();
            if (jb != null) jb.doClick();
            else bufferAppxEvent(e);
            e.consume();
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    // ---- appearance

    /**
     * Redraws the screen with the options as they are now.
     */
    public void kickScreen() {
        setColorStdFg(Globals.getOptionValueString("colorStdFg"));
        setColorStdBg(Globals.getOptionValueString("colorStdBg"));
        setColorBoldFg(Globals.getOptionValueString("colorBoldFg"));
        setColorEditBg(Globals.getOptionValueString("colorEditBg"));
        setColorFrameFg(Globals.getOptionValueString("colorFrameFg"));
        setColorFrameBg(Globals.getOptionValueString("colorFrameBg"));
        setColorButtonFg(Globals.getOptionValueString("colorButtonFg"));
        setColorButtonBg(Globals.getOptionValueString("colorButtonBg"));
        setColorWindowBg(Globals.getOptionValueString("colorWindowBg"));
        setColorAppletBg(Globals.getOptionValueString("colorAppletBg"));
        for (int i = 0; i < screen.getComponentCount(); i++)
            if (screen.getComponent(i) instanceof Display)
                ((Display) screen.getComponent(i)).refresh();
        screen.revalidate();
        repaint();
    }

    /**
     * Loads an image from a file; a missing file gives null, or a blank
     * image when blankIfMissing.
     */
    public Image loadImage(String name, boolean blankIfMissing) {
        if (name != null && new File(name).canRead()) {
            ImageIcon icon = new ImageIcon(name);
            if (icon.getIconWidth() > 0) return icon.getImage();
        }
        return blankIfMissing ? new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB) : null;
    }

    public void setImageScaleQuality(int q) {
        imageScaleQuality = q;
    }

    public void setBaseMode(String mode) {
        baseMode = mode;
    }

    public void setSplash(String image) {
        splash = loadImage(image, false);
    }

    public void setSplashMode(String mode) {
        splashMode = mode;
    }

    public void clearTiles() {
        tiles.removeAllElements();
    }

    /**
     * Adds a wallpaper tile; false when the image can't be loaded.
     */
    public boolean addTile(String image) {
        Image img = loadImage(image, false);
        if (img == null) return false;
        tiles.addElement(img);
        return true;
    }

    /**
     * Paints the wallpaper of the screen: the splash until the engine's
     * first screen, the tiles after it, laid out by their modes.
     */
    void paintWallpaper(Graphics g, int w, int h) {
        g.setColor(appletBg);
        g.fillRect(0, 0, w, h);
        boolean started = topBox != null;
        Image img = started ? (tiles.isEmpty() ? null : (Image) tiles.elementAt(0)) : splash;
        String mode = started ? baseMode : splashMode;
        if (img == null) return;
        int iw = img.getWidth(null), ih = img.getHeight(null);
        if (iw <= 0 || ih <= 0) return;
        if ("tile".equalsIgnoreCase(mode)) {
            for (int y = 0; y < h; y += ih)
                for (int x = 0; x < w; x += iw)
                    g.drawImage(img, x, y, null);
        } else if ("scale".equalsIgnoreCase(mode) || "stretch".equalsIgnoreCase(mode)) {
            if (imageScaleQuality > 1)
                ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(img, 0, 0, w, h, null);
        } else {
            g.drawImage(img, (w - iw) / 2, (h - ih) / 2, null);
        }
    }

    private static Color parseColor(String s, Color dflt) {
        if (s == null || s.length() == 0) return dflt;
        try {
            return Color.decode(s.startsWith("#") ? "0x" + s.substring(1) : s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    public void setColorStdFg(String s) { stdFg = parseColor(s, stdFg); }
    public void setColorStdBg(String s) { stdBg = parseColor(s, stdBg); }
    public void setColorBoldFg(String s) { boldFg = parseColor(s, boldFg); }
    public void setColorEditBg(String s) { editBg = parseColor(s, editBg); }
    public void setColorFrameFg(String s) { frameFg = parseColor(s, frameFg); }
    public void setColorFrameBg(String s) { frameBg = parseColor(s, frameBg); }
    public void setColorButtonFg(String s) { buttonFgColor = parseColor(s, buttonFgColor); }
    public void setColorButtonBg(String s) { buttonBgColor = parseColor(s, buttonBgColor); }
    public void setColorWindowBg(String s) { windowBg = parseColor(s, windowBg); }
    public void setColorAppletBg(String s) { appletBg = parseColor(s, appletBg); }

    public void setShellCmd(String cmd) {
        shellCmd = cmd;
    }

    /**
     * Sets the key that stands for APPX's Option key, by its name ("Home",
     * "F12" ...) or key code.
     */
    public void setOptKey(String key) {
        optionSpecialKey = key == null ? "" : key;
        optionSpecialKeyId = 0;
        if (optionSpecialKey.length() == 0) return;
        try {
            optionSpecialKeyId = Integer.parseInt(optionSpecialKey);
        } catch (NumberFormatException e) {
            try {
                optionSpecialKeyId = KeyEvent.class.getField("VK_" + optionSpecialKey.toUpperCase()).getInt(null);
            } catch (Exception ex) {
                AppxDebug.log(1, "CharView: unknown option key " + key);
            }
        }
    }
}
