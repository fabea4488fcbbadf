/*
 * Reads forum records from a read-only SQLite file and turns each row into a BasicForum. search
 * and findByName build SQL text with single quotes doubled and pass it to queryForums. rowToForum
 * maps the columns by position and expands shorthand markers in the two image URL columns. The
 * connection opens on the first query and reopens if something closed it, guarded by this
 * instance's monitor. A query error is printed, and the rows read before it, possibly none, are
 * still returned.
 */
package com.torlevio.forumreader.directory;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torlevio.api.entity.forum.Forum;
import com.torlevio.api.entity.forum.impl.BasicForum;
import com.torlevio.forumreader.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ForumDatabase implements ForumSource {

    private Context context = null;
    String path = null;
    /**
     * Cached connection; null until getDatabase first runs.
     */
    SQLiteDatabase database = null;

    public ForumDatabase(Context context, String fileName) {
        this.context = context;
        this.path = new File(StorageUtils.getDataDir(context), fileName).getPath();
    }

    /**
     * Positions 0 to 6 are taken to be id, name, url, logo, icon, description and category in that
     * order. A null or non-numeric id makes parseInt throw, and queryForums catches that and stops
     * reading rows.
     */
    private Forum rowToForum(Cursor cursor) {
        BasicForum forum = new BasicForum();
        forum.setId(Integer.parseInt(cursor.getString(0)));
        forum.setName(cursor.getString(1));
        forum.setUrl(cursor.getString(2));
        forum.setLogoUrl(fixImageUrls(cursor.getString(3)));
        forum.setIconUrl(fixImageUrls(cursor.getString(4)));
        forum.setDescription(cursor.getString(5));
        forum.setCategory(cursor.getString(6));
        return forum;
    }

    // Expands the shorthand markers stored in the database into full URL parts
    private String fixImageUrls(String url) {
        // Concatenation turns a null column into the text "null", so the contains calls below
        // never see null.
        String fixedUrl = "" + url;

        // For example "ab|" becomes "ab-90x90.png". None of the replacement texts holds a marker,
        // so the order of the four steps does not change the result.
        if (fixedUrl.contains("|"))
            fixedUrl = fixedUrl.replaceAll("\\|", "-90x90.png");
        if (fixedUrl.contains(">"))
            fixedUrl = fixedUrl.replaceAll(">", "mobiquo");
        if (fixedUrl.contains("^"))
            fixedUrl = fixedUrl.replaceAll("\\^", "http://s2.logos.tapatalk.com/");
        if (fixedUrl.contains("<"))
            fixedUrl = fixedUrl.replaceAll("<", "http://logos.tapatalk.com/");

        return fixedUrl;
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private String escapeQuotes(String value) {
        // For example O'Brien becomes O''Brien. A null value stays null and is later concatenated
        // as the word null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * For names {"a","b"} on column name this gives: name LIKE '%a%' OR name LIKE '%b%'. Percent
     * and underscore characters inside a name keep their wildcard meaning.
     */
    private String buildLikeClause(String column, String[] names) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < names.length; i++) {
            sb.append(column + " LIKE '%" + escapeQuotes(names[i]) + "%'");
            if (i < names.length - 1)
                sb.append(" OR ");
        }
        return sb.toString();
    }

    private Forum[] searchByNames(String[] names, int limit) {
        // The limit is appended as a plain integer; in SQLite a negative LIMIT means no limit.
        String sql = "SELECT * FROM forum WHERE " + buildLikeClause("name", names) + " LIMIT " + limit;
        return queryForums(sql);
    }

    private Forum[] queryForums(String sql) {
        List<Forum> forums = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery(sql, null);
            // moveToFirst is false for an empty result, which leaves an empty array.
            if (cursor.moveToFirst()) {
                do {
                    Forum forum = rowToForum(cursor);
                    forums.add(forum);
                } while (cursor.moveToNext());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return forums.toArray(new Forum[] {});
    }

    /**
     * Holds this instance's monitor so that two threads cannot both open a connection and
     * overwrite each other.
     */
    SQLiteDatabase getDatabase() {
        synchronized (this) {
            if (database != null && database.isOpen() == false)
                database = null;
            if (database == null)
                database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);

            return database;
        }
    }

    @Override
    public Forum[] search(String query, int maxResults) {
        return searchByNames(new String[] { query }, maxResults);
    }

    @Override
    public Forum[] findByName(String name, int limit) {
        // Exact equality rather than LIKE, so a partial name finds nothing.
        return queryForums("SELECT * FROM forum WHERE NAME = '" + escapeQuotes(name) + "' LIMIT " + limit);
    }
}
