/*
 * X509 trust manager whose client and server checks return without throwing for any chain, and
 * which reports null accepted issuers.
 */
package com.torlevio.a.a.session.xmlrpc;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class TrustAllCertificates implements X509TrustManager {
  public void checkClientTrusted(X509Certificate[] cert, String authType) {}
 public void checkServerTrusted(X509Certificate[] cert, String authType) {}
 public X509Certificate[] getAcceptedIssuers() {
     return null;
 }
}
