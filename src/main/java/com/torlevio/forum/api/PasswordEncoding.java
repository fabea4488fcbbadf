package com.torlevio.forum.api;

/**
 * How the password travels: as typed, or as the hex digest the forum's config asks for.
 */
public enum PasswordEncoding {
	PLAIN(null), MD5("MD5"), SHA1("SHA-1");

	final String algorithm;

	PasswordEncoding(String algorithm) {
		this.algorithm = algorithm;
	}

	String encode(String password) {
		if (algorithm == null) {
			return password;
		}
		try {
			byte[] digest = java.security.MessageDigest.getInstance(algorithm).digest(ListenableTask.toBytes(password));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
