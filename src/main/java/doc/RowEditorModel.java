package doc;

import java.util.Hashtable;

import javax.swing.table.TableCellEditor;

/**
 * The per-row cell editors of a JTableX.
 */
class RowEditorModel {

  private Hashtable data = new Hashtable();

  void addEditorForRow(int row, TableCellEditor editor) {
    data.put(new Integer(row), editor);
  }

  TableCellEditor getEditor(int row) {
    return (TableCellEditor) data.get(new Integer(row));
  }
}
