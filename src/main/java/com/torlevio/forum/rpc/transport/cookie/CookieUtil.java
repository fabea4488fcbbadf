package com.torlevio.forum.rpc.transport.cookie;

import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the cookies a forum sets, by name, and writes them back as one Cookie header.
 */
public class CookieUtil {

	public static void readCookies(HttpURLConnection conn, Map cookies) {
		for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
			if (header.getKey() != null && header.getKey().equalsIgnoreCase("Set-Cookie")) {
				for (String cookie : header.getValue()) {
					// only name=value counts; attributes such as Path follow the first ';'
					String pair = cookie.split(";", 2)[0];
					int eq = pair.indexOf('=');
					if (eq > 0) {
						cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
					}
				}
			}
		}
	}

	public static String toHeader(Map cookies) {
		StringBuilder header = new StringBuilder();
		for (Iterator it = cookies.entrySet().iterator(); it.hasNext();) {
			Map.Entry cookie = (Map.Entry) it.next();
			header.append(cookie.getKey()).append('=').append(cookie.getValue());
			if (it.hasNext()) {
				header.append("; ");
			}
		}
		return header.toString();
	}
}
