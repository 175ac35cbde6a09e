/*
 * Holds decoded bytes for Base64DecodingInputStream between refills. The stream writes straight
 * into getData(), then sets the read position to zero and the limit to the last filled index.
 */
package pl.com.galmelix.f.base64;

class ByteWindow {
	private byte[] data;
	private int readPos = 0;
	private int limit = -1;
	
	final Base64DecodingInputStream owner;
	
	public ByteWindow(Base64DecodingInputStream owner, int capacity) {
		this.owner = owner;
		this.data = new byte[capacity];
	}
	
	public int available() {
		// Example: a limit of 2 with readPos 0 leaves 3 bytes, and a limit of -1 means empty.
		return limit < 0 ? 0 : limit - readPos + 1;
	}
	
	public int read() {
		if (readPos <= limit) {
			// A stored 0xFF byte also comes back as -1, so callers test available() instead of the
			// result.
			return data[readPos++];
		}
		return -1;
	}
	
	byte[] getData() {
		return data;
	}
	int setReadPos( int value ) {
		this.readPos = value;
		return value;
	}
	int setLimit( int value ) {
		this.limit = value;
		return value;
	}
	
}
