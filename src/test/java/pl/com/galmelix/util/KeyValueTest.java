/*
 * Checks that toString prints key=value, a null value giving nothing after the equals sign.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class KeyValueTest {

	@Test
	void printsKeyEqualsValue() {
		assertEquals("host=example", new KeyValue("host", "example").toString());
		assertEquals("host=", new KeyValue("host", null).toString());
	}
}
