/*
 * Login outcome read from JSON, using ApiResultImpl for the flag and the message.
 */
package com.torlevio.forum.model.impl;

import com.torlevio.forum.data.json.JsonObject;
import com.torlevio.forum.model.LoginResult;

public class LoginResultImpl extends ApiResultImpl implements LoginResult {

	public LoginResultImpl(JsonObject json) {
		super(json);
	}

	
}
