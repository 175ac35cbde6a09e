/*
 * Table model that lists File objects, one per row, under three column names given at
 * construction. Every cell of a row returns that row's File, and the column class is always File,
 * so what each column shows depends on the table's renderer. Cells are read-only. Rows grow only
 * through addFile and addFiles, and clear empties them.
 */
package pl.com.galmelix.f.swing;

import java.io.File;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import pl.com.galmelix.util.Preconditions;

public class FileTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -6144742505831801245L;

	/**
	 * Labels passed to Preconditions.requireNonNull together with each column name; they are
	 * decoded once by the static block.
	 */
	private static final String[] strings;

	static {
		String[] encoded = { "", "", "" };
		strings = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			strings[i] = decode(encoded[i]);
		}
	}

	// strings are stored XOR-obfuscated with a five-value key
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 73;
				break;
			case 1:
				key = 127;
				break;
			case 2:
				key = 98;
				break;
			case 3:
				key = 106;
				break;
			default:
				key = 1;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private String[] columnNames = null;
	private ArrayList<File> files = null;

	/**
	 * Each of the three names is handed to Preconditions.requireNonNull before the column array is
	 * built, so the column count is always three.
	 */
	public FileTableModel(String c0, String c1, String c2) {
		Preconditions.requireNonNull(FileTableModel.strings[1], c0);
		Preconditions.requireNonNull(FileTableModel.strings[0], c1);
		Preconditions.requireNonNull(FileTableModel.strings[2], c2);
		this.columnNames = new String[] { c0, c1, c2 };
		this.files = new ArrayList<File>();
	}

	/**
	 * Null files are skipped silently, so an array with null entries adds only its non-null
	 * elements.
	 */
	public void addFile(File file) {
		if (file != null) {
			this.files.add(file);
		}
	}

	/**
	 * A null array adds nothing; otherwise each element goes through addFile in array order.
	 */
	public void addFiles(File[] fs) {
		boolean state = CustomTabbedPaneUI.stateFlag;
		if (fs != null) {
			for (int i = 0; i < fs.length; i++) {
				this.addFile(fs[i]);
				if (state) {
					break;
				}
			}
		}
	}

	@Override
	public int getRowCount() {
		return this.files.size();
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
		// The column index is ignored, so all three cells of a row hold the same File.
		return this.files.get(rowIndex);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return File.class;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public void clear() {
		this.files.clear();
	}

}
