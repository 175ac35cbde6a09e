/*
 * Wraps one long in a public field callers read and overwrite directly.
 */
package pl.com.galmelix.f.values;

import java.io.Serializable;

public class LongBox implements Serializable {
	private static final long serialVersionUID = -5123136157961671736L;
	public long value = 0;

	public LongBox(long n) {
		value = n;
	}
}
