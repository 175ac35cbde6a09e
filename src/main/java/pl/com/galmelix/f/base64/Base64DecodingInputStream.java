/*
 * Turns Base64 text from a Reader into the decoded bytes. The Reader is wrapped in a
 * Base64DecodingReader, which drops characters outside the alphabet. fill() then decodes each
 * chunk of up to 64K characters into a 48K-byte ByteWindow, and the read methods drain that window
 * before asking for the next chunk. Marking and skipping are refused, and closing passes down to
 * the wrapped reader.
 */
package pl.com.galmelix.f.base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import pl.com.galmelix.util.Preconditions;

public class Base64DecodingInputStream extends InputStream {
	/**
	 * Sized at three quarters of charBuffer, since four Base64 characters decode to three bytes.
	 */
	private ByteWindow buffer = new ByteWindow(this, 48*1024);
	private byte[] decodeTable = null;
	private char[] charBuffer = new char[ 64*1024 ];
	private Reader reader = null;
	private static final String[] STRINGS = {
		decode(""),
		decode("")
	};
	
	public Base64DecodingInputStream(Reader reader) {
		Preconditions.requireNonNull(STRINGS[0], reader);
		this.reader = new Base64DecodingReader(reader);
		this.decodeTable = Base64Tables.getDecodeTable();
	}
	
	// Strings are stored XOR-masked with a five-value rolling key
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 79;
				break;
			case 1:
				key = 56;
				break;
			case 2:
				key = 74;
				break;
			case 3:
				key = 18;
				break;
			default:
				key = 48;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	@Override
	public void close() throws IOException {
		this.reader.close();
	}
	
	@Override
	public synchronized void mark(int readlimit) {
		throw new RuntimeException(STRINGS[1]);
	}
	
	@Override
	public boolean markSupported() {
		return false;
	}
	
	@Override
	public int read() throws IOException {
		if (this.buffer.available() == 0) {
			this.fill();
			if (this.buffer.available() == 0) {
				return -1;
			}
		}
		// Masking turns the signed byte into 0 to 255, so a stored 0xFF byte is not mistaken for
		// the -1 end marker.
		return this.buffer.read() & 0xFF;
	}
	
	@Override
	public int read(byte[] dst) throws IOException  {
		return this.read(dst, 0, dst.length);
	}
	
	@Override
	public int read(byte[] dst, int start, int count) throws IOException {
		int i = 0;
		for (i = 0; i < count; i++) {
			if (this.buffer.available() == 0) {
				this.fill();
				if (this.buffer.available() == 0) {
					break;
				}
			}
			dst[start + i] = (byte)this.buffer.read();
		}
		// Returns -1 only when nothing was copied for a non-zero request, and 0 for a zero count.
		return (i == 0 && count > 0) ? -1 : i;
	}
	
	@Override
	public synchronized void reset() throws IOException {
		this.reader.reset();
	}
	
	@Override
	public long skip(long amount) throws IOException {
		throw new RuntimeException(STRINGS[1]);
	}
	private void fill() throws IOException {
		// The characters arrive already filtered by Base64DecodingReader, so each one is an
		// alphabet character or '=' and can index the decode table.
		int c = this.reader.read(this.charBuffer);
		if (c > 0) {
			// strip trailing '=' padding
			while (c > 0 && this.charBuffer[c-1] == '=') {
				c -= 1;
			}
			// Example: "TWE=" strips to three characters, giving byteCount 9/4 = 2, so only r1 and
			// r2 are stored.
			int byteCount = (c * 3) / 4;
			int j = 0;
			for (int i = 0; i < c;) {
				int v1 = this.charBuffer[i++];
				int v2 = this.charBuffer[i++];
				// A short final group is filled out with 'A', which decodes to zero bits, and
				// byteCount keeps those extra bytes out of the output.
				int v3 = i < c ? this.charBuffer[i++] : 'A';
				int v4 = i < c ? this.charBuffer[i++] : 'A';
				
				int d1 = this.decodeTable[v1];
				int d2 = this.decodeTable[v2];
				int d3 = this.decodeTable[v3];
				int d4 = this.decodeTable[v4];
				
				int r1 = (d1 << 2) | (d2 >>> 4);
				int r2 = ((d2 & 0x0F) << 4) | (d3 >>> 2);
				int r3 = ((d3 & 0x03) << 6) | (d4);
				this.buffer.getData()[j++] = (byte)r1;
				if (j < byteCount) this.buffer.getData()[j++] = (byte)r2;
				if (j < byteCount) this.buffer.getData()[j++] = (byte)r3;
			}
			this.buffer.setReadPos(0);
			// The limit is the index of the last byte, so j bytes give a limit of j-1, and a j of
			// 0 leaves the window empty.
			this.buffer.setLimit(j - 1);
		}
	}
}
