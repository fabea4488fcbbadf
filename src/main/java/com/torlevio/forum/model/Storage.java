/*
 * Plain name-to-object store offering get, put, remove and clear operations.
 */
package com.torlevio.forum.model;

public interface Storage {

	Object get(String name);

	void clear();

	void put(String name, Object value);

	Object remove(String key);

}
