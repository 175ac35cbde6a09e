package pl.com.galmelix.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateFormatter {

	// Encoded separators, decoded when the class loads.
	private static final String[] STRINGS = { decode(toChars("\u0016N")) /* ", " */, decode(toChars("\u001a\u001c\n")) /* " r." */ };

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

	private static final String shortMonthNames[] = new String[] { decode(toChars("I\u001a]")) /* "sty" */, decode(toChars("V\u001bP")) /* "lut" */,
			decode(toChars("W\u000fV")) /* "mar" */, decode(toChars("Q\u0019M")) /* "kwi" */, decode(toChars("W\u000fN")) /* "maj" */, decode(toChars("Y\u0014A")) /* "cze" */, decode(toChars("V\u0007T")) /* "lip" */,
			decode(toChars("I\u0007A")) /* "sie" */, decode(toChars("M\u001c^")) /* "wrz" */, decode(toChars("J\u000f\u015e")) /* "paź" */, decode(toChars("V\u0007W")) /* "lis" */, decode(toChars("]\u001cQ")) /* "gru" */ };

	private static final String shortDayNames[] = new String[] { decode(toChars("T\u0007A")) /* "nie" */, decode(toChars("J\u0001J")) /* "pon" */,
			decode(toChars("M\u001aK")) /* "wto" */, decode(toChars("\u0161\u001cK")) /* "śro" */, decode(toChars("Y\u0014S")) /* "czw" */, decode(toChars("J\u0007\u0121")) /* "pią" */, decode(toChars("I\u0001F")) /* "sob" */ };

	private static final String longDayNames[] = new String[] { decode(toChars("T\u0007AP\u0005S\u000bHU")) /* "niedziela" */, decode(toChars("J\u0001J]\u001a^\u0014MU\u013d_\u0005")) /* "poniedziałek" */,
			decode(toChars("M\u001aKF\u001aQ")) /* "wtorek" */, decode(toChars("\u0161\u001cKP\u001e")) /* "środa" */, decode(toChars("Y\u0014SU\rN\u000bO")) /* "czwartek" */, decode(toChars("J\u0007\u0121@\u001aQ")) /* "piątek" */,
			decode(toChars("I\u0001F[\u000b[")) }; // "sobota"
	
	private static final String longMonthNames[] = new String[] { decode(toChars("I\u001a]W\u0005_\u012a")) /* "styczeń" */, decode(toChars("V\u001bPM")) /* "luty" */,
			decode(toChars("W\u000fVN\u001aY")) /* "marzec" */, decode(toChars("Q\u0019MQ\u001cS\u000b\u0160")) /* "kwiecień" */, decode(toChars("W\u000fN")) /* "maj" */, decode(toChars("Y\u0014AF\u0008S\u000bG")) /* "czerwiec" */, decode(toChars("V\u0007T]\u001aY")) /* "lipiec" */,
			decode(toChars("I\u0007AF\u000fS\u000b\u0160")) /* "sierpień" */, decode(toChars("M\u001c^Q\u000cS\u000b\u0160")) /* "wrzesień" */, decode(toChars("J\u000f\u015eP\u0005S\u000bVZ\u0016Q")) /* "październik" */, decode(toChars("V\u0007W@\u0010J\u000f@")) /* "listopad" */, decode(toChars("]\u001cQP\u0005S\u000b\u0160")) /* "grudzień" */ };
	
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
