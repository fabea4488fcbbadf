package com.torlevio.forum.rpc.transport;

import org.apache.ws.commons.util.NamespaceContextImpl;
import org.apache.xmlrpc.XmlParserListener;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcTransport;
import org.apache.xmlrpc.client.XmlRpcTransportFactoryImpl;
import org.apache.xmlrpc.common.TypeFactoryImpl;
import org.apache.xmlrpc.common.XmlRpcStreamConfig;
import org.apache.xmlrpc.parser.MapParser;
import org.apache.xmlrpc.parser.TypeParser;

/**
 * Makes HttpTransports for the client, and gives the client a reply parser that reports each
 * struct it completes to the parser listener of the request being read on that thread.
 */
public class HttpTransportFactory extends XmlRpcTransportFactoryImpl {

	static final ThreadLocal<XmlParserListener> PARSER_LISTENER = new ThreadLocal<XmlParserListener>();

	public HttpTransportFactory(XmlRpcClient client) {
		super(client);
		client.setTypeFactory(new TypeFactoryImpl(client) {
			@Override
			public TypeParser getParser(XmlRpcStreamConfig config, NamespaceContextImpl context, String uri, String localName) {
				if ("".equals(uri) && "struct".equals(localName)) {
					return new MapParser(config, context, this) {
						@Override
						public void setResult(Object result) {
							super.setResult(result);
							XmlParserListener listener = PARSER_LISTENER.get();
							if (listener != null) {
								listener.onParse(result);
							}
						}
					};
				}
				return super.getParser(config, context, uri, localName);
			}
		});
	}

	public XmlRpcTransport getTransport() {
		return new HttpTransport(getClient());
	}
}
