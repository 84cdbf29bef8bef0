package view;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * AltGr support for non-US keyboards.  Where AltGr arrives as Ctrl+Alt, the
 * characters it types look like Alt combinations, which text fields drop;
 * this dispatcher passes them on as plain typed characters.  It follows the
 * current keyboard focus manager when another one is installed.
 */
public class AltGrPatch implements KeyEventDispatcher, PropertyChangeListener {

	public AltGrPatch() {
		install(KeyboardFocusManager.getCurrentKeyboardFocusManager());
	}

	private void install(KeyboardFocusManager manager) {
		manager.addKeyEventDispatcher(this);
		manager.addPropertyChangeListener("managingFocus", this);
	}

	/**
	 * The manager this dispatcher is on was replaced: move to the new one.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if (Boolean.FALSE.equals(e.getNewValue())) {
			KeyboardFocusManager old = (KeyboardFocusManager) e.getSource();
			old.removeKeyEventDispatcher(this);
			old.removePropertyChangeListener("managingFocus", this);
			install(KeyboardFocusManager.getCurrentKeyboardFocusManager());
		}
	}

	public boolean dispatchKeyEvent(KeyEvent e) {
		char c = e.getKeyChar();
		if (e.getID() != KeyEvent.KEY_TYPED || !e.isAltDown() ||
		    !(e.isControlDown() || e.isAltGraphDown()) ||
		    c == KeyEvent.CHAR_UNDEFINED || Character.isISOControl(c))
			return false;
		KeyEvent plain = new KeyEvent(e.getComponent(), KeyEvent.KEY_TYPED, e.getWhen(), 0,
			KeyEvent.VK_UNDEFINED, c);
		KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(e.getComponent(), plain);
		return true;
	}
}
