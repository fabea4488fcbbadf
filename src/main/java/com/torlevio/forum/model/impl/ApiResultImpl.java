/*
 * Reads the success flag and message from the wrapped JSON object on every call, caching nothing.
 */
package com.torlevio.forum.model.impl;

import com.torlevio.forum.data.json.JsonObject;
import com.torlevio.forum.model.ApiResult;

public class ApiResultImpl extends AbstractHolder implements ApiResult{
	JsonObject api;
	
	public ApiResultImpl(JsonObject api) {
		this.api = api;
	}
	
	public boolean isSuccess() {
		// Asks with false as the default, so a reply without "result" counts as failure.
		return api.get("result", false);
	}
	
	public String getResultText() {
		return api.get("result_text", "");
	}
}
