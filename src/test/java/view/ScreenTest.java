package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import comm.StandIn;
import comm.StandInSession;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.Test;

/**
 * Job 3: the stand-in's screens shown as displays and controls at their cells.
 */
public class ScreenTest extends StandInSession {

    @Test
    public void mainMenuIsShownAtItsCellsAndAChoiceReplacesIt() throws Exception {
        final CharView view = standIn.view;
        Display top = CharView.topBox;
        assertEquals(new java.awt.Rectangle(0, 0, 80, 18), top.getCellBounds());
        assertEquals("APPX stand-in: main menu", ((AppxTitlebar) StandIn.all(top, AppxTitlebar.class).get(0)).getText());
        Container content = view.getContentPane();
        assertEquals(7, StandIn.all(content, MenuButton.class).size());
        assertEquals(1, StandIn.all(content, AppxLine.class).size());
        assertEquals(1, StandIn.all(content, AppxBox.class).size());
        assertEquals("Jobs of the APPX client", ((AppxLabel) StandIn.all(content, AppxLabel.class).get(0)).getAppxText());
        assertEquals("Welcome, u.", standIn.doc.lookupScreenText(3, 4, 11));

        // the "Files" button is at row 7, column 29 of the screen
        MenuButton files = StandIn.button(content, "Files");
        Point p = SwingUtilities.convertPoint(files, 0, 0, top);
        assertEquals(new Point(top.getInsets().left + 29 * CharView.charWidth, top.getInsets().top + 7 * CharView.charHeight), p);

        SwingUtilities.invokeAndWait(StandIn.button(content, "Data entry")::doClick);
        assertTrue(StandIn.await(() -> StandIn.button(view.getContentPane(), "Back") != null));
        assertEquals("Data entry", ((AppxTitlebar) StandIn.all(CharView.topBox, AppxTitlebar.class).get(0)).getText());
        assertEquals("Name (required)", standIn.doc.lookupScreenText(3, 3, 15));
        assertEquals(null, StandIn.button(view.getContentPane(), "Files"));
    }

    @Test
    public void aStretchedWallpaperIsDrawnAtTheFirstPaint() throws Exception {
        BufferedImage red = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        Graphics g = red.getGraphics();
        g.setColor(Color.red);
        g.fillRect(0, 0, 4, 4);
        File tile = tmp.newFile("tile.png");
        ImageIO.write(red, "png", tile);
        CharView view = standIn.view;
        view.clearTiles();
        view.addTile(tile.getPath());
        view.setBaseMode("stretch");
        BufferedImage screen = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        view.paintWallpaper(screen.getGraphics(), 40, 20);
        assertEquals(red.getRGB(0, 0), screen.getRGB(20, 10));
    }

    @Test
    public void aBoxTakesTheTitleFontAndColourOfItsOptions() {
        AppxBox options = new AppxBox(), box = new AppxBox();
        options.setText("Jobs");
        options.setFont(new Font("Serif", Font.BOLD, 20));
        options.setForeground(Color.red);
        box.setText("Old");
        box.updateOptions(options);
        assertEquals("Jobs", box.getText());
        assertEquals(new Font("Serif", Font.BOLD, 20), box.getFont());
        assertEquals(Color.red, ((TitledBorder) box.getBorder()).getTitleColor());
    }

    @Test
    public void theStatusBarLaysOutAfterAPaneBeforeTheStretchedOneGoes() {
        JStatusBar bar = new JStatusBar();
        bar.addPane("busy", JStatusBar.LEFT | JStatusBar.IN);
        bar.addPane("", JStatusBar.LEFT | JStatusBar.IN);
        bar.setStretchedPane(1);
        bar.removePane(0);
        bar.setSize(200, 20);
        bar.doLayout();
        assertEquals(200, bar.getComponent(0).getWidth());
    }
}
