/*
 * Wraps one float in a public field callers read and overwrite directly.
 */
package pl.com.galmelix.f.values;

import java.io.Serializable;

public class FloatBox implements Serializable {
	private static final long serialVersionUID = -5310876176789747495L;
	public float value = 0;

	public FloatBox(float d) {
		value = d;
	}
}
