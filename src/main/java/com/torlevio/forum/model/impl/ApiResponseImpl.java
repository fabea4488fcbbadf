/*
 * General API reply over JSON, relying entirely on ApiResultImpl for its answers.
 */
package com.torlevio.forum.model.impl;

import com.torlevio.forum.data.json.JsonObject;
import com.torlevio.forum.model.ApiResponse;

public class ApiResponseImpl extends ApiResultImpl implements ApiResponse{

	public ApiResponseImpl(JsonObject json) {
		super(json);
	}
	

}
