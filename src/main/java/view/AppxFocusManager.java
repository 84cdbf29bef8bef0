package view;

import debug.AppxDebug;

import doc.Document;
import doc.Globals;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Stack;

import javax.swing.FocusManager;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * Swing focus manager that runs Tab and Shift-Tab traversal itself. Shift-Tab first retraces the
 * path recorded by earlier Tab presses before it falls back to container order.
 */
public class AppxFocusManager extends FocusManager {

    /**
     * Components reached by forward traversal, most recent on top. The top is expected to be the
     * current focus owner. Any other caller makes the stack stale, and it is flushed.
     */
    Stack history = new Stack();
    CharView parent = null;
    private boolean letter_I_pressed = false;

    Component[] childrenTabOrder(Container co) {
        return co.getComponents();
    }

    void clearHistory() {
        history.removeAllElements();
    }

    public boolean compareTabOrder(Component a, Component b) {
        int ax, ay, bx, by;

        if (a instanceof JComponent) {
            ay = ((JComponent) a).getY();
            ax = ((JComponent) a).getX();
        } else {
            Rectangle bounds = a.getBounds();
            ay = bounds.y;
            ax = bounds.x;
        }

        if (b instanceof JComponent) {
            by = ((JComponent) b).getY();
            bx = ((JComponent) b).getX();
        } else {
            Rectangle bounds = b.getBounds();
            by = bounds.y;
            bx = bounds.x;
        }

        // if difference in y-values falls within threshold, then assume that
        // both components are in the same row and compare them left-to-right.
        //
        if (Math.abs(ay - by) < 10) {
            if (ax < bx) {
                return true;
            } else {
                return false;
            }
        } else if (ay < by) {
            return true;
        } else {
            return false;
        }
    }

    public void focusNextComponent(Component aComponent) {
        if (aComponent instanceof JComponent) {
            JComponent fc = (JComponent) aComponent;
            Container root = getFocusRoot(fc);

            // When manual focus is set, there may not be any components on the
            // history stack, so flush the stack of components if the component
            // on top of the stack was not the one we were called with.
            //
            if (!history.empty() && history.peek() != aComponent) {
                history.removeAllElements();
            }

            if (root != null) {
                Component nc = getFocusableComponentAfter(fc, root, true);

                if (nc != null) {
                    // After the flush above, this condition always holds.
                    if (history.empty() || history.peek() == aComponent) {
                        history.push(nc);
                    }

                    if (nc instanceof JComponent) {
                        ((JComponent) nc).grabFocus();
                    } else {
                        nc.requestFocus();
                    }
                }
            }
        }
    }

    public void focusNextComponentTypeout(Component aComponent) {
        if (aComponent instanceof JComponent) {
            JComponent fc = (JComponent) aComponent;
            Container root = getFocusRoot(fc);

            // When manual focus is set, there may not be any components on the
            // history stack, so flush the stack of components if the component
            // on top of the stack was not the one we were called with.
            //
            if (!history.empty() && history.peek() != aComponent) {
                history.removeAllElements();
            }

            if (root != null) {
                Component nc = getFocusableComponentAfter(fc, root, true);

                // If the next component is a menu button, move to the default
                // button of the focus box instead.
                //
                if (nc != null && nc instanceof MenuButton &&
                        CharView.focusBox != null && CharView.focusBox.defaultButton != null) {
                    nc = CharView.focusBox.defaultButton;
                }

                if (nc != null) {

                    if (history.empty() || history.peek() == aComponent) {
                        history.push(nc);
                    }

                    if (nc instanceof JComponent) {
                        ((JComponent) nc).grabFocus();
                    } else {
                        nc.requestFocus();
                    }
                }
            }
        }
    }

    public void focusPreviousComponent(Component aComponent) {
        if (aComponent instanceof JComponent) {
            JComponent fc = (JComponent) aComponent;
            Container root = getFocusRoot(fc);

            // pop from the history stack if the component on top of the
            // stack is the one we were called with.
            //
            if (!history.empty() && history.peek() == aComponent) {
                // Popping the current owner exposes the component that had focus before it. An
                // empty stack after the pop falls through to the container-order search.
                history.pop();

                if (!history.empty()) {
                    Component nc = (Component) history.peek();

                    if (nc instanceof JComponent) {
                        ((JComponent) nc).grabFocus();
                    } else {
                        nc.requestFocus();
                    }
                    return;
                }
            }

            // The stack is cleared so that a later Tab does not resume from a path that was
            // abandoned.
            history.removeAllElements();

            if (root != null) {
                Component nc = getFocusableComponentAfter(fc, root, false);

                if (nc != null) {
                    if (nc instanceof JComponent) {
                        ((JComponent) nc).grabFocus();
                    } else {
                        nc.requestFocus();
                    }
                }
            }
        }
    }

