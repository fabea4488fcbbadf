/*
 * Lets each request's own listeners watch its HTTP exchange. sendRequest keeps the request and
 * puts its parser listener in HttpTransportFactory's thread-local for the struct parser;
 * writeRequest and getInputStream then show the HTTP listener the connection before the body is
 * written and after the reply stream opens.
 */
package com.torlevio.forum.rpc.transport;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.apache.xmlrpc.XmlHttpListener;
import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.XmlRpcRequest;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientRequestImpl;
import org.apache.xmlrpc.client.XmlRpcSunHttpTransport;
import org.xml.sax.SAXException;

/**
 * HTTP transport that shows its request's XmlHttpListener the connection before the request is
 * written and again once the reply headers are in.
 */
class HttpTransport extends XmlRpcSunHttpTransport {

	/**
	 * Set by sendRequest and read by the two hooks, which run within that call.
	 */
	XmlRpcClientRequestImpl request;

	HttpTransport(XmlRpcClient client) {
		super(client);
	}

	@Override
	public Object sendRequest(XmlRpcRequest xmlRpcRequest) throws XmlRpcException {
		request = (XmlRpcClientRequestImpl) xmlRpcRequest;
		HttpTransportFactory.PARSER_LISTENER.set(request.getParserListener());
		try {
			return super.sendRequest(xmlRpcRequest);
		} finally {
			// Cleared even when sending fails, so a later request on this thread never reports to
			// this one's parser listener.
			HttpTransportFactory.PARSER_LISTENER.remove();
		}
	}

	@Override
	protected void writeRequest(ReqWriter writer) throws IOException, XmlRpcException, SAXException {
		XmlHttpListener listener = request.getHttpListener();
		if (listener != null) {
			listener.onHttpRequest(request, (HttpURLConnection) getURLConnection());
		}
		super.writeRequest(writer);
	}

	@Override
	protected InputStream getInputStream() throws XmlRpcException {
		InputStream in = super.getInputStream();
		XmlHttpListener listener = request.getHttpListener();
		if (listener != null) {
			listener.onHttpResponse(request, (HttpURLConnection) getURLConnection());
		}
		return in;
	}
}
