/*
 * Checks TableUtils helpers: fixing a column's width, fixing a component's size, expanding every
 * row of a JTree, and converting colours to and from six-digit hex.
 */
package pl.com.galmelix.f.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

class TableUtilsTest {

	@Test
	void fixesColumnWidthAndComponentSize() {
		JTable table = new JTable(2, 2);
		TableUtils.setColumnWidth(table, 1, 40);
		TableColumn column = table.getColumnModel().getColumn(1);
		assertEquals(40, column.getMinWidth());
		assertEquals(40, column.getMaxWidth());
		assertEquals(40, column.getPreferredWidth());
		// Min, max and preferred width all become 40 and resizing is switched off, so the column
		// cannot change width.
		assertFalse(column.getResizable());
		// A negative width is refused.
		assertThrows(IllegalArgumentException.class, () -> TableUtils.setColumnWidth(table, 0, -1));

		JButton button = new JButton();
		Dimension size = new Dimension(30, 20);
		TableUtils.setFixedSize(button, size);
		assertEquals(size, button.getSize());
		assertEquals(size, button.getMinimumSize());
		assertEquals(size, button.getMaximumSize());
		assertEquals(size, button.getPreferredSize());
	}

	@Test
	void expandsWholeTree() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
		DefaultMutableTreeNode child = new DefaultMutableTreeNode("child");
		root.add(child);
		child.add(new DefaultMutableTreeNode("grandchild"));
		JTree tree = new JTree(root);
		// A new JTree shows the root and its collapsed child, so it has 2 rows. After expandAll
		// the grandchild adds a third.
		assertEquals(2, tree.getRowCount());
		TableUtils.expandAll(tree);
		assertEquals(3, tree.getRowCount());
	}

	@Test
	void hexColours() {
		Color orange = new Color(255, 128, 5);
		// 255, 128 and 5 become ff, 80 and 05: lower case, two digits each, and no leading #.
		assertEquals("ff8005", TableUtils.formatHexColor(orange));
		assertEquals(orange, TableUtils.parseHexColor("#" + TableUtils.formatHexColor(orange)));
		// Parsing takes a leading # and six digits, and the three-digit short form gives null.
		assertNull(TableUtils.parseHexColor("#fff"));
		assertNull(TableUtils.formatHexColor(null));
	}
}
