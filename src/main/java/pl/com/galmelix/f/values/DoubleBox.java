/*
 * Wraps one double in a public field that callers read and overwrite directly.
 */
package pl.com.galmelix.f.values;

import java.io.Serializable;

public class DoubleBox implements Serializable {
	private static final long serialVersionUID = 7952318644667175964L;
	public double value = 0;

	public DoubleBox(double newValue) {
		value = newValue;
	}
}