    public Component getComponentAfter(Container aContainer,
            Component aComponent) {
        Component nc;

        // An explicit next-focusable link on the component takes precedence over container order.
        if (aComponent instanceof JComponent &&
                ((nc = ((JComponent) aComponent).getNextFocusableComponent()) != null)) {
            return nc;
        }

        return tabOrderNextComponent(aContainer, aComponent);
    }

    public Component getComponentBefore(Container aContainer,
            Component aComponent) {
        Component comp;

        // A sibling whose next-focusable link points at aComponent is treated as its predecessor.
        // Only direct children of aContainer are searched.
        if ((comp = inverseGetNextFocusable(aContainer, aComponent)) != null) {
            return comp;
        }

        return tabOrderPreviousComponent(aContainer, aComponent);
    }

    private Component getDeepestLastComponent(Component component) {
        // We are only interested in the deepest last component in this
        // container if it is visible. If it's not visible, return the
        // passed in component.
        //
        if (component.isVisible() &&
                (((component instanceof JComponent) && !((JComponent) component).isManagingFocus()) || !(component instanceof JComponent)) &&
                (component instanceof Container) && ((Container) component).getComponentCount() > 0) {
            // Repeatedly takes the last child until it reaches a component that is hidden, manages
            // its own focus, or has no children.
            return getDeepestLastComponent(getLastComponent((Container) component));
        } else {
            return component;
        }
    }

    public Component getFirstComponent(Container aContainer) {
        Component[] orderedChildren = childrenTabOrder(aContainer);

        if (orderedChildren.length > 0) {
            return orderedChildren[0];
        } else {
            return null;
        }
    }

    // Get the next or previous focusable component relative to the currently
    // focused component.
    //
    private Component getFocusableComponentAfter(Component focusedComponent,
            Container rootContainer,
            boolean moveForward) {
        Component initialComponent = focusedComponent;
        Component nextComponent = focusedComponent;

        // The loop stops on null or on a valid target. It also stops on returning to the starting
        // component, which ends a cycle with nothing focusable. A valid target is visible and
        // traversable, and either enabled or a disabled AppxControlItem whose getTabable() is 1.
        do {
            if (moveForward) {
                nextComponent = getNextComponent(nextComponent, rootContainer, true);
            } else {
                nextComponent = getPreviousComponent(nextComponent, rootContainer);
            }
        } while (nextComponent != null &&
                nextComponent != initialComponent &&
                (!nextComponent.isVisible() ||
                !nextComponent.isFocusTraversable() ||
                (!nextComponent.isEnabled() &&
                !((nextComponent instanceof AppxControlItem) &&
                    (((AppxControlItem) nextComponent).getTabable() == 1)))));

        return nextComponent;
    }

    // Return the first ancestor that is a focus cycle root of a component.
    //
    Container getFocusRoot(Component c) {
        // The search starts at the parent, so c itself is never returned. With no qualifying
        // ancestor the result is null, and the focus methods then leave focus unchanged.
        Container p = c.getParent();

        while (p != null) {
            if ((p instanceof JComponent) && ((JComponent) p).isFocusCycleRoot() ||
                    p instanceof Window ||
                    p instanceof Dialog) {
                return p;
            }
            p = p.getParent();
        }
        return null;
    }

    public Component getLastComponent(Container aContainer) {
        Component[] orderedChildren = childrenTabOrder(aContainer);

        if (orderedChildren.length > 0) {
            return orderedChildren[orderedChildren.length - 1];
        } else {
            return null;
        }
    }

