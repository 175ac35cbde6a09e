/*
 * Checks StringUtils helpers: comparison with optional null-as-empty, padding, replacing, slicing,
 * joining, array helpers, compression, Unicode escapes, splitting and chunking with their argument
 * checks, and decoding and encoding that follow or add a byte order mark.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class StringUtilsTest {

	private static final byte[] UTF8_BOM = { (byte) 0xef, (byte) 0xbb, (byte) 0xbf };

	@Test
	void helpers() {
		// The last argument makes null and "" count as equal.
		assertTrue(StringUtils.isEqual(null, "", true));
		assertFalse(StringUtils.isEqual(null, "", false));
		assertTrue(StringUtils.isEqualIgnoreCase("Ab", "aB", false));
		assertTrue(StringUtils.isArrayEqual(new String[] { "a", null }, new String[] { "a", "" }, true));
		assertEquals("007", StringUtils.leftPad("7", 3, '0'));
		assertEquals("7  ", StringUtils.rightPad("7", 3, ' '));
		assertEquals("a-b-c", StringUtils.replace("a.b.c", ".", "-"));
		// Each "?" is replaced by the next array element in turn.
		assertEquals("1x2y", StringUtils.replaceEach("?x?y", "?", new String[] { "1", "2" }));
		assertEquals("12", StringUtils.left("12345", 2));
		assertEquals("45", StringUtils.right("12345", 2));
		assertEquals("a, b", StringUtils.join(new String[] { "a", "b" }, ", "));
		assertEquals("a;b", StringUtils.join(Arrays.asList("a", "b"), ";"));
		assertEquals("Word", StringUtils.capitalize("word"));
		assertEquals("word", StringUtils.uncapitalize("Word"));
		assertEquals(1, StringUtils.indexOf(new String[] { "a", "b" }, "b"));
		assertArrayEquals(new String[] { "a", "b", "c" }, StringUtils.concat(StringUtils.appendElement(new String[] { "a" }, "b"), new String[] { "c" }));
		String text = "zażółć gęślą jaźń, zażółć gęślą jaźń";
		// Comparing with new String(text.getBytes()) makes the expectation follow the default
		// charset rather than the original text.
		assertEquals(new String(text.getBytes()), StringUtils.decompress(StringUtils.compress(text)));
	}

	@Test
	void unicodeEscapesRoundTrip() {
		String text = "a\u00e9\u0144\u20ac";
		String escaped = StringUtils.escapeUnicode(text);
		assertEquals("a\\u00e9\\u0144\\u20ac", escaped);
		assertEquals(text, StringUtils.unescapeUnicode(escaped));
	}

	@Test
	void splitTokenizeAndChunk() {
		// Leading and trailing separators yield no empty pieces.
		assertArrayEquals(new String[] { "010", "0101", "10" }, StringUtils.split(".010.0101.10.", "."));
		assertEquals(Arrays.asList("a", "b"), StringUtils.tokenize("a b", " "));
		// The last piece holds what is left, here two characters.
		assertArrayEquals(new String[] { "abc", "de" }, StringUtils.splitByLength("abcde", 3));
		assertEquals(Arrays.asList("ab", "c"), StringUtils.chunk("abc", 2));
		// Null input gives null from split but an empty list from chunk.
		assertNull(StringUtils.split(null, ","));
		assertTrue(StringUtils.chunk(null, 2).isEmpty());
		// Empty or null separators and lengths of zero or less throw IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> StringUtils.split("a", ""));
		assertThrows(IllegalArgumentException.class, () -> StringUtils.tokenize("a", null));
		assertThrows(IllegalArgumentException.class, () -> StringUtils.splitByLength("a", 0));
		assertThrows(IllegalArgumentException.class, () -> StringUtils.chunk("a", -1));
	}

	@Test
	void decodeFollowsByteOrderMark() throws Exception {
		String text = "zażółć";
		// Bytes without a mark are read as UTF-8.
		assertEquals(text, StringUtils.decode(text.getBytes("UTF-8")));
		// A UTF-8 mark is dropped, and the bytes ff fe select UTF-16LE.
		assertEquals(text, StringUtils.decode(ByteUtils.concat(UTF8_BOM, text.getBytes("UTF-8"))));
		assertEquals(text, StringUtils.decode(ByteUtils.concat(new byte[] { (byte) 0xff, (byte) 0xfe }, text.getBytes("UTF-16LE"))));
		assertNull(StringUtils.decode(null));
	}

	@Test
	void encodePrependsUtf8ByteOrderMark() throws Exception {
		String text = "zażółć";
		// The charset name is matched loosely: "utf-8" and "UTF8" both get the UTF-8 mark.
		assertArrayEquals(ByteUtils.concat(UTF8_BOM, text.getBytes("UTF-8")), StringUtils.encode(text, "utf-8"));
		assertArrayEquals(ByteUtils.concat(UTF8_BOM, text.getBytes("UTF-8")), StringUtils.encode(text, "UTF8"));
		// Other charsets get no mark.
		assertArrayEquals(text.getBytes("ISO-8859-2"), StringUtils.encode(text, "ISO-8859-2"));
		assertEquals(text, StringUtils.decode(StringUtils.encode(text, "UTF-8")));
		assertEquals(text, StringUtils.decode(StringUtils.encode(text, "UTF-16")));
		// Empty text gives no bytes at all, not even the mark.
		assertEquals(0, StringUtils.encode("", "UTF-8").length);
	}
}
