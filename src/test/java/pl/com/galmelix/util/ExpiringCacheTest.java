/*
 * Exercises ExpiringCache: eviction of the oldest entry at capacity, expiry after a lifetime, and
 * rejection of bad arguments.
 */
package pl.com.galmelix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class ExpiringCacheTest {

	@Test
	void fullCacheEvictsOldestEntry() throws InterruptedException {
		ExpiringCache cache = new ExpiringCache(2);
		cache.put("b", 1);
		// The pauses give each entry a distinct insertion time, so "b", put first, is clearly the
		// oldest and is evicted when "c" arrives.
		Thread.sleep(5);
		cache.put("a", 2);
		Thread.sleep(5);
		cache.put("c", 3);
		assertEquals(new TreeSet<Object>(Arrays.asList("a", "c")), cache.keys());
		assertEquals(2, cache.get("a"));
		assertEquals(3, cache.remove("c"));
		assertEquals(1, cache.size());
	}

	@Test
	void entriesExpire() throws InterruptedException {
		// Capacity 1 and a 200 ms lifetime; each 300 ms pause outlasts that lifetime.
		ExpiringCache cache = new ExpiringCache(1, 200);
		cache.put("a", 1);
		assertEquals(1, cache.get("a"));
		Thread.sleep(300);
		cache.put("b", 2);
		assertEquals(1, cache.size());
		Thread.sleep(300);
		// Once "b" has expired get returns null, and size then no longer counts it.
		assertNull(cache.get("b"));
		assertEquals(0, cache.size());
	}

	@Test
	void argumentsAreChecked() {
		assertThrows(IllegalArgumentException.class, () -> new ExpiringCache(0));
		// A null value is rejected, as is a capacity of zero.
		assertThrows(IllegalArgumentException.class, () -> new ExpiringCache(1).put("a", null));
	}
}
