package com.torlevio.forum.rpc.result;

import com.torlevio.forum.data.json.JsonArray;
import com.torlevio.forum.data.json.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Outcome of one call: the decoded reply, or the Throwable that stopped it.
 */
public class Response {

	final Object payload;

	final boolean success;

	public Response(Object result) {
		this.payload = result;
		this.success = true;
	}

	public Response(Throwable error) {
		this.payload = error;
		this.success = false;
	}

	public boolean isSuccess() {
		return success;
	}

	public Object getPayload() {
		return payload;
	}

	public boolean hasData() {
		return success && payload != null;
	}

	/**
	 * The reply as the caller reads it: a struct as a JsonObject, an array as a JsonArray.
	 */
	public <T> T getData() {
		Object data = payload;
		if (payload instanceof Map) {
			data = new JsonObject((Map) payload);
		} else if (payload instanceof Object[]) {
			data = new JsonArray((Object[]) payload);
		} else if (payload instanceof List) {
			data = new JsonArray((List) payload);
		}
		return (T) data;
	}
}