    // move down one level, if possible
    // (unless canGoDown param is false, and in that case don't descend)
    //
    private Component getNextComponent(Component component,
            Container root,
            boolean canGoDown) {
        Component nsv = null;
        Container parent;

        // See if we can get the first child of 'component'. If so, check
        // to make sure that we're not in manageFocus mode, as we should
        // not descend into containers in that case.
        //
        if (canGoDown && component.isVisible() &&
                (!(component instanceof JComponent) || !((JComponent) component).isManagingFocus()) &&
                (component instanceof Container) && ((Container) component).getComponentCount() > 0) {
            nsv = getFirstComponent((Container) component);

            return nsv;
        }

        // Continue moving up until there is a valid nextComponent.
        //
        // Get the parent so that we can find nextComponent relative
        // to the current component.
        //
        parent = component.getParent();

        nsv = getComponentAfter(parent, component);
        if (nsv != null) {
            return nsv;
        }

        // If next component doesn't exist, must go up level.  End will
        // occur when root reached.
        //
        if (parent == root) {
            // Returning root causes the next call from the traversal loop to descend into root's
            // first child, which wraps Tab from the last component to the first.
            return root;
        }

        // We search up until we get to root, without descending into the
        // parent again since it has already been visited.
        //
        return getNextComponent(parent, root, false);
    }

    // looking for the previous component of 'component'
    //
    private Component getPreviousComponent(Component component,
            Container root) {
        Container parent = component.getParent();

        // The text field inside a combo box stands for the combo itself, so Shift-Tab leaves the
        // combo instead of stopping in its editor.
        if (parent instanceof JComboBox && component instanceof JTextField) {
            component = parent;
            parent = parent.getParent();
        }

        // Return deepest last component if we are at the root.
        //
        if (component == root) {
            // At the root, backward traversal wraps to its deepest last component.
            return getDeepestLastComponent(root);
        }

        // Descend into the previous sibling to find its deepest last component.
        //
        Component nsv = getComponentBefore(parent, component);
        if (nsv != null) {
            return getDeepestLastComponent(nsv);
        }

        // There is no previous sibling, so the parent comes before.
        //
        return parent;
    }

    // Find the child whose next focusable component is 'comp'.
    private Component inverseGetNextFocusable(Container cont, Component comp) {
        Component[] children = cont.getComponents();
        int c = children.length;

        // The first child with a matching link wins.
        for (int i = 0; i < c; i++) {
            if (children[i] instanceof JComponent &&
                    ((JComponent) children[i]).getNextFocusableComponent() == comp) {
                return children[i];
            }
        }
        return null;
    }

    public void processKeyEvent(Component focusedComponent, KeyEvent anEvent) {
        // Modifiers must equal CTRL_MASK exactly, so Ctrl+Shift+F1 does not match.
        if ((anEvent.getModifiers() == KeyEvent.CTRL_MASK) &&
                (anEvent.getID() == KeyEvent.KEY_PRESSED) &&
                (anEvent.getKeyCode() == KeyEvent.VK_F1)) {
            // Ctrl-F1 is passed on to the server
            //
            CharView.view.accessServer(280);
            anEvent.consume();
            return;
        }

        //  Drop a typed Letter I that arrives without a preceding key press.
        //
        if ((anEvent.getKeyChar() == 'I') || (anEvent.getKeyChar() == 'i')) {
            // One flag serves both cases, so a press of 'i' allows a typed 'I' that follows it.
            if (anEvent.getID() == KeyEvent.KEY_PRESSED) {
                letter_I_pressed = true;
            } else if (anEvent.getID() == KeyEvent.KEY_RELEASED) {
                letter_I_pressed = false;
            } else if (anEvent.getID() == KeyEvent.KEY_TYPED) {
                if (letter_I_pressed != true) {
                    System.err.println("Inexpected Letter 'I' keyboard event received!");
                    System.err.println("evt=" + anEvent);
                    anEvent.consume();
                    return;
                }
            }
        }

        AppxDebug.log(256,
                "AppxFocusManager.processKeyEvent() component=" +
                focusedComponent + ", event=" + anEvent);
        AppxDebug.stack(2048);

        //  Discard a KeyEvent flagged as a PAUSE key so that it is not processed
        //  any further.
        //
        if (anEvent.getKeyCode() == KeyEvent.VK_PAUSE) {
            AppxDebug.log(256,
                    "AppxFocusManager.processKeyEvent() PAUSE key event intercepted and consumed!");
            anEvent.consume();
            return;
        }

        try {

            // While the document is locked, hold key presses and repaint
            // every few iterations.  Each wait lets the event thread go on,
            // since the engine's answer opens the document on it.
            //
            if ((parent != null) && parent.isConnected() && (CharView.document != null) && Document.isLocked()) {
                int loops = 0;
                // Only KEY_PRESSED waits. Typed and released events continue at once.
                if (anEvent.getID() == KeyEvent.KEY_PRESSED) {
                    while (Document.isLocked()) {
                        loops++;
                        // A secondary loop keeps dispatching events while this call is blocked,
                        // and the timer ends each 100 ms slice. This returns only once
                        // Document.isLocked() is false.
                        final SecondaryLoop wait = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
                        Timer wake = new Timer(100, e -> wait.exit());
                        wake.setRepeats(false);
                        wake.start();
                        wait.enter();
                        // Five slices is about 500 ms between forced repaints.
                        if (loops >= 5 && parent.paintComponents) {
                            loops = 0;
                            Graphics g = parent.getGraphics();
                            parent.paint(g);
                            g.dispose();
                        }
                    }
                }
            }

            // Tab traversal is handled here only outside the image and ILF editors.
            //
            if ((parent == null ||
                    CharView.focusBox == null ||
                    ((!(CharView.topBox.isImageEditor()) &&
                    Globals.getOptionValueBoolean("guiInterface") &&
                    !(CharView.focusBox.isIlfEditor()))))) {
                if (((anEvent.getKeyCode() == KeyEvent.VK_TAB) ||
                        (anEvent.getKeyChar() == '\t'))) {
                    if (focusedComponent instanceof JComponent) {
                        JComponent fc = (JComponent) focusedComponent;

                        // Do not process with AppxFocusManager if component is set to manage focus
                        // unless CTRL key is also pressed. If CTRL TAB key combo is pressed then send
                        // the event to this focus manager instead.
                        //
                        if (fc.isManagingFocus() && ((anEvent.getModifiers() & anEvent.CTRL_MASK) != anEvent.CTRL_MASK)) {
                            return;
                        }
                    }
                    // Only the press moves focus. Typed and released Tab events are consumed so
                    // the focused component neither inserts a tab nor acts on it.
                    if (anEvent.getID() != KeyEvent.KEY_PRESSED) {
                        anEvent.consume();
                        return;
                    }
                    if ((anEvent.getModifiers() & anEvent.SHIFT_MASK) ==
                            anEvent.SHIFT_MASK) {
                        focusPreviousComponent(focusedComponent);
                    } else {
                        focusNextComponent(focusedComponent);
                    }
                    anEvent.consume();
                    return;
                }
            }
        } catch (Exception ex) {
            System.err.println("AppxFocusManager.exception=" + ex);
        }
    }

