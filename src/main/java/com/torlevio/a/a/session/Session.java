package com.torlevio.a.a.session;

import com.torlevio.forum.api.ApiCall;
import com.torlevio.forum.api.LoginRequest;
import com.torlevio.forum.core.config.Forum;
import com.torlevio.forum.model.Storage;
import com.torlevio.forum.rpc.result.Response;

import java.util.HashMap;

public interface Session {
	
	/**
	 * Main entry point for sending an {@link ApiCall}
	 * 
	 * @param call
	 * @return {@link Response} 
	 */
	public Response send(ApiCall call);
	
	/**
	 * Returns the forum settings for this {@link Session}
	 * 
	 * @return {@link Forum}
	 */
	public Forum getSettings();
	
	public void setUser(LoginRequest user);
	
	/**
	 * Returns the {@link Storage} of this {@link Session}.
	 */
	public Storage getStore();	
	
	public HashMap getCookies();
	
	public boolean isLoggedIn();

	public String getToken();
		
}
