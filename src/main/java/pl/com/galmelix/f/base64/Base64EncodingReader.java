/*
 * Produces Base64 text from the bytes of an InputStream. fill() reads up to 48K bytes and keeps
 * reading until the count is a multiple of three or the input ends. It encodes those bytes into a
 * 64K-character CharWindow, which read() drains before the next fill. Because every fill before
 * the last covers whole three-byte groups, '=' padding appears only after the final bytes. Marking
 * and skipping are refused.
 */
package pl.com.galmelix.f.base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import pl.com.galmelix.util.Preconditions;

public class Base64EncodingReader extends Reader  {
	private char[] alphabet = null;
	private InputStream input = null;
	/**
	 * 48K bytes encode to exactly 64K characters, so one fill always fits the window.
	 */
	private byte[] inputBuffer = new byte[ 48*1024 ];
	private CharWindow buffer = new CharWindow(this, 64*1024);
	private static final String[] STRINGS = {
		decode(""),
		decode("")
	};
	
	public Base64EncodingReader(InputStream input) {
		Preconditions.requireNonNull(STRINGS[1], input);
		this.input = input;
		this.alphabet = Base64Tables.getAlphabet();
	}
	
	// Strings are stored XOR-masked with a five-value rolling key
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 124;
				break;
			case 1:
				key = 67;
				break;
			case 2:
				key = 66;
				break;
			case 3:
				key = 37;
				break;
			default:
				key = 55;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	@Override
	public void close() throws IOException {
		this.input.close();
	}
	
	@Override
	public void mark(int limit) throws IOException {
		throw new RuntimeException(STRINGS[0]);
	}
	
	@Override
	public boolean markSupported() {
		return false;
	}
	
	@Override
	public boolean ready() throws IOException {
		if (this.buffer.available() > 0) {
			return true;
		} else {
			// Refills only when the stream reports bytes waiting, so a check on an idle input does
			// not start a read.
			if (this.input.available() > 0) {
				this.fill();
			}
			return this.buffer.available() > 0;
		}
	}
	
	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {
		int i;
		for (i = 0; i < len; i++) {
			if (this.buffer.available() == 0) {
				this.fill();
				if (this.buffer.available() == 0) {
					break;
				}
			}
			cbuf[off + i] = (char)this.buffer.read();
		}
		return (i == 0 && len > 0) ? -1 : i;
	}
	
	@Override
	public void reset() throws IOException {
		this.input.reset();
	}
	
	@Override
	public long skip(long n) throws IOException {
		throw new RuntimeException(STRINGS[0]);
	}

	private void fill() throws IOException {
		int count = this.input.read(this.inputBuffer);
		// padding only at the end of the data: read on to a whole number of 3-byte groups
		while (count > 0 && count % 3 != 0) {
			// The buffer length is a multiple of three, so a buffer filled by the first read never
			// enters this loop.
			int more = this.input.read(this.inputBuffer, count, this.inputBuffer.length - count);
			if (more < 0) {
				break;
			}
			count += more;
		}
		if (count > 0) {
			int i1 = 0;
			int i2 = 0;
			// The number of real digits before padding. Example: 4 bytes give (16+2)/3 = 6, so the
			// second group writes two digits and two '='; 5 bytes give 7 and one '='.
			int digitCount = (4*count + 2)/3;
			while (i1 < count) {
				int b1 = 0xFF & this.inputBuffer[i1++];
				// Missing second or third bytes count as zero, and digitCount turns the digits
				// built from them into '='.
				int b2 = i1 < count ? (0xFF & this.inputBuffer[i1++]) : 0;
				int b3 = i1 < count ? (0xFF & this.inputBuffer[i1++]) : 0;
				
				int digit1 = b1 >>> 2;
				int digit2 = ((b1 & 0x03) << 4) | (b2 >>> 4);
				int digit3 = ((b2 & 0xF) << 2) | (b3 >>> 6);
				int digit4 = b3 & 0x3F;
				
				this.buffer.getChars()[i2++] = this.alphabet[digit1];
				this.buffer.getChars()[i2++] = this.alphabet[digit2];
				this.buffer.getChars()[i2] = i2 < digitCount ? this.alphabet[digit3] : '=';
				i2++;
				this.buffer.getChars()[i2] = i2 < digitCount ? this.alphabet[digit4] : '=';
				i2++;
			}
			this.buffer.setReadPos(0);
			// The limit is the last written index, so i2 characters give a limit of i2-1.
			this.buffer.setLimit(i2 - 1);
		}		
	}
	
}
