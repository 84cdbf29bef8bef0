package view;

import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

// Metal UI that uses an AppxComboPopup and hands it back to the owning box.
final class AppxMetalComboBoxUI extends MetalComboBoxUI {
    final AppxComboBox appxComboBox;

    AppxMetalComboBoxUI(AppxComboBox comboBox) {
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
