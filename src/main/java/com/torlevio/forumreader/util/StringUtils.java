/*
 * Static text helpers: compact counts with K, M or B suffixes, a bounded substring replacement,
 * optional upper-casing driven by a forum session setting, a shared Roboto typeface and a post
 * signature.
 */
package com.torlevio.forumreader.util;

import android.graphics.Typeface;
import android.widget.TextView;

import com.torlevio.forum.SessionManager;
import com.torlevio.a.a.session.Session;

import java.util.Locale;

public class StringUtils {
	/**
	 * Divisors are checked largest first, so the biggest suffix that fits wins; the two arrays are
	 * matched by index.
	 */
	static int[] countDivisors = new int[] { 1000000000, 1000000, 1000 };
	static String[] countSuffixes = new String[] { "B", "M", "K" };

	/**
	 * Truncates rather than rounds: 1500000 gives "1M", 999 stays "999", and negative counts are
	 * never shortened.
	 */
	public static String formatCount(int count) {
		for (int i = 0; i < countDivisors.length; i++) {
			if (count >= countDivisors[i]) {
				return Integer.toString(count / countDivisors[i]) + countSuffixes[i];
			}
		}
		return Integer.toString(count);
	}

	
	/**
	 * Returns "" for null or empty text. The text is upper-cased with the English locale only when
	 * the forum's session token equals "1". Any exception during the session lookup leaves the
	 * text unchanged.
	 */
	public static String uppercaseIfFlagged(String forumName, String text) {
		if (text == null || text.length() == 0) return "";
		try {
			Session session = SessionManager.getSession(forumName);
			if (session != null) {
				String token = session.getSettings().getToken();
				if ((token != null) && token.equals("1")) {
					return text.toUpperCase(Locale.ENGLISH);
				}
			}
		} catch (Throwable e) {
		}
		return text;
	}
	

	public static String replaceAll(String inputString, String substr, String replaceStr) {
		return replaceUpTo(inputString, substr, replaceStr, -1);
	}

	/**
	 * Replaces at most max occurrences, scanning left to right and never re-examining replaced
	 * text; a negative max means no limit. Example: "aXbXc" with "X" replaced by "--" and max 1
	 * gives "a--bXc".
	 */
	public static String replaceUpTo(String inputString, String substr, String replaceStr, int max) {
		if (isEmpty(inputString) || isEmpty(substr) || replaceStr == null || max == 0)
			return inputString;

		int sCount = inputString.indexOf(substr, 0);
		if (sCount != -1) {
			final int substringLength = substr.length();
			// Extra capacity per replacement; it is zero when the replacement is shorter, since
			// the output then never outgrows the input.
			int replaceCharCount = replaceStr.length() - substringLength;
			if (replaceCharCount < 0)
				replaceCharCount = 0;

			// Only used to size the buffer; max itself still bounds the replacements
			int expectedReplacements = max;
			if (expectedReplacements < 0)
				expectedReplacements = 16;
			else if (expectedReplacements > 64)
				expectedReplacements = 64;

			StringBuffer outBuffer = new StringBuffer(inputString.length() + replaceCharCount * expectedReplacements);

			int startIndex = 0;
			while (sCount != -1) {
				outBuffer.append(inputString.substring(startIndex, sCount)).append(replaceStr);
				startIndex = sCount + substringLength;
				if (--max == 0)
					break;

				sCount = inputString.indexOf(substr, startIndex);
			}

			inputString = outBuffer.append(inputString.substring(startIndex)).toString();
		}

		return inputString;
	}

	static Typeface robotoFont = null;

	public static void applyRobotoFont(TextView textView) {
		if (textView == null) return;
		// Loaded once from assets and shared by all callers; later calls reuse it.
		if (robotoFont == null) {
			robotoFont = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/Roboto-Regular.ttf");
		}
		if (robotoFont != null) {
			textView.setTypeface(robotoFont);
		}
	}

	public static boolean isEmpty(String s) {
		return (s == null || s.length() == 0);
	}

	static String signature = "Sent using Android ForumReader app";

	/**
	 * Null stays null; otherwise two platform line separators go before the signature.
	 */
	public static String appendSignature(String message) {
		if (message != null) {
			message = message + System.getProperty("line.separator") + System.getProperty("line.separator") + signature;
		}
		return message;
	}
}
