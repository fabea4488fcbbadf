package com.torlevio.forum.api;

import com.torlevio.a.a.session.Session;
import com.torlevio.forum.rpc.result.Response;

import org.apache.xmlrpc.XmlParserListener;

/**
 * One call of the forum API: the XML-RPC method named by getKey, sent with getParams.
 */
public interface ApiCall {

	String getKey();

	Object[] getParams();

	XmlParserListener getParserListener();

	ChainListener getListener();

	/**
	 * Sends the call through the session it was given with setSession.
	 */
	void execute();

	void execute(Session session);

	Response getResponse();

	boolean isSuccessful();

	Throwable getError();
}
