package view;

import doc.Globals;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The login dialog: the engine's host and port, the user id and password
 * (or, in local mode, the engine's path).  Connect hands them to AppxMain,
 * and a failure's text is shown here so the user can try again.
 */
public class UserDialog extends JFrame implements ActionListener {

    private AppxMain main;
    private boolean local;
    private JTextField host = new JTextField(20);
    private JTextField port = new JTextField(6);
    private JTextField user = new JTextField(12);
    private JPasswordField password = new JPasswordField(12);
    private JTextField path = new JTextField(20);
    private JButton connect = new JButton("Connect");
    private JLabel status = new JLabel(" ");

    public UserDialog(AppxMain main, String connectMode) {
        super("APPX Login");
        this.main = main;
        local = Globals.CONNECT_MODE_LOCAL.equals(connectMode);

        host.setText(first(AppxMain.host, Globals.getOptionValueString("lastHost")));
        port.setText(first(AppxMain.port > 0 ? "" + AppxMain.port : null, Globals.getOptionValueString("lastPort")));
        user.setText(first(AppxMain.user, Globals.getOptionValueString("lastUser")));
        path.setText(first(AppxMain.path, Globals.getOptionValueString("lastPath")));

        JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
        if (local) {
            fields.add(new JLabel("Engine path"));
            fields.add(path);
        } else {
            fields.add(new JLabel("Host"));
            fields.add(host);
            fields.add(new JLabel("Port"));
            fields.add(port);
            fields.add(new JLabel("User"));
            fields.add(user);
            fields.add(new JLabel("Password"));
            fields.add(password);
        }
        JPanel buttons = new JPanel();
        buttons.add(connect);
        connect.addActionListener(this);
        password.addActionListener(this);
        getRootPane().setDefaultButton(connect);

        getContentPane().add(fields, BorderLayout.NORTH);
        getContentPane().add(status, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private static String first(String a, String b) {
        return a != null ? a : (b != null ? b : "");
    }

    /**
     * Connect: takes the fields into AppxMain and connects, away from the
     * event thread so that the status can show.
     */
    public void actionPerformed(ActionEvent e) {
        if (!connect.isEnabled()) return;   // an attempt is running (Enter in the password field)
        connect.setEnabled(false);
        updateStat("Connecting...");
        if (local) {
            Globals.setOptionValue("enginePath", path.getText());
            AppxMain.path = path.getText();
            AppxMain.user = path.getText();
            AppxMain.pass = "any";
            AppxMain.host = "invoke";
        } else {
            AppxMain.host = host.getText().trim();
            try {
                AppxMain.port = Integer.parseInt(port.getText().trim());
            } catch (NumberFormatException ex) {
                AppxMain.port = 0;
            }
            AppxMain.user = user.getText().trim();
            AppxMain.pass = new String(password.getPassword());
        }
        new Thread(new Runnable() {
            public void run() {
                final boolean ok = main.connect(UserDialog.this);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        connect.setEnabled(true);
                        if (ok && local) {
                            Globals.setOptionValue("lastPath", AppxMain.path);
                        } else if (ok) {
                            Globals.setOptionValue("lastHost", AppxMain.host);
                            Globals.setOptionValue("lastPort", "" + AppxMain.port);
                            Globals.setOptionValue("lastUser", AppxMain.user);
                        }
                        if (ok) dispose();
                    }
                });
            }
        }, "Login").start();
    }

    /**
     * Shows the state of the connection, such as why it failed.
     */
    public void updateStat(final String s) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                status.setText(s);
            }
        });
    }
}
