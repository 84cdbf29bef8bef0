/*
 * Stand-in for the JDK's Windows-only com.sun.java.swing.plaf.windows.WindowsComboBoxUI,
 * which this platform's JDK lacks: the basic combo box UI.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

public class WindowsComboBoxUI extends BasicComboBoxUI {
}
