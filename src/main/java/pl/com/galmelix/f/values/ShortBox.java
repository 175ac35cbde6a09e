/*
 * Wraps one short in a public field callers read and overwrite directly.
 */
package pl.com.galmelix.f.values;

import java.io.Serializable;

public class ShortBox implements Serializable {
	private static final long serialVersionUID = 4787026455035407055L;
	public short value = 0;

	public ShortBox(short s) {
		value = s;
	}
}
