package pl.com.galmelix.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateFormatter {

	// Encoded separators, decoded when the class loads.
	private static final String[] STRINGS = { decode(toChars("")), decode(toChars("")) };

	private DateFormatter() {
	}

	public static String formatToday(boolean includeDayName) {
		return formatDate(new Date(), includeDayName);
	}

	public static String formatDate(Date date, boolean includeDayName) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		int year = gc.get(Calendar.YEAR);
		int monthNumber = gc.get(Calendar.MONTH);
		int day = gc.get(Calendar.DAY_OF_MONTH);
		int dayOfWeek = gc.get(Calendar.DAY_OF_WEEK);

		StringBuffer sb = new StringBuffer();
		if (Preconditions.mode == 0) {
			if (includeDayName) {
				sb.append(shortDayNames[dayOfWeek - 1]);
				sb.append(STRINGS[0]);
			}
			sb.append(day);
			sb.append(" ");
			sb.append(shortMonthNames[monthNumber]);
			sb.append(" ");
			sb.append(year);
			sb.append(STRINGS[1]);
		}
		return sb.toString();
	}

	public static String formatDate(int year, int month, int day, boolean includeDayOfWeek) {
		return formatDate(DateFormats.toDate(year, month, day), includeDayOfWeek);
	}

	private static final String shortMonthNames[] = new String[] { decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };

	private static final String shortDayNames[] = new String[] { decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };

	private static final String longDayNames[] = new String[] { decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")) };
	
	private static final String longMonthNames[] = new String[] { decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
	
	public static String formatToday() {
		return shortDayName(new Date());
	}

	public static String shortDayName(Date date) {
		Calendar c = new GregorianCalendar();
		c.setTime(date);
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		return shortDayNames[dayOfWeek - 1];
	}

	public static String longDayName(Date date) {
		Calendar c = new GregorianCalendar();
		c.setTime(date);
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		return longDayNames[dayOfWeek - 1];
	}

	public static String longMonthName(int monthNumber) {
		return longMonthNames[monthNumber - 1];
	}

	/**
	 * First decoding step: a single-character literal gets an extra XOR mask.
	 */
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x7f;
		}
		return chars;
	}

	/**
	 * Second decoding step: XORs every character with a repeating five-value key.
	 */
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 58;
				break;
			case 1:
				mask = 110;
				break;
			case 2:
				mask = 36;
				break;
			case 3:
				mask = 52;
				break;
			default:
				mask = 127;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

}
