package view;

import comm.msg.MFld;

import doc.AppxToolkit;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * A combo box drawn in the client's look (Windows or Metal) whose drop-down
 * list is as wide as its longest item: the control of a token field.
 */
public class AppxComboBox extends JComboBox implements AppxControl {

	/**
	 * The popup of the current UI, handed back by the UI when it makes it.
	 */
	AppxComboPopup pop;

	private Display parent;
	private Rectangle bounds;
	private boolean touched = false;

	/**
	 * The control of a token field: the values of the field's token group
	 * (its ap, version, cache id, signature and group), taken from the
	 * session's TokenCache; the value chosen is the field's.
	 */
	public AppxComboBox(Display disp, MFld f) {
		parent = disp;
		bounds = f.getCellBounds();
		Object[] values = CharView.document.getTokenCache().getTokenElementsArray(f.getAp().trim(),
			f.getVer().trim(), f.getId().trim(), f.getSig().trim(), f.getGroup());
		for (int i = 0; values != null && i < values.length; i++)
			addItem(values[i].toString().trim());
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				touched = true;
			}
		});
	}

	public void addScanButton(boolean add) {
	}

	public Rectangle getOffset() {
		return new Rectangle(0, 0, 0, 0);
	}

	public Rectangle getCellBounds() {
		return bounds;
	}

	/**
	 * The field's cells; the box is wider by its arrow button.
	 */
	public Point getLocation() {
		return new Point(bounds.x * parent.charWidth(), bounds.y * parent.charHeight());
	}

	public Dimension getPreferredSize() {
		return new Dimension(bounds.width * parent.charWidth() + parent.charHeight(),
			bounds.height * parent.charHeight());
	}

	public String getAppxText() {
		return getSelectedItem() == null ? "" : getSelectedItem().toString();
	}

	/**
	 * Selects the value, or nothing when it is not one of the group's.
	 */
	public void setAppxText(String text) {
		setSelectedIndex(-1);
		setSelectedItem(text.trim());
	}

	public boolean isTouched() {
		return touched;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	/**
	 * Installs the Windows or the Metal combo box UI, each with an
	 * AppxComboPopup.
	 */
	public void updateUI() {
		if (AppxToolkit.isWindowsLook())
			setUI(new AppxWindowsComboBoxUI(this));
		else
			setUI(new AppxMetalComboBoxUI(this));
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
