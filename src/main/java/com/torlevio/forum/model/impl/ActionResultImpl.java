/*
 * Action result read from a JSON reply; all behaviour comes unchanged from ApiResultImpl.
 */
package com.torlevio.forum.model.impl;

import com.torlevio.forum.data.json.JsonObject;
import com.torlevio.forum.model.ActionResult;

public class ActionResultImpl extends ApiResultImpl implements ActionResult {

	public ActionResultImpl(JsonObject json) {
		super(json);
	}
	
}
