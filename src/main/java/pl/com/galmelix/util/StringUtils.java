package pl.com.galmelix.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Utility methods for operations on {@link String} objects.
 * @see pl.com.galmelix.util.ByteUtils
 * @see pl.com.galmelix.util.Preconditions
 */
public class StringUtils
{
	public static final String
		EMPTY = "";

	// Public constants decoded from masked literals at class initialization.
	public static final String
		STRING_A;

	public static final String
		STRING_C;
	
	public static final String
		STRING_G;
		
	public static final String
		STRING_F;

	public static final String
		STRING_H;

	public static final String
		STRING_I;
	
	public static final String
		STRING_E;

	public static final String
		STRING_D;

	/**
	 * Two-byte mark (0xFF 0xFE) which {@link #decode(byte[])} compares,
	 * in either byte order, with the first two bytes of its input.
	 */
	private static final byte[]
		UTF16_BOM = { (byte)0xff, (byte)0xfe };

	/**
	 * Prefix which {@link #decode(byte[])} compares with the first three bytes
	 * of its input and skips, and which {@link #encode(String, String)} prepends
	 * for the second and third internal encoding names.
	 */
	private static final byte[] 
		UTF8_BOM = { (byte)0xef, (byte)0xbb, (byte)0xbf };

	public static boolean strictMode = false;

	public static boolean invertStateFlag = false;

	/** Escape prefix, encoding names, messages and argument names used by this class. */
	private static final String[] strings;
	
	/**
	 * Decodes the masked constants and the internal strings.
	 * @see #unmask(String)
	 */
	static 
	{
		STRING_D = unmask("");
		STRING_A = unmask("");
		STRING_H = unmask("");
		STRING_G = unmask("");
		STRING_C = unmask("");
		STRING_F = unmask("");
		STRING_E = unmask("");
		STRING_I = unmask("");
		strings = new String[]
		{
			unmask("6="), // "\\u"
			unmask("?\u001cqw \\"), // "UTF-16"
			unmask("?\u001cqw)"), // "UTF-8"
			unmask("?\u001cqb"), // "UTF8"
			unmask(""),
			unmask(""),
			unmask(""),
			unmask(""),
			unmask("")
		};
	}
	
	/** 
	 * Private constructor.
	 * {@code StringUtils} is a utility class and can not be instantiated. 
	 */
	private StringUtils() {	}
	
	/**
	 * Returns {@code true} if the specified string is {@code null} or of zero length.
	 * @param text string object
	 * @return {@code true} if the specified string is {@code null} or of zero length
	 * 		<code>text == null || text.length() == 0</code>
	 */
	public static boolean isEmpty(String text)
	{
		return ((text == null) || (text.length() == 0));
	}

	/**
	 * Tests if two specified {@code Strings} are equal.
	 * @param a a {@code String} to compare, may be {@code null} 
	 * @param b a {@code String} to compare, may be {@code null}
	 * @param emptyStringIfNull if {@code true}, if one of {@code Strings} is {@code null}, 
	 * 		{@code null} will be considered as an empty {@code String} 
	 * 		(<code>null == ""</code>, <code>null != " "</code>)
	 * @return {@code true} if the two {@code Strings} are equal;
	 * 		else returns {@code false}
	 */
	public static boolean isEqual(String a, String b, boolean emptyStringIfNull)
	{
		String ret = a;
		if (emptyStringIfNull)
		{
			if (a == null) a = EMPTY;
			if (b == null) b = EMPTY;
			return a.equals(b);
		}
		else
		{
			if (ret == null)
			{
				if (b == null) return true;
				else ret = a;
			}
			if (ret == null) return false;
			if (b == null) return false;
			return ret.equals(b);
		}
	}

