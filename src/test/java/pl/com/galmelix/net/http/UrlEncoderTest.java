/*
 * Checks UrlEncoder.encode. Unreserved characters pass through, others become lower-case percent
 * escapes of their UTF-8 bytes, and the false flag keeps / as it is.
 */
package pl.com.galmelix.net.http;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UrlEncoderTest {

	@Test
	void percentEncodesAllButUnreserved() {
		assertEquals("aZ09-_.!~*'()", UrlEncoder.encode("aZ09-_.!~*'()", true));
		assertEquals("a%20b%0a%2f%3f%26%3d", UrlEncoder.encode("a b\n/?&=", true));
		assertEquals("a/b", UrlEncoder.encode("a/b", false));
		assertEquals("%c5%bc%e2%82%ac", UrlEncoder.encode("ż€", true));
		// A surrogate pair is encoded as one four-byte UTF-8 character, not as two separate
		// halves.
		assertEquals("%f0%9f%98%80", UrlEncoder.encode("\ud83d\ude00", true));
	}
}
