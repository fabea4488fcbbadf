/*
 * Stand-in for a piece of a modified Apache XML-RPC client that this app was written against and
 * that no registry serves. Apache XML-RPC 3.1.3 does the rest; only what the app calls is here.
 */
package org.apache.xmlrpc;

import java.net.HttpURLConnection;

/**
 * Sees a request's HTTP connection before the request is sent and after the reply headers came.
 */
public interface XmlHttpListener {

	void onHttpRequest(XmlRpcRequest request, HttpURLConnection conn);

	void onHttpResponse(XmlRpcRequest request, HttpURLConnection conn);
}
