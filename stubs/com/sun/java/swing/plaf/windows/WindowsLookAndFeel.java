/*
 * Stand-in for the JDK's Windows-only com.sun.java.swing.plaf.windows.WindowsLookAndFeel,
 * which this platform's JDK lacks: the Metal look and feel under the Windows name.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {

    public String getName() {
        return "Windows";
    }

    public String getID() {
        return "Windows";
    }

    public String getDescription() {
        return "The Microsoft Windows Look and Feel (stand-in on Metal)";
    }
}
