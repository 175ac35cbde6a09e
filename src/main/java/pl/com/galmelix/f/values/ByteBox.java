/*
 * Wraps one byte in a public field that any code holding the box can change.
 */
package pl.com.galmelix.f.values;

import java.io.Serializable;

public class ByteBox implements Serializable {
	private static final long serialVersionUID = 3476691099601100054L;
	public byte value = 0;

	public ByteBox(byte newValue) {
		value = newValue;
	}
}
