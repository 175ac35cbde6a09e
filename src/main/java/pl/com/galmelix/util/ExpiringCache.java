package pl.com.galmelix.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * A cache that stores objects for a limited time.<br>
 * When an object expires, it gets discarded<br>
 * The cache has a maximum allowed size, if additional items are stored the oldest ones
 * are evicted according to size constraints. Keys are kept in a sorted map, so they must
 * be mutually comparable
 */
public class ExpiringCache implements Serializable {

private Map<Object, CacheEntry> entries = new TreeMap<Object, CacheEntry>();

private long timeToLive = -1;

private int maxSize = -1;

private static final long serialVersionUID = -2225101435025197722L;

private static final String[] STRINGS = { decode(""), decode(""), decode("") };

/**
 * Restores an encoded string constant
 */
private static String decode(String s) {
	char[] chars = s.toCharArray();
	for (int i = 0; i < chars.length; i++) {
		int key;
		switch (i % 5) {
			case 0:
				key = 109;
				break;
			case 1:
				key = 53;
				break;
			case 2:
				key = 89;
				break;
			case 3:
				key = 89;
				break;
			default:
				key = 31;
				break;
			}
		chars[i] = (char) (chars[i] ^ key);
		}
	return new String(chars).intern();
	}

/**
 * Constructs an expiring cache whose elements never expire, stores at 
 * most &lt;maxSize&gt; elements
 * @param maxSize The maximum allowed number of elements to store in cache. Must be positive
 */
public ExpiringCache(int maxSize) {
	this(maxSize, -1);
	}

/**
 * Constructs an expiring cache with the specified arguments. A non-positive lifetime
 * means that elements never expire
 * @param maxSize The maximum allowed number of elements to store in cache. Must be positive
 * @param timeToLive The maximum element lifetime in milliseconds
 */
public ExpiringCache(int maxSize, long timeToLive) {
	Preconditions.requireInRange(STRINGS[0], maxSize, 1, Integer.MAX_VALUE);

	this.maxSize = maxSize;
	this.timeToLive = timeToLive;
	}

/**
 * Stores the specified argument in this cache under the specified key
 * @param key The key to store the specified value under, both key and value
 * arguments must not be null
 * @param value The value to store in this cache, must not be null
 */
public synchronized void put(final Object key, final Object value) {
	Preconditions.requireNonNull(STRINGS[2], key);
	Preconditions.requireNonNull(STRINGS[1], value);

	entries.put(key, new CacheEntry(this, key, value, System.currentTimeMillis()));
	if (entries.size() > maxSize)
		evictExpired();
	}

/**
 * Returns the value associated with the specified key, or null if none exists
 * @param key The key that accesses the desired element
 * @return The non-null element value or null
 */
public synchronized Object get(final Object key) {
	Object val = null;
	CacheEntry ent = entries.get(key);
	if (ent != null) {
		// if the lifespan is exceeded, silently discard
		if (timeToLive > 0 && ent.timestamp + timeToLive <= System.currentTimeMillis()) {
			entries.remove(ent.key);
			return null;
			}
		val = ent.value;
		}
	return val;
	}

/**
 * Removes the element associated with the specified key, if it exists
 * @param key The key that identifies the desired element
 * @return A valid reference to the value in the deleted entry or null 
 * if none exists
 */
public synchronized Object remove(final Object key) {
	CacheEntry ent = entries.remove(key);
	if (ent == null)
		return null;
	return ent.value;
	}

/**
 * Returns the number of items in this cache
 */
public synchronized int size() {
	return entries.size();
	}

/**
 * Discards all elements from this cache
 */
public synchronized void clear() {
	entries.clear();
	}

/**
 * Returns a sorted copy of this cache's keys
 */
public synchronized Set<Object> keys() {
	return new TreeSet<Object>(entries.keySet());
	}

/**
 * Evicts all expired items, then, if the cache is still over its size limit,
 * the single item that was stored first
 */
private void evictExpired() {
	Object lru = null;
	long stamp = 0;
	ArrayList<Object> keys = new ArrayList<Object>();
	Iterator<CacheEntry> iter = entries.values().iterator();
	while (iter.hasNext()) {
		CacheEntry e = iter.next();
		if (timeToLive > 0 && e.timestamp + timeToLive < System.currentTimeMillis())
			keys.add(e.key);
		else if (stamp > 0) {
			if (e.timestamp < stamp) {
				stamp = e.timestamp;
				lru = e.key;
				}
			}
		else {
			stamp = e.timestamp;
			lru = e.key;
			}
		}
	for (int i = 0; i < keys.size(); i++)
		entries.remove(keys.get(i));
	if (entries.size() > maxSize)
		entries.remove(lru);
	}
}
