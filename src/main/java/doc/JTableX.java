package doc;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/**
 * A JTable whose cell editor can be chosen per row by a RowEditorModel.
 */
public class JTableX extends JTable {

  protected RowEditorModel rm = null;

  public JTableX(TableModel model) {
    super(model);
  }

  public void setRowEditorModel(RowEditorModel rm) {
    this.rm = rm;
  }

  /**
   * Returns the row's own editor if it has one, else the column's editor.
   */
  public TableCellEditor getCellEditor(int row, int col) {
    TableCellEditor editor = null;
    if (rm != null)
      editor = rm.getEditor(row);
    if (editor != null)
      return editor;
    return super.getCellEditor(row, col);
  }
}
