/*
 * Checks byte counts formatted as B, kB and MB, with 1024 as the step.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SizeFormatterTest {

	/**
	 * The default locale, restored after each test since the test changes it.
	 */
	private final Locale locale = Locale.getDefault();

	@AfterEach
	void restoreLocale() {
		Locale.setDefault(locale);
	}

	@Test
	void bytesKilobytesAndMegabytes() {
		// The US locale fixes the grouping comma and the decimal point.
		Locale.setDefault(Locale.US);
		assertEquals("1,234 B", SizeFormatter.formatNumber(1234));
		// Padded on the left to width 7: "500 B" is five characters plus two spaces.
		assertEquals("  500 B", SizeFormatter.formatAutoSize(500, 1, 7));
		assertEquals("2.0 kB", SizeFormatter.formatAutoSize(2048, 1));
		assertEquals("1.5 kB", SizeFormatter.formatKilobytes(1536, 1));
		// Without a digits argument 1.5 kB rounds to 2.
		assertEquals("2 kB", SizeFormatter.formatKilobytes(1536));
		// 3670016 is 3.5 × 1048576.
		assertEquals("3.50 MB", SizeFormatter.formatAutoSize(3670016, 2));
		assertEquals("4 MB", SizeFormatter.formatMegabytes(4L * 1024 * 1024));
	}
}
