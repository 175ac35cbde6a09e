/*
 * Wraps one int in a public field callers read and overwrite directly.
 */
package pl.com.galmelix.f.values;

import java.io.Serializable;

public class IntBox implements Serializable {
	private static final long serialVersionUID = 9100291634427657247L;
	public int value = 0;

	public IntBox(int n) {
		value = n;
	}
}
