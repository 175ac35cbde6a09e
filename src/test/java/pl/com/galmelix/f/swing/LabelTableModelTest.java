/*
 * Checks LabelTableModel, which holds rows of JLabels under column names and sorts whole rows by
 * the text of one column. Rows are built from LabelFactory labels, one with an empty border and
 * one with a bold font.
 */
package pl.com.galmelix.f.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class LabelTableModelTest {

	private static JLabel[] row(String first, String second) {
		return new JLabel[] { LabelFactory.createLabel(first, BorderFactory.createEmptyBorder()),
				LabelFactory.createLabel(second, Font.BOLD) };
	}

	private static String column(LabelTableModel model, int column) {
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < model.getRowCount(); i++) {
			texts.append(((JLabel) model.getValueAt(i, column)).getText());
		}
		return texts.toString();
	}

	@Test
	void sortsRowsByColumnText() {
		LabelTableModel model = new LabelTableModel(new String[] { "A", "B" });
		model.addRow(row("c", "x"));
		model.addRow(row("a", "z"));
		model.addRow(row("b", "y"));
		// Sorting by column 0 moves whole rows: c/x, a/z, b/y become a/z, b/y, c/x, so column 1
		// reads zyx.
		model.sortByColumn(0);
		assertEquals("abc", column(model, 0));
		assertEquals("zyx", column(model, 1));
		model.sortByColumn(1);
		assertEquals("xyz", column(model, 1));
		// The second-column labels keep the bold style given by LabelFactory after the rows are
		// sorted.
		assertEquals(Font.BOLD, ((JLabel) model.getValueAt(0, 1)).getFont().getStyle());
		// LabelComparator orders labels by their text, and "a" against "b" gives exactly -1.
		assertEquals(-1, new LabelComparator().compare(new JLabel("a"), new JLabel("b")));
	}

	@Test
	void argumentsAreChecked() {
		assertThrows(IllegalArgumentException.class, () -> new LabelTableModel(null));
		assertThrows(IllegalArgumentException.class, () -> new LabelTableModel(new String[0]));
		LabelTableModel model = new LabelTableModel(new String[] { "A", "B" });
		assertThrows(IllegalArgumentException.class, () -> model.addRow(null));
		// A row of one label under two column names is refused.
		assertThrows(IllegalArgumentException.class, () -> model.addRow(new JLabel[] { new JLabel("a") }));
		// Sorting an empty model is allowed and leaves it empty.
		model.sortByColumn(0);
		assertEquals(0, model.getRowCount());
	}
}
