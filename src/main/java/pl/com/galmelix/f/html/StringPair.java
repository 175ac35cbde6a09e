package pl.com.galmelix.f.html;

import java.io.Serializable;

public class StringPair implements Serializable {
	private static final long serialVersionUID = 3899557141955314975L;
	private String first = null;
	private String second = null;
	/**
	 * @param t first
	 */
	public StringPair(String t) {
		first = t;
	}
	/**
	 * @param t first
	 * @param u second
	 */
	public StringPair(String t, String u) {
		first = t;
		second = u;
	}
	/**
	 * @param t first
	 */
	public StringPair(int t) {
		first = Integer.toString(t);
	}
	/**
	 * @param t first
	 * @param u second
	 */
	public StringPair(int t, int u) {
		first = Integer.toString(t);
		second = Integer.toString(u);
	}

	/**
	 * @return second
	 */
	public String getSecond() {
		return second;
	}

	/**
	 * @param second to set
	 */
	public void setSecond(String second) {
		this.second = second;
	}

	/**
	 * @return first
	 */
	public String getFirst() {
		return first;
	}

	/**
	 * @param first to set
	 */
	public void setFirst(String first) {
		this.first = first;
	}
}
