package view;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

// Windows UI that uses an AppxComboPopup and hands it back to the owning box.
final class AppxWindowsComboBoxUI extends WindowsComboBoxUI {
    final AppxComboBox appxComboBox;

    AppxWindowsComboBoxUI(AppxComboBox comboBox) {
        super();
        this.appxComboBox = comboBox;
    }

    @Override
    protected ComboPopup createPopup() {
        BasicComboPopup popup = new AppxComboBox.AppxComboPopup( appxComboBox, comboBox );
        popup.getAccessibleContext().setAccessibleParent( comboBox );
        appxComboBox.pop = (AppxComboBox.AppxComboPopup) popup;
        return popup;
    }
}
