/*
 * Checks that generate returns lowercase hex in the 8-4-4-4-12 UUID shape and that two calls give
 * different values.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UuidGeneratorTest {

	@Test
	void generatesDistinctUuidShapedIds() {
		String id = UuidGenerator.generate();
		assertTrue(id.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"), id);
		assertNotEquals(id, UuidGenerator.generate());
	}
}
