/*
 * Process-wide registry of forums that puts an in-memory map, keyed by name, in front of the
 * SQLite helper. init must run before getInstance, which otherwise throws. Lookups check the map
 * first and then the database, but forums loaded from the database are not added to the map; only
 * cacheForum adds entries. Saving and listing go straight to the database.
 */
package com.torlevio.forumreader.storage;

import android.content.Context;

import com.torlevio.forumapi.source.ForumSource;
import com.torlevio.forumreader.model.ReaderForum;

import java.util.HashMap;

public class ForumManager implements ForumSource {
    private static ForumManager instance = null;
    private Context context = null;
    private HashMap forums = new HashMap();
    ForumDatabaseHelper database = null;

    private ForumManager(Context context) {
        this.context = context;
        this.database = new ForumDatabaseHelper(context, "myforums.db");
    }

    public static ForumManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MyForumManager is not initialized");
        }
        return instance;
    }

    /**
     * Synchronized, so concurrent first calls create only one instance; later calls keep the first
     * context.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ForumManager(context);
        }
    }

    @Override
    public ReaderForum findForum(String name) {
        return getForum(name);
    }

    public void cacheForum(ReaderForum forum) {
        this.forums.put(forum.getName(), forum);
    }

    public ReaderForum getForum(String name) {
        // A cached entry takes precedence over the database, so a forum passed to cacheForum is
        // returned even if the stored row differs.
        return this.forums.containsKey(name) ? (ReaderForum) this.forums.get(name) : loadForum(name);
    }

    public void saveForum(ReaderForum forum) {
        // Writes only the database row; any earlier cached entry for this name stays in the map.
        this.database.insertForum(forum);
    }

    public ReaderForum[] getAllForums() {
        return this.database.getAllForums();
    }

    public ReaderForum loadForum(String name) {
        return this.database.findForum(name);
    }

    /**
     * The database row and any entry put by cacheForum are removed.
     */
    public void deleteForum(String name) {
        this.database.deleteForum(name);
        this.forums.remove(name);
    }
}
