package view;

import doc.AppxToolkit;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * A combo box drawn in the client's look (Windows or Metal) whose drop-down
 * list is as wide as its longest item.
 */
public class AppxComboBox extends JComboBox {

	/**
	 * The popup of the current UI, handed back by the UI when it makes it.
	 */
	AppxComboPopup pop;

	public AppxComboBox() {
		super();
	}

	/**
	 * Installs the Windows or the Metal combo box UI, each with an
	 * AppxComboPopup.
	 */
	public void updateUI() {
		if (AppxToolkit.isWindowsLook())
			setUI(new AppxComboBoxClosure4(this));
		else
			setUI(new AppxComboBoxClosure3(this));
		ListCellRenderer renderer = getRenderer();
		if (renderer instanceof Component)
			SwingUtilities.updateComponentTreeUI((Component) renderer);
	}

	/**
	 * The drop-down list of an AppxComboBox: never narrower than the box,
	 * wider when an item needs it.
	 */
	static class AppxComboPopup extends BasicComboPopup {

		AppxComboPopup(AppxComboBox owner, JComboBox combo) {
			super(combo);
		}

		protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
			int listWidth = list.getPreferredSize().width
				+ scroller.getVerticalScrollBar().getPreferredSize().width
				+ getInsets().left + getInsets().right;
			return super.computePopupBounds(px, py, Math.max(pw, listWidth), ph);
		}
	}
}