	/**
	 * Tests if two specified {@code Strings}, ignoring case, are equal.
	 * @param a a {@code String} to compare, may be {@code null} 
	 * @param b a {@code String} to compare, may be {@code null}
	 * @param emptyStringIfNull if {@code true}, if one of {@code Strings} is {@code null}, 
	 * 		{@code null} will be considered as an empty {@code String} 
	 * 		(<code>null == ""</code>, <code>null != " "</code>)
	 * @return {@code true} if the two {@code Strings}, ignoring case, are equal;
	 * 		else returns {@code false}
	 */
	public static boolean isEqualIgnoreCase(String a, String b, boolean emptyStringIfNull)
	{
		String ret = a;
		if (emptyStringIfNull)
		{
			if (a == null) a = EMPTY;
			if (b == null) b = EMPTY;
			return a.equalsIgnoreCase(b);
		}
		else
		{
			if (ret == null)
			{
				if (b == null) return true;
				else ret = a;
			}
			if (ret == null) return false;
			if (b == null) return false;
			return ret.equalsIgnoreCase(b);
		}
	}

	/**
	 * Tests if two specified {@code String} arrays are equal.
	 * The arrays equal if and only if each element is equal.
	 * @param a the {@code String} array to compare
	 * @param b the other {@code String} array to compare
	 * @param emptyStringIfNull if {@code true}, if one of elements
	 * 		is {@code null}, {@code null} will be considered as an empty {@code String} 
	 * 		(<code>null == ""</code>, <code>null != " "</code>)
	 * @return {@code true} if two arrays are equal;
	 * 		else returns {@code false}
	 * @throws IllegalArgumentException if the arrays are {@code null}
	 */
	public static boolean isArrayEqual(String[] a, String[] b, boolean emptyStringIfNull)
	{
		if ((a == null) || (b == null)) throw new IllegalArgumentException(strings[6]);
		boolean ret = (a.length == b.length);
		for (int i = 0; (ret); i++)
		{
			if (i >= a.length) break;
			ret = isEqual(a[i], b[i], emptyStringIfNull);
		}
		return ret;
	}

	/**
	 * Tests if two specified {@code String} arrays, ignoring case, are equal.
	 * The arrays equal if and only if each element is equal.
	 * @param a the {@code String} array to compare
	 * @param b the other {@code String} array to compare
	 * @param emptyStringIfNull if {@code true}, if one of elements
	 * 		is {@code null}, {@code null} will be considered as an empty {@code String} 
	 * 		(<code>null == ""</code>, <code>null != " "</code>)
	 * @return {@code true} if two arrays are equal, ignoring case;
	 * 		else returns {@code false}
	 * @throws IllegalArgumentException if the arrays are {@code null}
	 */
	public static boolean isArrayEqualIgnoreCase(String[] a, String[] b, boolean emptyStringIfNull)
	{
		if ((a == null) || (b == null)) throw new IllegalArgumentException(strings[6]);
		boolean ret = (a.length == b.length);
		for (int i = 0; (ret); i++)
		{
			if (i >= a.length) break;
			ret = isEqualIgnoreCase(a[i], b[i], emptyStringIfNull);
		}
		return ret;
	}

	/**
	 * Pads the specified string on the left to the specified width
	 * with the specified padding character.<br>
	 * If {@code text} is {@code null} returns {@code null}; if its length
	 * is not less than the specified width, no padding is performed. 
	 * @param text a {@code String} object, may be {@code null}
	 * @param padding the width to pad {@code text} to
	 * @param paddingChar the character used for padding
	 * @return {@code String} object padded on the left with
	 * 		padding characters
	 */
	public static String leftPad(String text, int padding, char paddingChar)
	{
		String ret = text; 
		if (text == null) return null;
		while (ret.length() < padding)
			ret = paddingChar + ret;
		return ret;
	}
	
	/**
	 * Pads the specified string on the right to the specified width
	 * with the specified padding character.<br>
	 * If {@code text} is {@code null} returns {@code null}; if its length
	 * is not less than the specified width, no padding is performed. 
	 * @param text a {@code String} object, may be {@code null}
	 * @param padding the width to pad {@code text} to
	 * @param paddingChar the character used for padding
	 * @return {@code String} object padded on the right with
	 * 		padding characters
	 * @see #leftPad(String, int, char)
	 */
	public static String rightPad(String text, int padding, char paddingChar)
	{
		String ret = text; 
		if (text == null) return null;
		while (ret.length() < padding)
			ret = ret + paddingChar;
		return ret;
	}
	
