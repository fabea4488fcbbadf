/*
 * Hostname verifier whose verify returns true for every hostname and session.
 */
package com.torlevio.a.a.session.xmlrpc;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class AllowAllHostnames implements HostnameVerifier {
	  public boolean verify(String hostname, SSLSession session) {
		      return true;
	  }
}
