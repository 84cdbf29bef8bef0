package view;

import comm.msg.MFld;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The control of a token field: an AppxComboBox of the values of the
 * field's token group (its ap, version, cache id, signature and group),
 * taken from the session's TokenCache.  The value chosen is the field's.
 */
public class AppxTokenField extends AppxComboBox implements AppxControl {

	private Display parent;
	private Rectangle bounds;
	private boolean touched = false;

	public AppxTokenField(Display disp, MFld f) {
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
}
