/*
 * Checks the Preconditions helpers: valid values, boundaries included, pass silently, and each
 * failed check throws IllegalArgumentException.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class PreconditionsTest {

	@Test
	void failedChecksThrowIllegalArgumentException() {
		Preconditions.requireNonEmpty("name", "x");
		// Ranges include both ends: 5 passes for 1 to 5, while 6 fails.
		Preconditions.requireInRange("n", 5, 1, 5);
		Preconditions.requireInRange("d", 0.5, 0.0, 1.0);
		// A numeric string is parsed for the sign check; "abc" is rejected.
		Preconditions.requirePositive("s", "0.1");
		// Zero is non-negative but not positive.
		Preconditions.requireNonNegative("n", 0L);
		// Null also gives IllegalArgumentException, not NullPointerException.
		assertThrows(IllegalArgumentException.class, () -> Preconditions.requireNonNull("o", null));
		assertThrows(IllegalArgumentException.class, () -> Preconditions.requireNonEmpty("s", ""));
		assertThrows(IllegalArgumentException.class, () -> Preconditions.requireInRange("n", 6, 1, 5));
		assertThrows(IllegalArgumentException.class, () -> Preconditions.requireInRange("d", 1.5, 0.0, 1.0));
		assertThrows(IllegalArgumentException.class, () -> Preconditions.requirePositive("n", 0L));
		assertThrows(IllegalArgumentException.class, () -> Preconditions.requirePositive("s", "abc"));
		assertThrows(IllegalArgumentException.class, () -> Preconditions.requireNonNegative("d", -0.1));
	}
}
