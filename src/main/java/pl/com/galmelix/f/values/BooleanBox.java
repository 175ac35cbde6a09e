/*
 * Wraps one boolean in a public mutable field; the static flag is shared by every instance.
 */
package pl.com.galmelix.f.values;

import java.io.Serializable;

public class BooleanBox implements Serializable {
	private static final long serialVersionUID = -359458609603313585L;
	public boolean value = false;
	public static boolean flag;

	public BooleanBox(boolean newValue) {
		value = newValue;
	}
}
