/*
 * Checks that ListSorter sorts a list in place by the given comparator, keeping duplicates, and
 * that reverse flips its order in place.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.Test;

class ListSorterTest {

	@Test
	void sortsInPlaceAndReverses() {
		List<Integer> list = new ArrayList<Integer>(Arrays.asList(5, 3, 9, 1, 3, 7, 2));
		ListSorter.sort(list, Comparator.naturalOrder());
		assertEquals(Arrays.asList(1, 2, 3, 3, 5, 7, 9), list);
		ListSorter.reverse(list);
		assertEquals(Arrays.asList(9, 7, 5, 3, 3, 2, 1), list);
	}
}