	/**
	 * Returns a new copy of {@code String} with the specified value replaced with the new value.
	 * This method does not use any regular expression matching.
	 * @param text string object values stored
	 * @param oldValue string value to replace; if empty, text is returned unchanged
	 * @param newValue string value to insert as replacement; if empty,
	 * 		text is returned unchanged
	 * @return a string derived from this string object by replacing
	 *      every occurrence of {@code oldValue} with {@code newValue}
	 */
	public static String replace(String text, String oldValue, String newValue)
	{
		String ret = text;
		if (isEmpty(ret) || isEmpty(oldValue)) return text;
		boolean empty = (isEmpty(newValue));
		if (empty) return text;
		if (text.indexOf(oldValue) >= 0)
		{	
			int i;
			StringBuffer buffer = new StringBuffer();
			while (true)
			{
				if ((i = text.indexOf(oldValue)) >= 0)
				{
					buffer.append(text.substring(0, i));
					buffer.append(newValue);
					text = text.substring(i + oldValue.length());
				}
				else
				{
					buffer.append(text);
					break;
				}
			}
			ret = buffer.toString();
		}
		return ret;
	}

	/**
	 * Calls {@link #replaceEach(String, String, String[])} with an empty old value.
	 * @param text string object values stored
	 * @param lines replacement values
	 * @return the result of {@link #replaceEach(String, String, String[])}
	 * @see #replaceEach(String, String, String[])
	 */
	public static String insertEach(String text, String[] lines)
	{
		return replaceEach(text, EMPTY, lines);
	}

	/**
	 * Returns a new copy of {@code String} in which consecutive occurrences
	 * of {@code oldValue} are replaced with consecutive elements of
	 * {@code newValues}, one occurrence per element.
	 * @param text string object values stored
	 * @param oldValue value to replace; if empty, text is returned unchanged
	 * @param newValues replacement values; if {@code null}, nothing is replaced
	 * @return a string derived from this string object by replacing occurrences
	 * 		of {@code oldValue} by consecutive elements of input array
	 */
	public static String replaceEach(String text, String oldValue, String[] newValues)
	{
		int i;
		int from = 0;
		String ret = text;
		if (isEmpty(ret) || isEmpty(oldValue)) return text;
		for (int j = 0; newValues != null && j < newValues.length; j++)
			if ((i = ret.indexOf(oldValue, from)) >= 0)
			{
				ret = ret.substring(0, i) + newValues[j] + 
					ret.substring(i + oldValue.length(), ret.length());
				from = i + String.valueOf(newValues[j]).length();
			}
		return ret;
	}

	/**
	 * Returns a new copy of this {@code String} with every occurrence of
	 * the first element of each pair replaced with the second element.
	 * Processing stops at the first pair with fewer than two elements.
	 * This method does not use any regular expression matching.
	 * @param text string object values stored
	 * @param oldNewPairs array of pairs of string values to replace
	 * @return a string derived from this string object by replacing every occurrence
	 * 		of {@code pair[0]} with {@code pair[1]} for each pair of input array
	 */
	public static String replacePairs(String text, String[][] oldNewPairs)
	{
		String ret = text;
		if (isEmpty(ret)) return text;
		for (int i = 0; oldNewPairs != null && i < oldNewPairs.length; i++)
		{
			if (oldNewPairs[i].length < 2) break;
			ret = ret.replace(oldNewPairs[i][0], oldNewPairs[i][1]);
		}
		return ret;
	}

