/*
 * Shows a small window with a two-column table of client details and JVM memory figures, and keeps
 * the memory rows current. showIt builds the table and starts a refresh timer. The timer ticks and
 * the Check Memory Now button both arrive in actionPerformed, which requests a garbage collection
 * and rewrites the three memory rows in the table model. The server process id is stored both here
 * and in the lastPid option.
 */
package view;

import doc.Globals;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.TableModel;

public final class AboutDialog extends JFrame implements ActionListener {
  public static final String clientVersion = "4.2.0";
  /**
   * Shows as Unknown unless setServerPid runs before showIt; it is copied into the table only when
   * showIt builds it.
   */
  private String serverPid = "Unknown";
  private JTable jt;
  private Runtime rt;
  private NumberFormat nf;
  private TableModel tm;
  /**
   * Row of the first of the three memory rows (Allocated, In Use, Free); actionPerformed updates
   * this row and the next two, and showIt sets it to 4.
   */
  private int memoryInfoStartSlot;
  private Timer refreshTimer;

  public AboutDialog (String title) {
    super(title);
    setVisible(false);
  }

  public void setServerPid (String newValue) {
    Globals.setOptionValue ("lastPid", newValue);
    serverPid = newValue;
  }

  public void showIt () {
    int slot = 0;
    // Seven rows: four fixed details followed by the three memory rows, with byte counts formatted
    // by the default locale's number format.
    String data[][] = new String[7][2];
    String names[] = {"Label", "Value"};
    data[slot][0] = new String ("Client Version");
    data[slot][1] = clientVersion;
    slot++;
    data[slot][0] = new String ("Server Process");
    data[slot][1] = serverPid;
    slot++;
    data[slot][0] = new String ("Client Path");
    data[slot][1] = System.getProperty("user.dir");
    slot++;
    data[slot][0] = new String ("Cache Path");
    data[slot][1] = Globals.getOptionValueString ("cachePath");
    slot++;
    data[slot][0] = new String ("Memory - Allocated");
    data[slot][1] = NumberFormat.getInstance().format(Runtime.getRuntime().totalMemory());
    memoryInfoStartSlot = slot;
    slot++;
    data[slot][0] = new String ("Memory - In Use");
    // In use is allocated minus free, e.g. 64,000,000 allocated and 24,000,000 free give
    // 40,000,000.
    data[slot][1] = NumberFormat.getInstance().format(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
    slot++;
    data[slot][0] = new String ("Memory - Free");
    data[slot][1] = NumberFormat.getInstance().format(Runtime.getRuntime().freeMemory());
    getContentPane().setLayout(new BorderLayout());
    jt = new JTable (data, names);
    jt.setRowSelectionAllowed (false);
    jt.setColumnSelectionAllowed (false);
    jt.setCellSelectionEnabled (false);
    jt.clearSelection();
    JScrollPane js = new JScrollPane (jt);
    getContentPane().add ("Center", js);
    JButton snap = new JButton ("Check Memory Now");
    snap.addActionListener(this);
    getContentPane().add ("South", snap);
    setSize (300, 200);
    setVisible (true);
    // Stored in fields because actionPerformed needs them after showIt returns.
    rt = Runtime.getRuntime();
    nf = NumberFormat.getInstance();
    tm = jt.getModel();
    // Stops a timer left by an earlier showIt, so only one keeps running; refreshes come every 15
    // seconds.
    if (refreshTimer != null) refreshTimer.stop();
    refreshTimer = new Timer(15000, this);
    refreshTimer.start();
  }

  public void actionPerformed (ActionEvent e) {
    if (!isVisible()) {   // closed: showIt starts the timer again
      refreshTimer.stop();
      return;
    }
    // Requests a collection first, so the free and in-use figures are read after it.
    rt.gc();
    tm.setValueAt(nf.format(rt.totalMemory()), memoryInfoStartSlot, 1);
    tm.setValueAt(nf.format(rt.totalMemory() - rt.freeMemory()), memoryInfoStartSlot + 1, 1);
    tm.setValueAt(nf.format(rt.freeMemory()), memoryInfoStartSlot + 2, 1);
    repaint();
  }

  public AboutDialog () {
    this("About APPX");
  }
}
