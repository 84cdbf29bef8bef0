package view;

import javax.swing.JComponent;

/**
 * One pane of a JStatusBar: the component shown, its alignment and border
 * style, its width (-1 for the component's own) and whether the bar made
 * the component itself (a JFLabel3D).
 */
class JStatusPane {
	int align;
	int border;
	int width;
	JComponent component;
	boolean bInternal;

	JStatusPane(int align, int border, int width, JComponent component, boolean internal) {
		this.align = align;
		this.border = border;
		this.width = width;
		this.component = component;
		this.bInternal = internal;
	}

	void repaint() {
		component.repaint();
	}
}
