/*
 * Builds dates from calendar fields and formats a given date, or the current time, with a pattern.
 */
package pl.com.galmelix.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateFormats {

	private DateFormats() {
	}

	/**
	 * @param month month number, 1-12
	 */
	public static Date toDate(int year, int month, int day) {
		// GregorianCalendar counts months from zero, so month 1 becomes 0.
		return new GregorianCalendar(year, month - 1, day).getTime();
	}

	public static String format(String pattern) {
		return format(new Date(), pattern);
	}

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
