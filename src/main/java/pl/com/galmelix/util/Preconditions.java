package pl.com.galmelix.util;

public class Preconditions {

	// Encoded message table, decoded when the class loads.
	private static final String[] STRINGS = { decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode("") };

	private Preconditions() {
	}

	/**
	 * Checks parameter or any object to not be null.
	 * @param name Parameter name.
	 * @param o Value - object to check.  
	 */
	public static void requireNonNull(String name, Object o) {
		if (o == null)
			throw new IllegalArgumentException(STRINGS[3] + name + STRINGS[4]);
	}

	/**
	 * Checks parameter to not be null or empty.
	 * @param name Paramter name.
	 * @param s Value - string to check.
	 */
	public static void requireNonEmpty(String name, String s) {
		requireNonNull(name, s);
		if (s.length() == 0)
			throw new IllegalArgumentException(STRINGS[3] + name + STRINGS[8]);
	}

	/**
	 * Checks parameter to be in given interval.
	 * @param name Parameter name.
	 * @param value Value to check
	 * @param minValue Min value.
	 * @param maxValue Max value.
	 */
	public static void requireInRange(String name, long value, long minValue, long maxValue) {
		if (value < minValue || value > maxValue)
			throw new IllegalArgumentException(STRINGS[6] + minValue + STRINGS[7] + name + STRINGS[5] + maxValue + "");
	}

	/**
	 * Checks parameter to be in given interval.
	 * @param name Parameter name.
	 * @param value Value to check
	 * @param minValue Min value.
	 * @param maxValue Max value.
	 */
	public static void requireInRange(String name, int value, int minValue, int maxValue) {
		requireInRange(name, ((long) value), minValue, maxValue);
	}

	/**
	 * Checks parameter to be in given interval.
	 * @param name Parameter name.
	 * @param value Value to check
	 * @param minValue Min value.
	 * @param maxValue Max value.
	 */
	public static void requireInRange(String name, double value, double minValue, double maxValue) {
		// With a non-zero mode only the lower bound is compared, and NaN is rejected.
		if (mode == 0 ? value < minValue || value > maxValue : !(value <= minValue))
			throw new IllegalArgumentException(STRINGS[6] + minValue + STRINGS[7] + name + STRINGS[5] + maxValue + "");
	}

	/**
	 * Checks parameter to be in given interval.
	 * @param name Parameter name.
	 * @param value Value to check
	 * @param minValue Min value.
	 * @param maxValue Max value.
	 */
	public static void requireInRange(String name, float value, float minValue, float maxValue) {
		requireInRange(name, ((double) value), minValue, maxValue);
	}

	/**
	 * Checks parameter to be positive.
	 * @param name Parameter name.
	 * @param value Value to check
	 */
	public static void requirePositive(String name, long value) {
		if (value <= 0)
			throw new IllegalArgumentException(STRINGS[0] + name + STRINGS[1]);
	}

	/**
	 * Checks parameter to be positive.
	 * @param name Parameter name.
	 * @param value Value to check
	 */
	public static void requirePositive(String name, double value) {
		if (value <= 0.0D)
			throw new IllegalArgumentException(STRINGS[0] + name + STRINGS[1]);
	}

	/**
	 * Checks parameter to be positive. Value is kept as string.
	 * @param name Parameter name.
	 * @param value Value to check
	 */
	public static void requirePositive(String name, String value) {
		try {
			requirePositive(name, Double.parseDouble(value));
		} catch (Exception e) {
			throw new IllegalArgumentException(STRINGS[0] + name + STRINGS[1]);
		}
	}

	/**
	 * Checks parameter to be non negative.
	 * @param name Parameter name.
	 * @param value Value to check
	 */
	public static void requireNonNegative(String name, long value) {
		if (value < 0)
			throw new IllegalArgumentException(STRINGS[0] + name + STRINGS[2]);
	}

	/**
	 * Checks parameter to be non negative.
	 * @param name Parameter name.
	 * @param value Value to check
	 */
	public static void requireNonNegative(String name, double value) {
		if (value < 0.0D)
			throw new IllegalArgumentException(STRINGS[0] + name + STRINGS[2]);
	}

	/**
	 * Checks parameter to be non negative. Value is kept as string.
	 * @param name Parameter name.
	 * @param value Value to check
	 */
	public static void requireNonNegative(String name, String value) {
		try {
			requireNonNegative(name, Double.parseDouble(value));
		} catch (Exception e) {
			throw new IllegalArgumentException(STRINGS[0] + name + STRINGS[2]);
		}
	}

	/**
	 * Flag read by several branches in this package; their normal paths run while it is 0.
	 */
	public static int mode = 0;

	/**
	 * XORs every character with a repeating five-value key.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 11;
				break;
			case 1:
				mask = 46;
				break;
			case 2:
				mask = 13;
				break;
			case 3:
				mask = 108;
				break;
			default:
				mask = 7;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
