/*
 * Process-wide access to the forum directory. init must run once with a Context before
 * getInstance, and later init calls keep the first instance. Lookups go to a ForumDatabase over
 * FILE_NAME.
 */
package com.torlevio.forumreader.directory;

import android.content.Context;

import com.torlevio.api.entity.forum.Forum;

public class ForumDirectory {
    private static ForumDirectory instance = null;
    /**
     * DatabaseInstaller uses this same name to build the file it installs.
     */
    public static String FILE_NAME = "forums.db";

    private Context context = null;
    private ForumSource source = null;

    private ForumDirectory(Context context) {
        this.context = context;
        this.source = new ForumDatabase(context, FILE_NAME);
    }

    /**
     * Not synchronized; it throws IllegalStateException until init has run.
     */
    public static ForumDirectory getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ForumDirectory is not initialized");
        } else
            return instance;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ForumDirectory(context);
        }
    }

    public Forum findForum(String name) {
        Forum[] forums = source.findByName(name, 1);
        // Only the first match is requested; null means no forum has that exact name.
        return forums.length > 0 ? forums[0] : null;
    }

    public Forum[] search(String query, int maxResults) {
        // Surrounding spaces are trimmed before the LIKE search; a null query throws here.
        return source.search(query.trim(), maxResults);
    }
}
