/*
 * Filters a character source down to Base64 text. It reads the underlying Reader, or an
 * InputStream through an InputStreamReader using the platform default charset, in chunks into a
 * CharBuffer, and passes on only alphabet characters and '='. Base64DecodingInputStream relies on
 * this, so that every character it decodes can index the decode table.
 */
package pl.com.galmelix.f.base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import pl.com.galmelix.util.Preconditions;

public class Base64DecodingReader extends Reader {
	private CharBuffer buffer = new CharBuffer(this, 48*1024);
	private byte[] decodeTable = null;
	private Reader reader = null;
	private static final String[] STRINGS = {
		decode(""),
		decode(""),
		decode("")
	};
	
	public Base64DecodingReader(InputStream in) {
		Preconditions.requireNonNull(STRINGS[0], in);
		this.reader = new InputStreamReader(in);
		this.decodeTable = Base64Tables.getDecodeTable();
	}
	
	public Base64DecodingReader(Reader reader) {
		Preconditions.requireNonNull(STRINGS[2], reader);
		this.reader = reader;
		this.decodeTable = Base64Tables.getDecodeTable();
	}
	
	// Strings are stored XOR-masked with a five-value rolling key
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 24;
				break;
			case 1:
				key = 9;
				break;
			case 2:
				key = 19;
				break;
			case 3:
				key = 87;
				break;
			default:
				key = 53;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	@Override
	public void close() throws IOException {
		if (this.reader != null) {
			this.reader.close();
		}
	}
	
	@Override
	public void mark(int readAheadLimit) throws IOException {
		throw new RuntimeException(STRINGS[1]);
	}
	
	@Override
	public boolean markSupported() {
		return false;
	}
	
	@Override
	public boolean ready() throws IOException {
		return this.reader.ready();
	}
	
	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {
		int index = 0;
		while (index < len) {
			if (this.buffer.available() <= 0) {
				// The limit is set before count is checked, so an end-of-input result of -1 gives
				// a negative limit, which available() reports as zero.
				int count = this.reader.read(this.buffer.getChars());
				this.buffer.setReadPos(0);
				this.buffer.setLimit(count - 1);
				if (count <= 0) {
					break;
				}
			}
			int cv = this.buffer.read();
			// Rejected characters, such as line breaks, are consumed but not counted, so the loop
			// keeps reading until len characters pass or the input ends.
			if (this.isValid(cv)) {
				cbuf[off + index] = (char)cv;
				index++;
			}
		}
		return (index == 0 && len > 0) ? -1 : index;
	}
	
	// accepts Base64 alphabet characters and '=' padding, skips everything else
	private boolean isValid(int v) {
		// Values above 127 are rejected first, so the lookup stays within the first 128 table
		// entries.
		if (v < 0 || v > 127) return false;
		int d1 = this.decodeTable[v];
		// A negative table entry marks a non-alphabet character; '=' is kept anyway so the
		// decoding stream can strip it as padding.
		if (d1 < 0 && v != '=') return false;
		return true;
	}

}
