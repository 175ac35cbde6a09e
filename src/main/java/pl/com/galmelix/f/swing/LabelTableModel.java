/*
 * Table model whose rows are JLabel arrays holding one label per column, with the column count
 * fixed by the name array given at construction. addRow rejects rows of any other length, so every
 * stored row can be indexed by every column. Cells return the JLabel itself and are read-only.
 * sortByColumn reorders the rows in place by one column's label text.
 */
package pl.com.galmelix.f.swing;

import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

public class LabelTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1484995179049099182L;

	private String[] columnNames = null;
	private ArrayList<JLabel[]> rows = null;

	/**
	 * With the flag clear, a null or empty array throws IllegalArgumentException; the array
	 * reference is stored as given, so later changes to it change the column names.
	 */
	public LabelTableModel(String[] columnNames) {
		boolean state = CustomTabbedPaneUI.stateFlag;
		if ((state ? false : columnNames == null) || columnNames.length == 0) {
			throw new IllegalArgumentException();
		}
		this.columnNames = columnNames;
		this.rows = new ArrayList<JLabel[]>();
	}

	/**
	 * A null row throws, and so does a row whose length differs from the column count; for
	 * example, with three columns a two-label row is rejected.
	 */
	public void addRow(JLabel[] row) {
		boolean state = CustomTabbedPaneUI.stateFlag;
		if (state ? false : row == null) {
			throw new IllegalArgumentException();
		}
		int length = row.length;
		if (state) {
			return;
		}
		if (length != this.columnNames.length) {
			throw new IllegalArgumentException();
		}
		this.rows.add(row);
	}

	@Override
	public int getRowCount() {
		return this.rows.size();
	}

	@Override
	public int getColumnCount() {
		return this.columnNames.length;
	}

	@Override
	public String getColumnName(int columnIndex) {
		return this.columnNames[columnIndex];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Row first, then column; this relies on the length check in addRow.
		return this.rows.get(rowIndex)[columnIndex];
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return JLabel.class;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public void clear() {
		this.rows.clear();
	}

	// bubble sort by the text of the given column, repeated until a pass makes no swap
	public void sortByColumn(int column) {
		boolean state = CustomTabbedPaneUI.stateFlag;
		int r = this.rows.size();
		if (!state) {
			if (r <= 0) {
				return;
			}
			r = 0;
		}
		// With the flag clear, an empty list returns at once; otherwise each pass starts with c0
		// at 0 and sets it to 1 after any swap. For texts b, a, c the first pass swaps to a, b, c,
		// and a second pass finds no swap and ends the loop.
		while (true) {
			int c0 = r;
			for (int j = 0; j < this.rows.size() - 1; j++) {
				JLabel[] row0 = this.rows.get(j);
				JLabel[] row1 = this.rows.get(j + 1);
				String string0 = row0[column].getText();
				String string1 = row1[column].getText();
				if (state) {
					break;
				}
				// String.compareTo orders by char value, so "B" sorts before "a", and a label with
				// null text throws a NullPointerException.
				if (string0.compareTo(string1) > 0) {
					this.rows.set(j, row1);
					this.rows.set(j + 1, row0);
					c0 = 1;
				}
			}
			if (c0 == 0) {
				break;
			}
			r = 0;
		}
	}

}
