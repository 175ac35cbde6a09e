package pl.com.galmelix.util;

import java.util.Comparator;

/**
 * Sorts input String elements according to the specified collation order.<br>
 * Elements not specified in the collation string are considered to have a higher value
 * than other elements
 */

public class CollationComparator implements Comparator<String> {
/**
 * An empty collation array, for convenience
 */
public static final char[] EMPTY = new char[0];

private char[] order = EMPTY;

/**
 * Constructs a CollationComparator using the default comparison order.<br>
 * The collation array is set to empty
 */
public CollationComparator() {
}

/**
 * Constructs a CollationComparator based on the specified order array.<br>
 * The input array contains the ordered list of elements to use for
 * subsequent comparison, elements not included in the specified array are considered 
 * to have a higher value than all included elements. Elements are sorted
 * with respect to their position within the input array
 * @param order The input array to use for subsequent comparison operations,
 * a null or empty array leaves the collation array empty
 */
public CollationComparator(char[] order) {
	if (order != null && order.length > 0)
		this.order = order;
}

/**
 * Performs string comparison based on the current collation array.<br>
 * Elements that belong to the string being tested are compared as follows:<br>
 * <ol>
 * <li>If the element is specified in the internal order array, its relative position
 * withing the array is used. Two such elements are compared by the internal order
 * index
 * <li>If both elements are specified in the internal order array, they are compared
 * by their relative position within the array
 * <li>If both elements are not specified in the order array, they are compared using
 * the default numeric ordering
 * </ol> 
 * If one string is a prefix of the other, the shorter one comes first
 */
@Override
public int compare(String s1, String s2) {
	int res = s1.compareTo(s2);
	if (res == 0)
		return 0;

	try {
		for (int i = 0; ; i++) {
			res = compareChars(s1.charAt(i), s2.charAt(i));
			if (res != 0)
				return res;
			}
	} catch (Exception ex) {
		// the end of the shorter string has been reached
	}
	if (s1.length() < s2.length())
		return -1;
	return 1;
}

/**
 * Compares two elements according to their relative ordering within the current array<br>
 * Elements not found in the array are placed after its end, using their numeric values
 */
public int compareChars(char c1, char c2) {
	if (c1 == c2)
		return 0;
	int i1 = -1;
	int i2 = -1;
	for (int i = 0; i < order.length; i++) {
		if (i1 >= 0 && i2 >= 0)
			break;
		if (c1 == order[i])
			i1 = i;
		if (c2 == order[i])
			i2 = i;
		}
	if (i1 < 0)
		i1 = order.length + c1;
	if (i2 < 0)
		i2 = order.length + c2;
	if (i1 < i2)
		return -1;
	return 1;
	}
}
