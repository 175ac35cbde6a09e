/*
 * Checks how files are shown in Swing. FileTableModel with FileCellRenderer shows each file's name
 * with an icon, its size and its modification time in one row. FileListCellRenderer shows file
 * names with the list's selection colours. Two text files in a temporary directory give known
 * sizes of 5 and 1.
 */
package pl.com.galmelix.f.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pl.com.galmelix.util.FileUtils;

class FileRenderersTest {

	/**
	 * JUnit creates a fresh directory for each test and removes it afterwards.
	 */
	@TempDir
	File dir;

	private File[] files() throws Exception {
		File a = new File(dir, "a.txt");
		File b = new File(dir, "b.txt");
		FileUtils.writeText(a, "12345");
		FileUtils.writeText(b, "1");
		return new File[] { a, b };
	}

	@Test
	void tableShowsNameSizeAndDate() throws Exception {
		File[] files = files();
		FileTableModel model = new FileTableModel("Name", "Size", "Modified");
		model.addFiles(files);
		// The null file is ignored, so the table keeps exactly 2 rows.
		model.addFile(null);
		JTable table = new JTable(model);
		table.setDefaultRenderer(File.class, new FileCellRenderer());
		assertEquals(2, table.getRowCount());
		assertEquals("Size", table.getColumnName(1));
		JLabel name = (JLabel) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
		assertEquals("a.txt", name.getText());
		assertNotNull(name.getIcon());
		// a.txt was written with "12345", so its size cell reads 5.
		assertEquals("5", ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1)).getText());
		// The date column uses yyyy-MM-dd HH:mm with no seconds, so the expected text is built
		// from the file's own timestamp.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(files[1].lastModified())),
				((JLabel) table.prepareRenderer(table.getCellRenderer(1, 2), 1, 2)).getText());
		table.setRowSelectionInterval(1, 1);
		assertEquals(table.getSelectionBackground(), table.prepareRenderer(table.getCellRenderer(1, 0), 1, 0).getBackground());
		// Row 0 is not selected, so it keeps the table's plain background.
		assertEquals(table.getBackground(), table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0).getBackground());
		assertThrows(IllegalArgumentException.class,
				() -> new FileCellRenderer().getTableCellRendererComponent(table, "a.txt", false, false, 0, 0));
	}

	@Test
	void listShowsNamesAndIconsOnceAllRowsWereRendered() throws Exception {
		DefaultListModel<File> model = new DefaultListModel<File>();
		for (File file : files()) {
			model.addElement(file);
		}
		JList<File> list = new JList<File>(model);
		FileListCellRenderer renderer = new FileListCellRenderer();
		// The arguments are the value, index 0, selected, and no focus.
		JLabel first = (JLabel) renderer.getListCellRendererComponent(list, model.get(0), 0, true, false);
		assertEquals("a.txt", first.getText());
		assertEquals(list.getSelectionBackground(), first.getBackground());
		// The first call gives no icon. Once index 1, the last row, has been rendered, a later
		// call for it carries an icon, which matches the test's name.
		assertNull(first.getIcon());
		renderer.getListCellRendererComponent(list, model.get(1), 1, false, false);
		JLabel again = (JLabel) renderer.getListCellRendererComponent(list, model.get(1), 1, false, false);
		assertEquals("b.txt", again.getText());
		assertEquals(list.getBackground(), again.getBackground());
		assertNotNull(again.getIcon());
		// The boolean constructor still shows the plain file name here.
		assertEquals("a.txt", ((JLabel) new FileListCellRenderer(true).getListCellRendererComponent(list, model.get(0), 0, false, false)).getText());
	}
}
