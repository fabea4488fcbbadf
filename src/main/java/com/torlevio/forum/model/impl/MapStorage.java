/*
 * Storage backed by an unsynchronized HashMap; a stored null and a missing name both read back as
 * null.
 */
package com.torlevio.forum.model.impl;

import com.torlevio.forum.model.Storage;
import java.util.HashMap;
import java.util.Map;

public class MapStorage implements Storage {
	Map map = new HashMap();
	@Override
	public Object get(String name) {
		return map.get(name);
	}

	@Override
	public void clear() {
		map.clear();
	}

	@Override
	public void put(String name, Object value) {
		map.put(name, value);
	}

	@Override
	public Object remove(String key) {
		return map.remove(key);
	}

}
