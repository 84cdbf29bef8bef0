package view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

/**
 * mouse listener to decorate border when mouse enters the control
 * (makes the button look raised)
 */

final class RolloverBorderListener extends MouseAdapter  {
final CharView view;
    RolloverBorderListener(CharView view) {this.view = view;}

   public void mouseEntered(MouseEvent e) {
        view.lastEvent = e;
        if (((AbstractButton)e.getComponent()).isEnabled())
        ((AbstractButton)e.getComponent()).setBorderPainted(true);
        }
    public void mouseExited(MouseEvent e) {
        view.lastEvent = e;
        if (!((AbstractButton)e.getComponent()).isSelected())
           ((AbstractButton)e.getComponent()).setBorderPainted(false);
        }
    }
