package com.torlevio.forum.api;

import com.torlevio.forum.model.ApiResult;
import com.torlevio.forum.model.impl.ApiResultImpl;

/**
 * A call on one forum or topic, given by its id.
 */
public abstract class TargetCommand extends ListenableTask {

	String target;

	public Object[] getParams() {
		return new Object[] { target };
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public ApiResult getResult() {
		return new ApiResultImpl(response.getData());
	}
}