    public void setView(CharView view) {
        parent = view;
    }

    private Component tabOrderNextComponent(Container cont, Component cmp) {
        Component[] orderedChildren = childrenTabOrder(cont);
        int c = orderedChildren.length;

        if (c == 1) {
            return null;
        }


        // A component that is last, or not among the children, has no next sibling. A single child
        // also gives null.
        for (int i = 0; i < c - 1; i++) {
            if (orderedChildren[i] == cmp) {
                return orderedChildren[i + 1];
            }
        }
        return null;
    }

    private Component tabOrderPreviousComponent(Container cont, Component cmp) {
        Component[] orderedChildren = childrenTabOrder(cont);
        int c = orderedChildren.length;

        if (c == 1) {
            return null;
        }

        for (int i = 1; i < c; i++) {
            if (orderedChildren[i] == cmp) {
                return orderedChildren[i - 1];
            }
        }
        return null;
    }

    // this method is overrriding
    // java.awt.DefaultKeyboardFocusManager.dispatchEvent(AWTEvent anEvent)
    //
    public boolean dispatchEvent(AWTEvent e) {

        AppxDebug.log(8192, "AppxFocusManager.dispatchEvent() " + e, 1);

        if (e.getID() == FocusEvent.FOCUS_GAINED) {
            FocusEvent fe = (FocusEvent) e;

            // Before the event reaches the desination application code
            // we need to make sure the FocusListener is fired. 
            //
            Component newFocusOwner = fe.getComponent();
            // Such a control has focusGained invoked directly before normal dispatch.
            if ((newFocusOwner instanceof AppxControl) &&
                    (newFocusOwner instanceof FocusListener)) {
                FocusListener fl = (FocusListener) newFocusOwner;
                fl.focusGained(fe);

                super.dispatchEvent(e);
                // Reports the event as handled whatever the superclass returns.
                return true;
            }
        }

        return super.dispatchEvent(e);
    }

    public void waitForComponent(Component comp) {
        long wait = 1;
        // Key events stamped later than 1 ms, which covers practically all of them, are held until
        // comp becomes the focus owner.
        super.enqueueKeyEvents(wait, comp);
    }
}
