/*
 * Sizes the panel to the document's character grid. Width is columns times charWidth plus box and
 * panel insets: 80 columns at 8 gives 640 plus insets. Height uses rows minus 3, less deadSpace.
 */
package view;

import doc.Document;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Panel sized to the document's character grid plus insets.
 */

final class ScreenPanel extends JPanel {
final CharView view;

        ScreenPanel(CharView view) {this.view = view;}
        public Dimension getPreferredSize() {
           return new Dimension (Document.siz.width*
			 CharView.charWidth +
			view.boxInsets.left+view.boxInsets.right
			+getInsets().left+getInsets().right,
			((Document.siz.height-3)*CharView.charHeight)+
			view.boxInsets.top+view.boxInsets.bottom
			+getInsets().top+getInsets().bottom-
					view.deadSpace);
        }
     }
