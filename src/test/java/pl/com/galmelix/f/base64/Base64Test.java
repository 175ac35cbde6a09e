/*
 * Round-trip tests for Base64EncodingReader and Base64DecodingInputStream. The encode helper pulls
 * text from the reader and the decode helper pulls bytes from the stream. Each test compares the
 * result with the JDK's java.util.Base64 encoder or with the original bytes. Inputs cover every
 * byte value over a large array, each padding length, an upstream that returns two bytes per read,
 * and whitespace inside the text.
 */
package pl.com.galmelix.f.base64;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class Base64Test {

	private static String encode(byte[] data) throws IOException {
		StringBuilder text = new StringBuilder();
		Reader reader = new Base64EncodingReader(new ByteArrayInputStream(data));
		// The 1000-char buffer is much smaller than the encoded text of the first test, so this
		// loop makes many reads before -1 ends it.
		char[] chars = new char[1000];
		int count;
		while ((count = reader.read(chars)) != -1) {
			text.append(chars, 0, count);
		}
		return text.toString();
	}

	private static byte[] decode(String text) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = new Base64DecodingInputStream(new StringReader(text));
		byte[] buffer = new byte[1000];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		return out.toByteArray();
	}

	@Test
	void everyByteValueRoundTripsAcrossBufferRefills() throws IOException {
		// 102400 bytes cycle through all 256 values 400 times, far more than the 1000-element
		// buffers in both helpers, so both loops make many reads.
		byte[] data = new byte[256 * 400];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		String text = encode(data);
		assertEquals(Base64.getEncoder().encodeToString(data), text);
		assertArrayEquals(data, decode(text));
	}

	@Test
	void shortInputsArePadded() throws IOException {
		// Lengths 0 to 3 cover the empty input and both padded endings: one byte gives two '=' and
		// two bytes give one '='. Three bytes form a full group with no padding.
		for (int length = 0; length <= 3; length++) {
			byte[] data = new byte[length];
			for (int i = 0; i < length; i++) {
				data[i] = (byte) (0xfd + i);
			}
			String text = encode(data);
			assertEquals(Base64.getEncoder().encodeToString(data), text, "length " + length);
			assertArrayEquals(data, decode(text), "length " + length);
		}
	}

	@Test
	void shortReadsArePaddedOnlyAtTheEnd() throws IOException {
		// The wrapper hands out at most 2 bytes per read. The single read below must still return
		// the whole text, with padding only after the 11th byte and not after each short read.
		InputStream twoAtATime = new FilterInputStream(new ByteArrayInputStream("hello world".getBytes("US-ASCII"))) {
			public int read(byte[] b, int off, int len) throws IOException {
				return super.read(b, off, Math.min(len, 2));
			}
		};
		char[] chars = new char[100];
		assertEquals("aGVsbG8gd29ybGQ=", new String(chars, 0, new Base64EncodingReader(twoAtATime).read(chars)));
	}

	@Test
	void decodingSkipsLineBreaksAndSpaces() throws IOException {
		// CR, LF and spaces placed between and inside groups are skipped, and the text still
		// decodes.
		assertEquals("hello world", new String(decode("aGVs\r\nbG8g d29y\n bGQ=\n"), "US-ASCII"));
	}
}
