/*
 * Access-ordered LinkedHashMap that drops its least recently used entry whenever an insert takes
 * it past 300 entries.
 */
package com.torlevio.forumreader.image;

import java.util.LinkedHashMap;
import java.util.Map;

class LruBitmapMap extends LinkedHashMap {
	final ImageCache owner;

	LruBitmapMap(ImageCache owner, int capacity, float loadFactor, boolean accessOrder) {
		super(capacity, loadFactor, accessOrder);
		this.owner = owner;
	}

	@Override
	public boolean removeEldestEntry(Map.Entry eldest) {
		return size() > 300;
	}
}
