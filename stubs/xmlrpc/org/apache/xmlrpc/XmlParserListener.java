/*
 * Stand-in for a piece of a modified Apache XML-RPC client that this app was written against and
 * that no registry serves. Apache XML-RPC 3.1.3 does the rest; only what the app calls is here.
 */
package org.apache.xmlrpc;

/**
 * Told of each value the reply parser completes while a reply is still being read.
 */
public interface XmlParserListener {

	void onParse(Object o);
}
