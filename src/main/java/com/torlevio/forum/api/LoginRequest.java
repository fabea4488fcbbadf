package com.torlevio.forum.api;

import com.torlevio.a.a.chain.StepListener;
import com.torlevio.forum.model.LoginResult;
import com.torlevio.forum.model.impl.LoginResultImpl;

/**
 * login: signs a user in. A copy is kept by the session to sign in again when it expires.
 */
public class LoginRequest extends ListenableTask {

	String username;

	String password;

	PasswordEncoding passwordEncoding = PasswordEncoding.PLAIN;

	public LoginRequest() {
	}

	public LoginRequest(LoginRequest user) {
		this.username = user.username;
		this.password = user.password;
		this.passwordEncoding = user.passwordEncoding;
	}

	public String getKey() {
		return "login";
	}

	public Object[] getParams() {
		return new Object[] { toBytes(username), toBytes(passwordEncoding.encode(password)) };
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPasswordEncoding(PasswordEncoding passwordEncoding) {
		this.passwordEncoding = passwordEncoding;
	}

	/**
	 * The handler is told before this request runs as a step of a chain.
	 */
	public void setProtocolHandler(StepListener handler) {
		setListener(handler);
	}

	public String getToken() {
		return username;
	}

	public LoginResult getResult() {
		return new LoginResultImpl(response.getData());
	}
}
