package pl.com.galmelix.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Class consists exclusively of static methods that operate on or return
 * arrays of bytes.
 */
public class ByteUtils {

	/**
	 * Table of strings stored in encoded form.
	 */
	private static final String[] STRINGS = {
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode("")
	};

	/**
	 * Restores a string stored in encoded form by XOR-ing each character
	 * with a rotating five-value key.
	 *
	 * @param encoded encoded string.
	 * @return decoded string.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; ++i) {
			int key;
			switch (i % 5) {
				case 0:
					key = 96;
					break;
				case 1:
					key = 33;
					break;
				case 2:
					key = 89;
					break;
				case 3:
					key = 11;
					break;
				default:
					key = 122;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * A private constructor that helps to prevent instantiation of objects.
	 */
	private ByteUtils() { }

	/**
	 * Tool method for creating and returning a new array containing a copy
	 * of the specified array.
	 *
	 * @param src the array to be copied.
	 * @return the new array containing the specified array, or copy of src
	 * array if {@code src} is not {@code null}, or {@code null} otherwise.
	 */
	public static byte[] copyOf(final byte[] src) {
		byte dst[] = null;
		if (src != null) {
			dst = new byte[src.length];
			for (int i = 0; i < src.length; ++i) {
				dst[i] = src[i];
			}
		}
		return dst;
	}

	/**
	 * Method converts specified array of bytes into hexadecimal string.
	 *
	 * @param array array of bytes to convert to hex string.
	 * @return array of bytes in hex string format.
	 */
	public static String toHex(byte[] array) {
		return toHex(array, null);
	}

	/**
	 * Method converts specified array of bytes into hexadecimal string.
	 *
	 * @param array array of bytes to convert to hex string.
	 * @param separator set of characters used for separate hexadecimal
	 * values in result string. May be empty string or {@code null}.
	 * @return array of bytes in hex string format.
	 */
	public static String toHex(final byte[] array, final String separator) {
		String result = null;
		if (array != null) {
			result = "";
			for (int i = 0; i < array.length; ++i) {
				int val = array[i];
				if (val < 0) {
					val += 256;
				}
				String hex = Integer.toHexString(val);
				if (hex.length() == 2) {
					result += hex;
				} else {
					result += "0" + hex;
				}
				if ((separator != null) && (i < (array.length - 1))) {
					result += separator;
				}
			}
		}
		return result;
	}

	/**
	 * Method converts specified hexadecimal string into array of bytes.
	 *
	 * @param hex hex string contains hexadecimal array of bytes.
	 * @return array of bytes from hex string format.
	 *
	 * @throws NullPointerException if a {@code hex} array is {@code null}.
	 * @throws IllegalArgumentException if a {@code hex} array has length
	 * other then expected or contains invalid string representation.
	 */
	public static byte[] fromHex(String hex) {
		return fromHex(hex, null);
	}

	/**
	 * Method converts specified hexadecimal string into array of bytes.
	 *
	 * @param hex hex string contains hexadecimal array of bytes.
	 * @param separator set of characters used for separate hexadecimal
	 * values in string representation. May be empty string or {@code null}.
	 * @return array of bytes from hex string format.
	 *
	 * @throws NullPointerException if a {@code hex} array is {@code null}.
	 * @throws IllegalArgumentException if a {@code hex} array has length
	 * other then expected or contains invalid string representation.
	 */
	public static byte[] fromHex(String hex, String separator) {
		Preconditions.requireNonNull(STRINGS[2], hex);

		boolean noSeparator = StringUtils.isEmpty(separator);
		if (noSeparator && ((hex.length() % 2) != 0)) {
			throw new IllegalArgumentException();
		}

		String[] array = null;
		if (noSeparator) {
			array = StringUtils.splitByLength(hex, 2);
		} else {
			array = StringUtils.split(hex, separator);
		}

		byte[] result = new byte[array.length];
		try {
			for (int i = 0; i < result.length; ++i) {
				if (array[i].length() != 2) {
					throw new IllegalArgumentException();
				}
				result[i] = Integer.valueOf(array[i], 16).byteValue();
			}
		} catch (Exception e) {
			throw new IllegalArgumentException();
		}
		return result;
	}

