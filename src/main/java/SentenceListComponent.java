import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * Scrollable single-selection table showing the id and text of each sentence of the given gui.
 */
public class SentenceListComponent extends JScrollPane {
	
	private static final long serialVersionUID = 1L;
	
	ConstituyentesGui gui_;
	private JTable table;
	private SentenceModel model;	
	
	/**
	 * A Sentence List that should be displayed in the lower left part of the big gui.
	 */
	public SentenceListComponent(ConstituyentesGui gui) {
		gui_ = gui;	
		/* create the tables model, tell it the currently active sentence list */
		this.model = new SentenceModel(gui.getSentenceList());
		/* allow selection changes */
		this.table = new JTable(this.model);
		this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.table.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				// Fires on every selection change. getSelectedRow is -1 when the selection is
				// cleared, and that value is passed on as is.
				SentenceListComponent.this.gui_.changeSentence(table.getSelectedRow(), false);
			}
		});
		this.updateColWidth();
		/* create view */
		this.setViewportView(table);
	}

	/**.
	 * Select the sentence with the corresponding rowindex
	 * @param rowindex The row index
	 */
	public void setSelectedSentence(int rowindex) {
		// With toggle true, choosing a row that is already selected deselects it.
		this.table.changeSelection(rowindex, this.table.getSelectedColumn(), true, false);
	}
	
	/**.
	 * Make some small alterations (how wide is the column) in the table
	 */
	private void updateColWidth() {
		/* get column model to allow width manipulation */
		TableColumn col = this.table.getColumnModel().getColumn(1);
		/* set a lazy size */
		col.setPreferredWidth(1000);
	}

	/**
	 * A method to tell the JScrollPane this table's preferred (and minimal) size 
	 */
	public Dimension getMinimumSize(){
		// Width 300 and the height of five rows.
		return new Dimension(300, this.table.getRowHeight()*5);
	}

	private class SentenceModel extends AbstractTableModel {
		
		/* the serial version uid */
		private static final long serialVersionUID = 1L;
		private Vector<Sentence> currentSentenceList = null;
		private String[] columnNames = { "id", "Sentence" };
		
		/**.
		 * Create a SentenceModel
		 * @param list the list of sentences that should be displyed in the table
		 */
		public SentenceModel(Vector<Sentence> list) {
			/* set the current SentenceList to the active sentence list */
			this.currentSentenceList = list;
		}
		
		public String getColumnName(int col) {
			return this.columnNames[col];
		}
		
		public int getRowCount() { 
			// Rows are counted from the list given at construction, but cell values come from
			// gui_.getSentence, so both must hold the same sentences.
			return this.currentSentenceList.size(); 
		}
		
		public int getColumnCount() { 
			return this.columnNames.length; 
		}
		
		public boolean isCellEditable(int rowIndex, int columnIndex) { 
			return false; 
		}
		
		public void setValueAt(Object aValue, int rowIndex, int columnIndex) { 
			fireTableRowsUpdated(rowIndex, rowIndex);
		}
		
		public Object getValueAt(int row, int column) {
			Sentence s = SentenceListComponent.this.gui_.getSentence(row);
			Object result = null;
			switch(column) {
			case 0 : result = new Integer(s.getId()); break;
			case 1 : result = s.toString(); break;
			}
			return result;
		}
		
		public Class<?> getColumnClass(int columnIndex) {
			switch(columnIndex) {
			case 0 : return Integer.class;
			case 1 : return String.class;
			case 2 : return String.class;
			case 3 : return Boolean.class;
			case 4 : return String.class;
			case 5 : return String.class;
			case 6 : return String.class;
			default : return String.class; 
			}
		}
	
}

}