	/**
	 * Replaces each character above 0x7f with an escape prefix
	 * followed by its hexadecimal code.
	 * @param text string object values stored
	 * @return string object with escaped characters
	 * @see #unescapeUnicode(String)
	 */
	public static String escapeUnicode(String text)
	{
		String ret = text;
		if (isEmpty(ret)) return text;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < text.length(); i++)
		{
			char charValue = text.charAt(i);
			int unicodeValue = charValue;
			if ((unicodeValue <= 0x7f))
			{	
				buffer.append(charValue);
				continue;
			}
			String hexValue = Integer.toHexString(unicodeValue);
			while (hexValue.length() < 4)
				hexValue = "0" + hexValue;
			buffer.append(strings[0]);
			buffer.append(hexValue);
		}
		return buffer.toString();
	}

	/**
	 * Replaces each escape prefix and the four hexadecimal digits
	 * after it with the character they encode.
	 * @param text input string object with escaped characters
	 * @return string object with converted characters
	 * @see #escapeUnicode(String)
	 */
	public static String unescapeUnicode(String text)
	{
		String ret = text;
		if (isEmpty(ret)) return text;
		StringBuffer buffer = new StringBuffer();
		for (int i; ; )
		{	
			if ((i = text.indexOf(strings[0])) >= 0)
			{
				buffer.append(text.substring(0, i));
				try
				{
					buffer.append((char)Integer.parseInt(text.substring(i + 2, i + 6), 0x10));
					text = text.substring(i + 6);
				}
				catch (NumberFormatException | IndexOutOfBoundsException e)
				{
					// not followed by four hexadecimal digits: kept as it is
					buffer.append(strings[0]);
					text = text.substring(i + 2);
				}
			}
			else
			{
				buffer.append(text);
				break;
			}
		}
		return buffer.toString();
	}

	/**
	 * Returns the index within input array of the first element
	 * equal to the specified string.
	 * @param array string array of {@code String} objects
	 * 		may be empty or {@code null}
	 * @param subText string to search
	 * @return the smallest index in input array whose element equals
	 * 		{@code subText}; -1 if there is none or if {@code array}
	 * 		or {@code subText} is {@code null}
	 */
	public static int indexOf(String[] array, String subText)
	{
		int ret = -1;
		if (array == null) return ret;
		if ((array.length > 0) && (subText != null))
			for (int i = 0; ret == -1 && i < array.length; i++)
			{
				if (subText.equals(array[i])) 
					ret = i;
			}
		return ret;
	}

	/**
	 * Returns a left substring of the specified string.
	 * <p>
	 * For example:<br>
	 * String text = "12345";<br>
	 * String temp = StringUtils.left(text, 3);<br>
	 * // returns 123
	 * @param text origin {@code String} object
	 * @param length the length of the resulting {@code String}
	 * @return left substring of the specified string
	 */
	public static String left(String text, int length)
	{
		String ret = null;
		Preconditions.requireNonNull(strings[8], text);
		Preconditions.requireInRange(strings[7], length, 0, Integer.MAX_VALUE);
		if (length >= text.length())
		{	
			ret = text;
		}
		else
		{	
			ret = text.substring(0, length);
		}
		return ret;
	}	
	
	/**
	 * Returns a right substring of the specified string.
	 * <p>
	 * For example:<br>
	 * String text = "12345";
	 * String temp = StringUtils.right(text, 3);
	 * // returns 345
	 * @param text origin {@code String} object
	 * @param length the length of the resulting {@code String}
	 * @return right substring of the specified string
	 * @see #left(String, int)
	 */
	public static String right(String text, int length)
	{
		String ret = null;
		Preconditions.requireNonNull(strings[8], text);
		Preconditions.requireInRange(strings[7], length, 0, Integer.MAX_VALUE);
		if (length >= text.length())
		{	
			ret = text;
		}
		else
		{	
			ret = text.substring(text.length() - length);
		}
		return ret;
	}
		
	/**
	 * Creates array of strings from the specified String attribute by splitting
	 * it at the specified delimiter characters.
	 * @param text String to split, may be {@code null}
	 * @param separator delimiter characters used for tokenizing
	 * @return array of tokens of the specified string;
	 * 		{@code null} if {@code text} is {@code null}
	 * @throws IllegalArgumentException if {@code separator} is empty
	 * @see #splitByLength(String, int)
	 * @see #tokenize(String, String)
	 */
	public static String[] split(String text, String separator)
	{
		String[] ret = null;
		if (isEmpty(separator))	throw new IllegalArgumentException(strings[5]);
		if (text == null) return ret;
		List list = tokenize(text, separator);
		ret = (String[])list.toArray(new String[list.size()]);
		return ret;
	}

	/**
	 * Creates array of strings from the specified string attribute by taking out
	 * the specified number of characters. 
	 * @param text location of data
	 * @param length length of a single string in returned array; must be
	 * 		greater than zero
	 * @return array of strings from input string;
	 * 		{@code null} if {@code text} is {@code null}
	 * @throws IllegalArgumentException if {@code length} is not greater than zero
	 * @see #chunk(String, int)
	 */
	public static String[] splitByLength(String text, int length)
	{
		String[] ret = null;
		if (length <= 0) throw new IllegalArgumentException(strings[4]);
		if (text == null) return ret;
		List list = chunk(text, length);
		ret = (String[])list.toArray(new String[list.size()]);
		return ret;
	}
	
	/**
	 * Splits the specified string with the specified separator and
	 * returns list of strings containing result.
	 * If {@code text} is {@code null} method returns empty {@code List} object.<br>
	 * For example:<br>
	 * Input string: ".010.0101.10." and the separator ".",
	 * the output is:<br>
	 * "010", "0101", "10".
	 * @param text location of data, may be {@code null}
	 * @param delimiters string of available separator characters
	 * @return list of tokens; empty if {@code text} is {@code null} or has no tokens
	 * @throws IllegalArgumentException if {@code delimiters} is empty
	 * @see #split(String, String)
	 * @see #splitByLength(String, int)
	 * @see #chunk(String, int)
	 */
	public static List<String> tokenize(String text, String delimiters)
	{
		List<String> ret = new ArrayList<String>();
		if (isEmpty(delimiters)) throw new IllegalArgumentException(strings[5]);
		if (text != null)
		{	
			StringTokenizer tokenizer = new StringTokenizer(text, delimiters);
			while (tokenizer.hasMoreTokens())
				ret.add(tokenizer.nextToken());
		}
		return ret;
	}

	/**
	 * Chunks the specified string argument to lines of the 
	 * specified number of characters.
	 * @param text location of data, may be {@code null}
	 * @param chunkSize length of each chunk; must be greater than zero
	 * @return list of chunks; empty if {@code text} is {@code null} or empty
	 * @throws IllegalArgumentException if {@code chunkSize} is not greater than zero
	 * @see #tokenize(String, String)
	 */
	public static List<String> chunk(String text, int chunkSize)
	{
		List<String> ret = new ArrayList<String>();
		if (chunkSize <= 0) throw new IllegalArgumentException(strings[4]);
		if (text == null) return ret;
		while (text.length() > 0)
			if (text.length() >= chunkSize)
			{	
				ret.add(text.substring(0, chunkSize));
				text = text.substring(chunkSize);
			}
			else
			{	
				ret.add(text);
				text = EMPTY;
			}
		return ret;
	}

	/**
	 * Returns {@code String} decoded from the input byte array.<br>
	 * -- input byte array is {@code null}: returns {@code null}<br>
	 * -- first two bytes match {@link #UTF16_BOM}, in either order: decoded with the first internal encoding name<br>
	 * -- first three bytes match {@link #UTF8_BOM}: the rest decoded with the second internal encoding name<br>
	 * -- otherwise decoded with the second internal encoding name<br>
	 * If an encoding is not supported, the platform's default charset is used.
	 * @param text input byte array to decode
	 * @return decoded {@code String}
	 * @see #encode(String, String)
	 */
	public static String decode(byte[] text)
	{
		String ret = null;
		try
		{	
			if (text == null) return ret;
			if (
				(text.length >= 2) && (((text[0] == UTF16_BOM[0]) && (text[1] == UTF16_BOM[1])) ||
				((text[0] == UTF16_BOM[1]) && (text[1] == UTF16_BOM[0]))))
			{	
				return new String(text, strings[1]);
			}
			if (
				(text.length >= 3) && (text[0] == UTF8_BOM[0]) &&
				(text[1] == UTF8_BOM[1]) && (text[2] == UTF8_BOM[2]))
			{		
				return new String(text, 3, text.length - 3, strings[2]);
			}
			return new String(text, strings[2]);
		}
		catch (UnsupportedEncodingException e)
		{	
			ret = new String(text);
		}
		return ret;
	}

	/**
	 * Returns a {@code String}, joining together the specified array
	 * of strings, with the specified delimiter between each string.
	 * If the array is {@code null} or empty, returns empty {@code String} object.
	 * @param array {@code Strings} array
	 * @param delimiter string delimiter to insert between each {@code String}
	 * @return delimiter-separated {@code String} object whose
	 * 		elements are all {@code String} elements of input array
	 */
	public static String join(String[] array, String delimiter)
	{
		StringBuffer ret = new StringBuffer();
		for (int i = 0; array != null && i < array.length; i++)
		{	
			if (i > 0) ret.append(delimiter);
			ret.append(array[i]);
		}
		return ret.toString();
	}

	/**
	 * Returns a delimiter-separated {@code String}, joining together
	 * the specified elements of {@code List} containing {@code String}s.
	 * If the list is {@code null} or empty, returns empty {@code String} object.
	 * @param list {@code List} containing {@code String}s
	 * @param delimiter {@code String} delimiter to insert between each {@code String}
	 * @return delimiter-separated {@code String} object whose
	 * 		elements are all {@code String} elements of input list
	 */
	public static String join(List<String> list, String delimiter)
	{
		StringBuffer ret = new StringBuffer();
		for (int i = 0; list != null && i < list.size(); i++)
		{	
			if (i > 0) ret.append(delimiter);
			ret.append(list.get(i));
		}
		return ret.toString();
	}
	
	/**
	 * Returns encoded byte array of {@code String} input,
	 * using {@code encoding} character set code.
	 * For the second and third internal encoding names {@link #UTF8_BOM}
	 * is prepended to the returned bytes.
	 * @param text {@code String} object values stored, may be {@code null}
	 * @param encoding character set code; if {@code null}, the platform's default is used
	 * @return array of encoded bytes of input {@code String} object,
	 * 		or returns empty byte array if input {@code String} is empty;
	 * @throws UnsupportedEncodingException if the named character set is not supported
	 * @see #decode(byte[])
	 */
	public static byte[] encode(String text, String encoding)
		throws UnsupportedEncodingException
	{
		byte[] ret = null;
		if (text == null)
		{
			return ret;
		}
		if (text.length() == 0)
		{
			ret = new byte[0];
			return ret;
		}
		if (encoding == null)
		{
			ret = text.getBytes();
			return ret;
		}
		if (encoding.equalsIgnoreCase(strings[1]))
		{
			ret = text.getBytes(encoding);
			return ret;
		}
		if (encoding.equalsIgnoreCase(strings[2]))
		{
			ret = ByteUtils.concat(UTF8_BOM, text.getBytes(encoding));
			return ret;
		}
		if	(encoding.equalsIgnoreCase(strings[3]))
		{
			ret = ByteUtils.concat(UTF8_BOM, text.getBytes(encoding));
			return ret;
		}
		ret = text.getBytes(encoding);
		return ret;
	}

	/**
	 * Returns capitalized input {@code String}.
	 * @param text {@code String} object to capitalize
	 * @return capitalized input {@code String}
	 * @see #uncapitalize(String)
	 */
    public static String capitalize(String text) 
    {
		String ret = null;
		if (isEmpty(text)) return text;
        ret = Character.toUpperCase(text.charAt(0)) + text.substring(1);
		return ret;
    }

	/**
	 * Returns uncapitalized input {@code String}.
	 * @param text {@code String} object to uncapitalize
	 * @return uncapitalized input {@code String} 
	 * @see #capitalize(String)
	 */
    public static String uncapitalize(String text) 
    {
		String ret = null;
		if (isEmpty(text)) return text;
        ret = Character.toLowerCase(text.charAt(0)) + text.substring(1);
		return ret;
    }

	/**
	 * Compresses input string using <code>GZIP</code>.
	 * @param text input string to be compressed
	 * @return compressed byte array
	 * @see #decompress(byte[])
	 */
	public static byte[] compress(String text) 
	{
		if (text == null) 
		{
			return null; 
		}
		byte[] ret = null;
		try
		{
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			GZIPOutputStream stream = new GZIPOutputStream(output);
			stream.write(text.getBytes());
			stream.flush();
			stream.close();
			ret = output.toByteArray();
		} 
		catch (Exception e) 
		{
			throw new RuntimeException(e);
		} 
		return ret;
	}

	/**
	 * Decompresses <code>GZIP</code> input byte array.
	 * @param text input byte array to be decompressed
	 * @return decompressed {@code String}
	 * @see #compress(String)
	 */
	public static String decompress(byte[] text) 
	{
		if (text == null) 
		{
			return null; 
		}
		String ret = null;
		try 
		{
			ByteArrayInputStream input = new ByteArrayInputStream(text);
			byte[] temp = FileUtils.readBytes(new GZIPInputStream(input));
			ret = new String(temp);
		} 
		catch (Exception e) 
		{
			throw new RuntimeException(e);
		} 
		return ret;
	}

	/**
	 * Adds the specified {@code String} to the tail end of the specified array.
	 * The element is added only if it is not empty.
	 * @param text array of {@code String} objects may be {@code null}
	 * @param element {@code String} object to be added
	 * @return array including the input array of objects and specified {@code String};
	 * 		{@code null} if the result would have no elements
	 * @see #concat(String[], String[])
	 */
	public static String[] appendElement(String[] text, String element)
	{
		String[] ret = null;
		List list = new ArrayList();
		for (
			int i = 0; 
			(text != null && i < text.length); 
			i++)
			{
				list.add(text[i]);
			}
		if (!isEmpty(element))	list.add(element);
		if (list.size() <=0	)	return ret;
		ret = (String[])list.toArray(new String[list.size()]);
		return ret;
	}
	
	/**
	 * Merges two arrays into a single {@code String} array.
	 * Elements are arranged as in the original two sources from the
	 * first to the last one.
	 * @param text1 array of {@code String} objects may be {@code null}
	 * @param text2 array of {@code String} objects may be {@code null}
	 * @return array including the two input arrays of objects
	 * 		chained one after the other; {@code null} if the result
	 * 		would have no elements
	 * @see #appendElement(String[], String)
	 */
	public static String[] concat(String[] text1, String[] text2)
	{
		String[] ret = null;
		List list = new ArrayList();
		int sum = (text1 != null) ? text1.length : 0;
		for (
			int i = 0;
			(text1 != null) && i < sum; 
			i++)
		{	
			list.add(text1[i]);
		}
		sum = (text2 != null) ? text2.length : 0;
		for (
			int i = 0; 
			(text2 != null && i < sum); 
			i++)
		{	
			list.add(text2[i]);
		}
		if (list.size() <=0) return ret;
		ret = (String[])list.toArray(new String[list.size()]);
		return ret;
	}

	/**
	 * Reverses the XOR mask applied to a string literal and
	 * returns the interned result.
	 * @param s masked string
	 * @return unmasked string
	 */
	private static String unmask(String s)
	{
		char[] f = s.toCharArray();
		for (int j = 0; j < f.length; j++)
		{	
			int temp;
			switch (j % 5)
			{
				case 0: temp = 0x6a; break;
				case 1: temp = 0x48; break;
				case 2: temp = 0x37; break;
				case 3: temp = 0x5a; break;
				default: temp = 0x11; break;
			}
			f[j] = (char)(f[j] ^ temp);
		}
		return new String(f).intern();
	}
}
