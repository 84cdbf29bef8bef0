package view;

import javax.swing.JEditorPane;

/**
 * The editor pane of an AppxHtmlArea: it leaves Tab to the focus manager.
 */
final class HtmlAreaEditorPane extends JEditorPane {
	final AppxHtmlArea htmlArea;

	HtmlAreaEditorPane(AppxHtmlArea htmlArea, String type, String text) {
		super(type, text);
		this.htmlArea = htmlArea;
	}

	public boolean isManagingFocus() {
		return false;
	}
}
