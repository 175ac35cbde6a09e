/*
 * Holds encoded characters for Base64EncodingReader between fills. The reader writes into
 * getChars(), resets the read position to zero and sets the limit to the last written index, where
 * -1 means empty.
 */
package pl.com.galmelix.f.base64;

class CharWindow {
	private char[] data;
	private int readPos = 0;
	private int limit = -1;
	
	final Base64EncodingReader owner;
	
	public CharWindow(Base64EncodingReader owner, int capacity) {
		this.owner = owner;
		this.data = new char[capacity];
	}
	
	public int available() {
		// Example: a limit of 7 with readPos 0 leaves 8 characters.
		return limit < 0 ? 0 : limit - readPos + 1;
	}
	
	public int read() {
		if (readPos <= limit) {
			return data[readPos++];
		}
		return -1;
	}
	
	char[] getChars() {
		return data;
	}
	int setReadPos(int value) {
		this.readPos = value;
		return value;
	}
	int setLimit( int value ) {
		this.limit = value;
		return value;
	}
	
}
