/*
 * Checks the ByteUtils array helpers: hex conversion with and without a separator, copying, range
 * copies, searching, comparing, joining and the empty check, plus refusal of malformed hex.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ByteUtilsTest {

	@Test
	void byteArrays() {
		byte[] bytes = { 0x0a, (byte) 0xff, 0x00, 0x7f };
		assertEquals("0aff007f", ByteUtils.toHex(bytes));
		assertEquals("0a:ff:00:7f", ByteUtils.toHex(bytes, ":"));
		assertArrayEquals(bytes, ByteUtils.fromHex("0aff007f"));
		assertArrayEquals(bytes, ByteUtils.fromHex("0a ff 00 7f", " "));
		byte[] copy = ByteUtils.copyOf(bytes);
		assertArrayEquals(bytes, copy);
		assertNotSame(bytes, copy);
		// copyOfRange takes a start and a length, not an end, so (1, 2) gives the two bytes at
		// indexes 1 and 2.
		assertArrayEquals(new byte[] { (byte) 0xff, 0x00 }, ByteUtils.copyOfRange(bytes, 1, 2));
		// A length past the end is cut to the bytes that remain, even Integer.MAX_VALUE, and a
		// start past the end gives an empty array.
		assertArrayEquals(new byte[] { 0x7f }, ByteUtils.copyOfRange(bytes, 3, 5));
		assertArrayEquals(new byte[] { 0x7f }, ByteUtils.copyOfRange(bytes, 3, Integer.MAX_VALUE));
		assertEquals(0, ByteUtils.copyOfRange(bytes, 9, 2).length);
		assertEquals(2, ByteUtils.indexOf(bytes, new byte[] { 0x00, 0x7f }));
		assertEquals(-1, ByteUtils.indexOf(bytes, new byte[] { 0x7f, 0x00 }));
		assertTrue(ByteUtils.contentEquals(bytes, copy));
		assertFalse(ByteUtils.contentEquals(bytes, ByteUtils.copyOfRange(bytes, 0, 3)));
		assertArrayEquals(new byte[] { 1, 2, 3 }, ByteUtils.concat(new byte[] { 1 }, new byte[] { 2, 3 }));
		assertTrue(ByteUtils.isEmpty(new byte[0]));
	}

	@Test
	void malformedHexIsRefused() {
		// An odd digit count, non-hex letters, and a one-digit group between separators are each
		// refused.
		assertThrows(IllegalArgumentException.class, () -> ByteUtils.fromHex("abc"));
		assertThrows(IllegalArgumentException.class, () -> ByteUtils.fromHex("zz"));
		assertThrows(IllegalArgumentException.class, () -> ByteUtils.fromHex("a:bb", ":"));
	}
}
