package doc;

import debug.AppxDebug;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import view.CharView;

/**
 * Table of the options of one section, shown in its own
 * "Client Preferences" frame.  If the boolean passed to the constructor
 * is true, the options are saved when the frame is closed.
 */



public class PropertySheet extends JPanel  {
  private String        sectionName;
  // Column headers
  private String[] col_names = { "Option", 
                                 "Value", 
                                 "Default Value",  
                                 "Description" };
  // List of new values for a boolean options
  private String[] boolean_values = { "true", "false" };

  // List of new values for anchor
  private String[] anchor_values = { "CENTER", "NORTH", "NORTHEAST", "EAST", 
                                     "SOUTHEAST", "SOUTH", "SOUTHWEST", 
                                     "WEST", "NORTHWEST" };

  // List of new values for fill
  private String[] fill_values = { "NONE", "HORIZONTAL", "VERTICAL", "BOTH" };
  // Editor for boolean values
  JComboBox bool_b  = new JComboBox( boolean_values );
  JComboBox dbgLevel_b = new JComboBox( AppxDebug.severityText );
  DefaultCellEditor bool_ed = new DefaultCellEditor( bool_b );
  DefaultCellEditor dbgLevel_ed = new DefaultCellEditor( dbgLevel_b );
  private DefaultTableModel model;
  private JTableX table;
  protected boolean saveChanges;
  //
  // Create the gui in a scrolling panel
  //
  private void createGUI() {
    // Use border layout
    this.setLayout( new BorderLayout() );
    this.setBorder( null );
    // Figure out how many options have been requested
    int optionCount = Globals.getOptionCount( sectionName );

    // optionMap turns a table row into an option index. It must hold at least optionCount entries,
    // one per row.
    final int[] optionMap = Globals.getOptionMapping( sectionName );

    // Inner class to handle getting and setting the table values.  It wrappers
    // the Appx globals class.
    model = new DefaultTableModel( col_names, optionCount ){
       public Object getValueAt(int row, int col) {
       String tag = Globals.getOptionTag( optionMap[row] );

       if( col == 0 ){
         return tag;
       } else if( col == 1 ){
         // Options with a data list show their list form instead of the plain value string.
         if( Globals.getOptionDataList(optionMap[row]) != null ){
           return Globals.getOptionValueListString( tag, true, false );
         }
         return Globals.getOptionValueString( tag, true, false );
       } else if( col == 2 ){
         return Globals.getOptionDefaultValueString( optionMap[row] );
       } else if( col == 3 ){
         return Globals.getOptionDescription( optionMap[row] );
       } else if( col == 12 ){
         return Globals.getOptionDescription( optionMap[row] );
       } else 
         return "";
    }
    public void setValueAt(Object aValue, int row, int column){
      // Values arrive as Strings. Options with a data list are stored through setOptionListValue,
      // all others through setOptionValue.
      if( Globals.getOptionDataList(optionMap[row]) != null ){
        Globals.setOptionListValue(Globals.getOptionTag(optionMap[row]),(String)aValue,true);
      } else {
        Globals.setOptionValue(Globals.getOptionTag(optionMap[row]),(String)aValue,true);
      }
        // Firing the event makes the table repaint the edited cell.
        fireTableChanged(new TableModelEvent(this, row, row, column));
      }
    public boolean isCellEditable(int row, int col) {
      // Rows whose tag begins with '[' are never editable. An empty tag would throw here.
      if( ((String)getValueAt(row,0)).charAt(0) == '[' ){
        return false;
      } else
      if (col == 1) { // Values column
        // Only the Value column is ever editable, and only when the option allows it.
        return Globals.getOptionEditable(optionMap[row]);
      } else {
        return false;
      }
    }
  };

  table = new JTableX(model);

  // Disable row selection.
  table.setRowSelectionAllowed(false);
  // Don't allow user to select columns.
  table.setColumnSelectionAllowed(false);

  TableColumn column = null;
  // Set the column width, make the description size bigger
  for (int i = 0; i < 4; i++) {
    column = table.getColumnModel().getColumn(i);
    if (i == 3) 
      column.setPreferredWidth(300);
    else
      column.setPreferredWidth(100);
  }
  // Per-row editors.
  RowEditorModel rm = new RowEditorModel();
  table.setRowEditorModel(rm);
  // Add row editor to the values column 
  for( int i=0;i<optionCount;i++ ){
    // List options get a combo box of their own list, Boolean options share the true/false editor,
    // and all others use the table's default editor.
    if( Globals.getOptionDataList(optionMap[i]) != null ){
      rm.addEditorForRow( i, new DefaultCellEditor( new JComboBox( (String[])Globals.getOptionDataList(optionMap[i])) ) );
    } else {
      Object cls = Globals.getOptionDataType(optionMap[i]);
      if (cls == Boolean.class ) {
        rm.addEditorForRow(i,bool_ed);
      }
    }
  }

  // Add the scrolled table
  JScrollPane sp = new JScrollPane(table);
  // Put the table on this panel
  this.add(sp, BorderLayout.CENTER);
  }

  public PropertySheet(boolean save, String section) {
    sectionName = section;
    createGUI();
    JFrame f = new JFrame("Client Preferences");
    f.setSize(600, 600);
    f.getContentPane().add(this, BorderLayout.CENTER);
    // saveChanges is read when the frame closes, not here, so a change made after construction
    // still takes effect.
    saveChanges = save;

    f.addWindowListener(new WindowAdapter() {
	public void windowClosing(WindowEvent e) {
	  // On close, the options are saved if requested, then the current CharView, if any, is kicked
	  // to pick up the changes.
	  if (saveChanges) Globals.save(null, true);
	  CharView kickscreen = CharView.view;
	  if (kickscreen != null) kickscreen.kickScreen();
	}
      });

    f.show();
  }

  public static void main(String[] args)
  {
  }

}
