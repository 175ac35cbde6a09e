/*
 * Holds one cached key and value, with the millisecond time it was stored and the cache that owns
 * it.
 */
package pl.com.galmelix.util;

import java.io.Serializable;

/**
 * A class for storing entries in the cache
 */
class CacheEntry implements Serializable {

private static final long serialVersionUID = -5943973600217735632L;

public Object key;
public Object value;
/**
 * ExpiringCache compares this value with the current time to decide expiry and to pick the oldest
 * entry for eviction.
 */
public long timestamp;

final ExpiringCache owner;

public CacheEntry(final ExpiringCache owner, Object key, Object val, long ts) {
	this.owner = owner;
	this.key = key;
	this.value = val;
	this.timestamp = ts;
	}
}
