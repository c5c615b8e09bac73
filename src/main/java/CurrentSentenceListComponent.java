/*
 * Shows the sentence list as a read-only, single-selection table with an id column and a sentence
 * column, inside a scroll pane. Picking a row calls changeSentence on the owning viewer with that
 * row index. The inner table model reads every cell from the CurrentSentenceList that the viewer
 * returns, so rows follow that list's order and size.
 */
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class CurrentSentenceListComponent extends JScrollPane {
	private static final long serialVersionUID = 1L;
	MaltTreeViewerGui maltTreeViewerGui_;
	private JTable table;
	private SentenceModel model;
	
	public CurrentSentenceListComponent(MaltTreeViewerGui maltTreeViewerGui) {
		super();
		maltTreeViewerGui_ = maltTreeViewerGui;
		model = new SentenceModel(maltTreeViewerGui.getSentenceList());
		table = new JTable(model);
		table.setFont(new Font(MaltTreeViewerGui.getFontFamily(), Font.PLAIN, 12));
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// getSelectedRow returns -1 when the selection is cleared, and that value is
				// passed on unchanged.
				maltTreeViewerGui_.changeSentence(table.getSelectedRow(), null, false);
			}
		});
		updateColWidth();
		setViewportView(table);
	}

	public void setSelectedSentence(int rowindex) {
		// With toggle true and extend false, JTable flips the selection of this cell, so calling
		// it on the row already selected deselects it.
		table.changeSelection(rowindex, table.getSelectedColumn(), true, false);
	}
	
	private void updateColWidth() {
		TableColumn col = table.getColumnModel().getColumn(1);
		// A wide preferred width lets the sentence column take almost all the space, leaving the
		// id column narrow.
		col.setPreferredWidth(1000);
	}
	
	public Dimension getMinimumSize() {
		// At least 300 pixels wide and tall enough for five rows.
		return new Dimension(300, table.getRowHeight() * 5); 
	}

	
	private class SentenceModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		private CurrentSentenceList currentSentenceList = null;
		private String[] columnNames = { "id", "Sentence" };

		public SentenceModel(CurrentSentenceList csl) {
			super();
			currentSentenceList = csl;
		}

		public String getColumnName(int col) {
			return columnNames[col];
		}

		public int getRowCount() {
			return currentSentenceList.size();
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			fireTableRowsUpdated(rowIndex, rowIndex);
		}

		/**
		 * Column 0 gives the sentence id and column 1 its text; any other column yields null.
		 */
		public Object getValueAt(int row, int column) {
			TreeViewerSentence s = currentSentenceList.getSentence(row);
			Object result = null;
			switch (column) {
			case 0:
				result = new Integer(s.getId());
				break;
			case 1:
				result = s.getSentence();
				break;
			}
			return result;
		}

		/**
		 * getColumnCount is 2, so only cases 0 and 1 are reached by the table.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			switch (columnIndex) {
			case 0:
				return Integer.class;
			case 1:
				return String.class;
			case 2:
				return String.class;
			case 3:
				return Boolean.class;
			case 4:
				return String.class;
			case 5:
				return String.class;
			case 6:
				return String.class;
			default:
				return String.class;

			}
		}
	}


}
