/*
 * Checks that sumDigitProducts multiplies digits at equal positions and adds the products, here 4
 * + 10 + 18 = 32.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DigitProductsTest {

	@Test
	void sumsProductsOfDigitsAtSamePositions() {
		assertEquals(1 * 4 + 2 * 5 + 3 * 6, DigitProducts.sumDigitProducts("123", "456"));
	}
}
