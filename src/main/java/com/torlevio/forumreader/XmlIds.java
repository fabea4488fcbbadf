/*
 * Exposes the preference screen XML resource id from R.
 */
package com.torlevio.forumreader;

public final class XmlIds {
    public static int pref_general = R.xml.pref_general;
}
