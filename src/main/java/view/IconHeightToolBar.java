package view;

import doc.Globals;

import java.awt.Dimension;

import javax.swing.JToolBar;

/**
 * Toolbar that is at least as tall as a toolbar icon plus a small margin.
 */

final class IconHeightToolBar extends JToolBar {
private Dimension d;
private int stdHeight;
final CharView view;

        IconHeightToolBar(CharView view) {this.view = view;}
        public Dimension getMinimumSize() {return getPreferredSize();}
        public Dimension getMaximumSize() {return getPreferredSize();}
        public Dimension getPreferredSize() {
            d = super.getPreferredSize();
            stdHeight = Globals.getToolbarIconHeight() + 5;
            if (d.height < stdHeight) d.height = stdHeight;
            return d;
        }

    }
