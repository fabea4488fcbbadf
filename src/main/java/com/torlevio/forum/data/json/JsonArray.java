package com.torlevio.forum.data.json;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * An array of structs from a forum reply; each element is read as a JsonObject.
 */
public class JsonArray implements Serializable {

	List list;

	public JsonArray(List list) {
		this.list = list;
	}

	public JsonArray(Object[] array) {
		this(new ArrayList(Arrays.asList(array)));
	}

	public int size() {
		return list.size();
	}

	public JsonObject get(int index) {
		return new JsonObject((Map) list.get(index));
	}

	public void add(Object item) {
		list.add(item);
	}
}
