package start;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * The splash window shown while the client starts: an image resource with a
 * status line under it, centered on the screen.
 */
final class SplashWindowFrame extends JWindow {
  private final JLabel status = new JLabel(" ");

  SplashWindowFrame(String imageName) {
    JLabel image = new JLabel(new ImageIcon(SplashWindowFrame.class.getResource("/" + imageName)));
    status.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    getContentPane().setBackground(Color.white);
    getContentPane().add(image, BorderLayout.CENTER);
    getContentPane().add(status, BorderLayout.SOUTH);
    pack();
    setLocationRelativeTo(null);
    setVisible(true);
  }

  void setStatusText(String s) {
    status.setText(s);
  }

  void removeSplash() {
    setVisible(false);
    dispose();
  }
}
