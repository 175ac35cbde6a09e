/*
 * Checks Polish date formatting with and without a leading short day name, and the short and long
 * day and month names.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DateFormatterTest {

	@Test
	void polishDates() {
		assertEquals("czw, 10 gru 2026 r.", DateFormatter.formatDate(2026, 12, 10, true));
		// With the last argument false the day name and its comma are left out.
		assertEquals("1 sty 2026 r.", DateFormatter.formatDate(2026, 1, 1, false));
		assertEquals("śro", DateFormatter.shortDayName(DateFormats.toDate(2026, 12, 9)));
		assertEquals("niedziela", DateFormatter.longDayName(DateFormats.toDate(2026, 12, 13)));
		assertEquals("październik", DateFormatter.longMonthName(10));
	}
}
