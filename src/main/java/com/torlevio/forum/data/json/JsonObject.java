package com.torlevio.forum.data.json;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Typed reads over one struct of a forum reply. Each get returns the default when the key is
 * missing or holds another type.
 */
public class JsonObject implements Serializable {

	Map map;

	public JsonObject(Map map) {
		this.map = map;
	}

	public boolean has(String key) {
		return map.containsKey(key);
	}

	public void put(String key, Object value) {
		map.put(key, value);
	}

	/**
	 * Text may come as a string or as base64, which arrives as bytes in UTF-8.
	 */
	public String get(String key, String defaultValue) {
		Object value = map.get(key);
		if (value instanceof byte[]) {
			return new String((byte[]) value, StandardCharsets.UTF_8);
		}
		return value instanceof String ? (String) value : defaultValue;
	}

	public boolean get(String key, boolean defaultValue) {
		Object value = map.get(key);
		return value instanceof Boolean ? (Boolean) value : defaultValue;
	}

	public int get(String key, int defaultValue) {
		Object value = map.get(key);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return value instanceof String ? Integer.parseInt((String) value) : defaultValue;
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public Date get(String key, Date defaultValue) {
		Object value = map.get(key);
		return value instanceof Date ? (Date) value : defaultValue;
	}

	public JsonArray get(String key, JsonArray defaultValue) {
		Object value = map.get(key);
		if (value instanceof Object[]) {
			return new JsonArray((Object[]) value);
		}
		return value instanceof List ? new JsonArray((List) value) : defaultValue;
	}
}
