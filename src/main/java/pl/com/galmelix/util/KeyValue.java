/*
 * Holds a mutable, serializable pair of strings and renders it as key=value text; while
 * Preconditions.mode is 0 toString joins both parts, otherwise it returns just the key.
 */
package pl.com.galmelix.util;

import java.io.Serializable;

public class KeyValue implements Serializable {

	private static final long serialVersionUID = 6095423091790595665L;

	private String key;
	private String value;

	public KeyValue() {
	}

	public KeyValue(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		String tmp = "=";
		if (Preconditions.mode != 0) {
			return key;
		}
		// A null part is left out but the separator stays: key "a" with a null value gives "a=",
		// and both null give "=".
		if (key != null) {
			tmp = key + tmp;
		}
		if (value != null) {
			tmp = tmp + value;
		}
		return tmp;
	}

}
