/*
 * Checks the Polish month and day names: single-name getters take 1-based numbers, array getters
 * are 0-based, and numbers out of range throw IllegalArgumentException.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class CalendarNamesTest {

	@Test
	void polishNamesFromBundle() {
		assertEquals("styczeń", CalendarNames.getMonthName(1));
		assertEquals("październik", CalendarNames.getMonthName(10));
		assertEquals("grudzień", CalendarNames.getMonthNames()[11]);
		// Day 1 is Sunday, so the week runs Sunday to Saturday and index 6 of the array is
		// Saturday.
		assertEquals("niedziela", CalendarNames.getDayName(1));
		assertEquals("sobota", CalendarNames.getDayNames()[6]);
		assertThrows(IllegalArgumentException.class, () -> CalendarNames.getMonthName(13));
		assertThrows(IllegalArgumentException.class, () -> CalendarNames.getDayName(0));
	}
}
