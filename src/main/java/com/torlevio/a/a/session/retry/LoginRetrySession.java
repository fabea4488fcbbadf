/*
 * Adds automatic re-login to the XML-RPC session. After each HTTP response it reads the
 * Mobiquo_is_login header. When the server reports a logged-out state for a method that needs a
 * login and a user is stored, it throws SessionExpiredException. send checks whether a failed
 * response's payload is that exception; if so, it logs the stored user in again and, when that
 * succeeds, repeats the original call once.
 */
package com.torlevio.a.a.session.retry;

import com.torlevio.forum.api.ApiCall;
import com.torlevio.forum.api.LoginRequest;
import com.torlevio.a.a.session.Session;
import com.torlevio.a.a.session.xmlrpc.XmlRpcSession;
import com.torlevio.forum.core.config.Forum;
import com.torlevio.forum.model.impl.LoginResultImpl;
import com.torlevio.forum.rpc.result.Response;

import java.net.HttpURLConnection;

import org.apache.xmlrpc.XmlRpcRequest;

public class LoginRetrySession extends XmlRpcSession implements Session {

	final String expiredMessage ;
	
	public LoginRetrySession(Forum forum){
		super(forum);
		expiredMessage = "Session Expired. Attempt to auto login also failed. You can manually login again or continue browsing the forum as guest" ;
	}
	
	// Responsible for implementing auto login. 
	private boolean tryReLogin(LoginRequest user){
		boolean success = false;
		if (user != null){
			// Calls the parent directly so the login itself is neither retried nor cached.
			Response re = super.send(user);
			if (re.isSuccess()) {
				LoginResultImpl result = new LoginResultImpl(re.getData());
				if (result.isSuccess()){
					success = true;
				}else{
					// forget the user when re-login fails. 
					setUser(null);
				}
			}
		}
		return success;
	}
	
	private boolean isLoginExempt(String methodName){
		return (isAnonymousMethod(methodName) || "logout_user".equalsIgnoreCase(methodName) );
	}
	
	@Override
	public Response send(ApiCall call) {
		Response response = super.send(call);
		if ((!response.isSuccess())){
			// Only one retry is made, and the second response is returned whether or not it
			// succeeds.
			if (response.getPayload() instanceof SessionExpiredException && tryReLogin(getUser())){
				response = super.send(call);
		    }
		}
		return response;
	}
	
	@Override
	public void onHttpResponse(XmlRpcRequest request, HttpURLConnection conn) {
		super.onHttpResponse(request, conn);
		String isLogin = conn.getHeaderField("Mobiquo_is_login");
		// Example: a header value of "FALSE" on a non-exempt method with a stored user throws. The
		// same header on logout_user, or with no stored user, does not.
		if (isLogin != null && "false".equalsIgnoreCase(isLogin) && !isLoginExempt(request.getMethodName()) && getUser() != null){
		        throw new SessionExpiredException(expiredMessage);
		}
    }
	
	
}
