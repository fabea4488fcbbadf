/*
 * Sends each ApiCall as an Apache XML-RPC request named by the call's key and carrying its params.
 * The session registers itself as the HTTP listener so it can attach and collect cookies around
 * every exchange. The client is built in the constructor from the forum URL, with a 30 s connect
 * timeout and a 60 s reply timeout. Any failure during execution comes back as a failed Response
 * instead of propagating. The session also holds the current login request, an in-memory
 * MapStorage and one cookie map that is shared by every request.
 */
package com.torlevio.a.a.session.xmlrpc;

import com.torlevio.forum.api.ApiCall;
import com.torlevio.forum.api.LoginRequest;
import com.torlevio.a.a.session.Session;
import com.torlevio.forum.core.config.Forum;
import com.torlevio.net.error.WrappedException;
import com.torlevio.forum.model.Storage;
import com.torlevio.forum.model.impl.MapStorage;
import com.torlevio.forum.rpc.error.ForumException;
import com.torlevio.forum.rpc.result.Response;
import com.torlevio.forum.rpc.transport.HttpTransportFactory;
import com.torlevio.forum.rpc.transport.cookie.CookieUtil;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.apache.xmlrpc.XmlHttpListener;
import org.apache.xmlrpc.XmlRpcRequest;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;
import org.apache.xmlrpc.client.XmlRpcClientRequestImpl;

/**
 * Sends {@link ApiCall}s over xml-rpc.
 * 
 * Requests and responses are intercepted to handle cookies
 * with {@link CookieUtil}. Cookies are not sent for the
 * methods accepted by {@link #isAnonymousMethod(String)}
 * and are not read from get_config responses.
 * 
 * Auto-login on a logged out session is left to
 * LoginRetrySession.
 */
public class XmlRpcSession implements Session, XmlHttpListener {

	XmlRpcClient client;
	
	XmlRpcClientConfigImpl clientConfig;
	
	//cookies at http layer.
	HashMap cookies = new HashMap();  
	
	/**
	 * Null means not logged in; isLoggedIn and getToken both rely on this.
	 */
	LoginRequest user;
	
	Forum forumConfig;
	
	Storage store ;
	
	public XmlRpcSession(Forum forum){
		forumConfig = forum;
		// A malformed URL surfaces from the constructor as an unchecked WrappedException, so no
		// session exists without a configured client.
		try {
					configure();
				} catch (ForumException e) {
					throw new WrappedException(e);
				}
		store = new MapStorage();
	}
	
	
	public Response send(ApiCall call) {
		// The call's key becomes the XML-RPC method name, which the HTTP listener callbacks
		// compare against.
		XmlRpcClientRequestImpl request = new XmlRpcClientRequestImpl(clientConfig, call.getKey(), call.getParams());
		request.setHttpListener(this);
		request.setParserListener(call.getParserListener());
		Response response;
		try{
			Object result = client.execute(request);
			response = new Response(result);
		}catch(Throwable t){
			response = new Response(t);
		}
		return response;
		
	}

	public Forum getSettings() {
		return forumConfig;
	}

	public void setUser(LoginRequest user) {
		if (user!= null ){
			// Keeps a new LoginRequest built from the argument rather than the caller's instance.
			this.user = new LoginRequest(user);
		}else{
			this.user = null;
		}
	}

	/**
	 * Matching ignores case. LoginRetrySession also exempts these methods from its expiry check.
	 */
	protected boolean isAnonymousMethod(String methodName){
		return (methodName.equalsIgnoreCase("get_config") 
				|| methodName.equalsIgnoreCase("login") 
				|| methodName.equalsIgnoreCase("authorize_user"));
	}
	
	public Storage getStore() {
		return store;
	}
	
	public HashMap getCookies() {
		return cookies;
	}
	
	public boolean isLoggedIn(){
		return getUser() != null;
	}
	
	public String getToken(){
		// Null when no user is stored.
		return isLoggedIn() ? user.getToken() : null;
	}
	
	/**
	 * Calling this again replaces both the config and the client, built from the forum's current
	 * URL.
	 */
	public void configure() throws ForumException {
		clientConfig = new XmlRpcClientConfigImpl();
		try {
			clientConfig.setServerURL(new URL(forumConfig.getUrl()));
		} catch (MalformedURLException e) {
			throw new ForumException("Forum URL is not valid. Please check the format", e);
		}
		clientConfig.setConnectionTimeout(30000);
		clientConfig.setReplyTimeout(60000);
		client = new XmlRpcClient();
		client.setTransportFactory(new HttpTransportFactory(client));
		client.setConfig(clientConfig);
	}

	protected LoginRequest getUser() {
		return user;
	}
	
	public void onHttpRequest(XmlRpcRequest request, HttpURLConnection conn) {
		synchronized (cookies) {
			// The header is only added once at least one cookie has been collected. Locking the
			// map keeps header building from overlapping a concurrent readCookies.
			if (cookies.size() > 0 && !isAnonymousMethod(request.getMethodName())) {
				conn.setRequestProperty("Cookie", CookieUtil.toHeader(cookies));
			}
		}
	}

	public void onHttpResponse(XmlRpcRequest request, HttpURLConnection conn) {
		// Every other method's response, including login, merges its cookies into the shared map
		// under the same lock used when sending.
		if (!"get_config".equalsIgnoreCase(request.getMethodName())){
		   synchronized (cookies) {
		      CookieUtil.readCookies(conn, cookies);
		   }
		}
	}


}
