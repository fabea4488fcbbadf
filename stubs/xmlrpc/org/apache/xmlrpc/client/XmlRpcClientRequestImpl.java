/*
 * Stand-in for the modified Apache XML-RPC client's request class, which adds the listener
 * setters to Apache XML-RPC 3.1.3's class of the same name (which it replaces on the class path).
 */
package org.apache.xmlrpc.client;

import org.apache.xmlrpc.XmlHttpListener;
import org.apache.xmlrpc.XmlParserListener;
import org.apache.xmlrpc.XmlRpcRequest;
import org.apache.xmlrpc.XmlRpcRequestConfig;

/**
 * A request with the listeners the transport tells of its HTTP exchange and of parsed values.
 */
public class XmlRpcClientRequestImpl implements XmlRpcRequest {

	private final XmlRpcRequestConfig config;

	private final String methodName;

	private final Object[] params;

	private XmlHttpListener httpListener;

	private XmlParserListener parserListener;

	public XmlRpcClientRequestImpl(XmlRpcRequestConfig config, String methodName, Object[] params) {
		this.config = config;
		this.methodName = methodName;
		this.params = params == null ? new Object[0] : params;
	}

	public String getMethodName() {
		return methodName;
	}

	public int getParameterCount() {
		return params.length;
	}

	public Object getParameter(int index) {
		return params[index];
	}

	public XmlRpcRequestConfig getConfig() {
		return config;
	}

	public XmlHttpListener getHttpListener() {
		return httpListener;
	}

	public void setHttpListener(XmlHttpListener httpListener) {
		this.httpListener = httpListener;
	}

	public XmlParserListener getParserListener() {
		return parserListener;
	}

	public void setParserListener(XmlParserListener parserListener) {
		this.parserListener = parserListener;
	}
}
