/*
 * Orders JLabels by the natural String order of their text, which is case-sensitive; null text on
 * either label throws NullPointerException.
 */
package pl.com.galmelix.f.swing;

import java.util.Comparator;

import javax.swing.JLabel;

public class LabelComparator implements Comparator<JLabel> {
	public LabelComparator() {
		// default no-op;
	}

	@Override
	public int compare(JLabel label1,JLabel label2) {
		return (label1.getText().compareTo(label2.getText()));
	}
}