	/**
	 * Tool method for creating and returning a new array containing a range
	 * of specified array.
	 *
	 * The method returns at most {@code to} elements of {@code src} array,
	 * the first element being at the specified beginning index, and the
	 * next element next to it. For example, the call to
	 * {@code copyOfRange(new byte[] {10, 20, 30, 40, 50, 60, 70}, 1, 3)}
	 * will return a byte array of {@code 20, 30, 40}.
	 *
	 * <br/>
	 *
	 * @param src the array to be copied.
	 * @param from the beginning index of the range
	 * to be copied, inclusive.
	 * @param to the number of elements to be copied.
	 *
	 * @return the new array containing {@code to} elements of the specified
	 * array starting at the {@code from} index, or an empty array if
	 * {@code to == 0}. If the {@code from} value is greater than or equal
	 * to the {@code src} array length, then return an empty array. If
	 * {@code from + to} is greater than the {@code src} array length,
	 * then return an array contains {@code src} array elements starting
	 * from the {@code from} index to array end.
	 *
	 * @throws NullPointerException if a {@code src} array is {@code null}.
	 */
	public static byte[] copyOfRange(
		byte[] src, final int from, final int to
	) {
		Preconditions.requireNonNull(STRINGS[0], src);
		Preconditions.requireInRange(
			STRINGS[4], from, 0, Integer.MAX_VALUE
		);
		Preconditions.requireInRange(
			STRINGS[3], to, 0, Integer.MAX_VALUE
		);
		int length = -1;
		if (src.length < from) {
			length = 0;
		} else if (to <= src.length - from) {
			length = to;
		} else {
			length = src.length - from;
		}
		byte[] dst = new byte[length];
		for (int i = 0; i < dst.length; ++i) {
			dst[i] = src[from + i];
		}
		return dst;
	}

	/**
	 * Tool method compares the content of the byte array with the content of
	 * the other byte array. This method returns {@code true}, if and only if
	 * this array represents the same sequence of values as the specified
	 * array; {@code false} otherwise.
	 *
	 * @param arg1 first array of bytes to compare.
	 * @param arg2 second array of bytes to compare.
	 * @return {@code true} if arrays has same length and sequences of values,
	 * {@code false} otherwise.
	 *
	 * @throws NullPointerException if a {@code arg1} or {@code arg2}
	 * is {@code null}.
	 */
	public static boolean contentEquals(byte[] arg1, byte[] arg2) {
		Preconditions.requireNonNull(STRINGS[5], arg1);
		Preconditions.requireNonNull(STRINGS[6], arg2);
		boolean result = (arg1.length == arg2.length);
		for (int i = 0; result && (i < arg1.length); ++i) {
			result = (arg1[i] == arg2[i]);
		}
		return result;
	}

	/**
	 * Method returns the index within this array of the first
	 * occurrence of the specified array. This method
	 * returns {@code -1} if {@code dst} array isn't occurs
	 * as a subarray at any index of {@code src} array.
	 *
	 * @param src the array to search through.
	 * @param dst the searched subarray.
	 * @return the index of the first occurrence of the subarray
	 * argument within {@code src} array, or {@code -1} if {@code src}
	 * array contains no occurrences of {@code dst} array.
	 *
	 * @throws NullPointerException if a {@code src} array, or a {@code dst}
	 * array is {@code null}.
	 */
	public static int indexOf(byte[] src, byte[] dst) {
		Preconditions.requireNonNull(STRINGS[0], src);
		Preconditions.requireNonNull(STRINGS[1], dst);
		int result = -1;
		if ((src.length > 0) && (dst.length > 0)) {
			for (int i = 0; result < 0; ++i) {
				int end = src.length - dst.length;
				if (i > end) {
					break;
				}
				boolean eq = (src[i] == dst[0]);
				for (int j = 1; eq && (j < dst.length); ++j) {
					eq = (src[i + j] == dst[j]);
				}
				if (eq) {
					result = i;
				}
			}
		}
		return result;
	}

	/**
	 * Returns {@code true} if the given array is null or empty.
	 *
	 * @param array array to check.
	 *
	 * @return {@code true} if the given array is {@code null}
	 * or contains zero elements, {@code false} if array contains
	 * an element(s).
	 */
	public static boolean isEmpty(byte[] array) {
		boolean result = (array == null);
		if (!result) {
			result = (array.length == 0);
		}
		return result;
	}

	/**
	 * Concatenates two arrays to one.
	 *
	 * @param a first array to concatenate.
	 * @param b second array to concatenate.
	 * @return array of bytes created by appending one array
	 * to the another one, or {@code null} if a {@code a}
	 * and a {@code b} are both {@code null}.
	 */
	public static byte[] concat(byte[] a, byte[] b) {
		byte[] result = null;
		if ((a != null) || (b != null)) {
			try {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				if (!isEmpty(a)) stream.write(a);
				if (!isEmpty(b)) stream.write(b);
				result = stream.toByteArray();
			} catch (IOException e) {
				// Safely ignored.
			}
		}
		return result;
	}

}
