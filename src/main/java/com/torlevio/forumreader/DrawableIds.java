/*
 * Holds drawable resource ids copied from R into static fields.
 */
package com.torlevio.forumreader;

public final class DrawableIds {
    public static int directory;
    public static int forums;

    static {
        directory = R.drawable.directory;
        forums = R.drawable.forums;
    }
}
