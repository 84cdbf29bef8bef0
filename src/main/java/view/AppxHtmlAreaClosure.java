package view;

import javax.swing.JEditorPane;

/**
 * The editor pane of an AppxHtmlArea: it leaves Tab to the focus manager.
 */
final class AppxHtmlAreaClosure extends JEditorPane {
	final AppxHtmlArea htmlArea;

	AppxHtmlAreaClosure(AppxHtmlArea htmlArea, String type, String text) {
		super(type, text);
		this.htmlArea = htmlArea;
	}

	public boolean isManagingFocus() {
		return false;
	}
}
