/*
 * Sorts words with a comparator built from an ordering of characters and checks both the order and
 * the exact values compare returns.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class CollationComparatorTest {

	@Test
	void ordersByGivenCharactersThenOthersThenLength() {
		List<String> words = new ArrayList<String>(Arrays.asList("d", "ab", "a", "c", "b"));
		Collections.sort(words, new CollationComparator("cba".toCharArray()));
		// c, b, a follow the given order; "ab" comes after its prefix "a"; "d", whose character is
		// not in the list, comes last.
		assertEquals(Arrays.asList("c", "b", "a", "ab", "d"), words);
		CollationComparator comparator = new CollationComparator("cba".toCharArray());
		// Neither X nor x is in the list; uppercase sorts first and compare returns exactly -1 or
		// 1.
		assertEquals(-1, comparator.compare("X", "x"));
		assertEquals(1, comparator.compare("x", "X"));
	}
}
