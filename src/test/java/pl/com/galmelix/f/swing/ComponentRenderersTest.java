/*
 * Checks two renderers that show Swing components stored as cell values. StripedCellRenderer
 * returns the JLabel held in a table cell and sets its background by row parity and selection.
 * ComponentTreeCellRenderer returns a component held in a tree node, or a label with the node's
 * text otherwise. Both throw IllegalArgumentException for values of the wrong kind.
 */
package pl.com.galmelix.f.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

class ComponentRenderersTest {

	@Test
	void stripedRowsAndSelection() {
		JLabel[][] labels = { { new JLabel("0") }, { new JLabel("1") }, { new JLabel("2") } };
		JTable table = new JTable(new DefaultTableModel(labels, new String[] { "c" }));
		table.setBackground(Color.YELLOW);
		// With alternation on, row 0 keeps the table's yellow background and row 1 turns white.
		// Row 2 is selected, so it takes the selection background instead.
		StripedCellRenderer renderer = new StripedCellRenderer(true);
		renderer.setAlternate(true);
		table.setRowSelectionInterval(2, 2);
		Component even = table.prepareRenderer(renderer, 0, 0);
		assertSame(labels[0][0], even);
		assertEquals(Color.YELLOW, even.getBackground());
		// The returned label is made opaque, since a non-opaque JLabel would not paint its
		// background colour.
		assertTrue(((JComponent) even).isOpaque());
		assertEquals(Color.WHITE, table.prepareRenderer(renderer, 1, 0).getBackground());
		assertEquals(table.getSelectionBackground(), table.prepareRenderer(renderer, 2, 0).getBackground());
		// A plain String value is refused rather than rendered as text.
		assertThrows(IllegalArgumentException.class, () -> renderer.getTableCellRendererComponent(table, "text", false, false, 0, 0));
	}

	@Test
	void treeRendersComponentsAndTexts() {
		JLabel label = new JLabel("component");
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
		root.add(new DefaultMutableTreeNode(label));
		JTree tree = new JTree(root);
		ComponentTreeCellRenderer renderer = new ComponentTreeCellRenderer(true);
		tree.setCellRenderer(renderer);
		// The flags mean selected, not expanded, a leaf, row 1 and no focus. The node's user
		// object is the label itself, which is returned with selection colours.
		Component rendered = renderer.getTreeCellRendererComponent(tree, root.getChildAt(0), true, false, true, 1, false);
		assertSame(label, rendered);
		assertEquals(renderer.getTextSelectionColor(), rendered.getForeground());
		assertEquals(renderer.getBackgroundSelectionColor(), rendered.getBackground());
		assertTrue(label.isOpaque());
		JLabel text = (JLabel) renderer.getTreeCellRendererComponent(tree, root, false, true, false, 0, false);
		assertEquals("root", text.getText());
		assertEquals(renderer.getBackgroundNonSelectionColor(), text.getBackground());
		// A node with no user object renders as an empty string rather than failing.
		assertEquals("", ((JLabel) renderer.getTreeCellRendererComponent(tree, new DefaultMutableTreeNode(), false, false, true, 0, false)).getText());
		// Passing the String directly, not wrapped in a tree node, is refused.
		assertThrows(IllegalArgumentException.class, () -> renderer.getTreeCellRendererComponent(tree, "root", false, false, false, 0, false));
	}
}
