/*
 * Stores saved forums in one SQLite table, MYFORUM, keyed by forum name, and maps rows to and from
 * ReaderForum objects through ContentValues. Reads select eight columns and pass each row through
 * toForum. Writes build their values with toValues or go straight to insert and delete. The schema
 * is version 1, and onUpgrade drops the table and creates it again, which discards every stored
 * row.
 */
package com.torlevio.forumreader.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torlevio.forumreader.model.ReaderForum;
import com.torlevio.forumreader.model.impl.ForumImpl;

import java.util.ArrayList;

public class ForumDatabaseHelper extends SQLiteOpenHelper {
    private Context context = null;

    public ForumDatabaseHelper(Context context, String dbName) {
        // Version 1 is recorded in the database file, and opening a file with a lower version runs
        // onUpgrade.
        super(context, dbName, null, 1);
        this.context = context;
    }

    /**
     * ADULT and ALLOWREGISTER are unboxed directly, so a missing or null value there throws; any
     * stored value above zero reads as true.
     */
    private ReaderForum toForum(ContentValues values) {
        ForumImpl forum = new ForumImpl();
        forum.setName(values.getAsString("NAME"));
        forum.setUrl(values.getAsString("URL"));
        forum.setDescription(values.getAsString("DESCRIPTION"));
        forum.setLogoUrl(values.getAsString("LOGO"));
        forum.setLanguage(values.getAsString("LANGUAGE"));
        forum.setMobiquoDir(values.getAsString("MOBIQUODIR"));
        forum.setAdult(values.getAsInteger("ADULT").intValue() > 0);
        forum.setAllowRegister(values.getAsInteger("ALLOWREGISTER").intValue() > 0);
        return forum;
    }

    private ContentValues toValues(ReaderForum forum) {
        ContentValues values = new ContentValues();
        values.put("NAME", forum.getName());
        values.put("URL", forum.getUrl());
        values.put("DESCRIPTION", forum.getDescription());
        values.put("LOGO", forum.getLogoUrl());
        values.put("LANGUAGE", forum.getLanguage());
        values.put("MOBIQUODIR", forum.getMobiquoDir());
        // Booleans are stored as 1 or 0, which matches the test for values above zero in toForum.
        values.put("ADULT", Integer.valueOf(forum.isAdult() ? 1 : 0));
        values.put("ALLOWREGISTER", Integer.valueOf(forum.isAllowRegister() ? 1 : 0));
        return values;
    }

    /**
     * Returns the first matching row, or null if there is none; NAME is the primary key, so at
     * most one row can match.
     */
    public ReaderForum findForum(String name) {
        SQLiteDatabase db = getReadableDatabase();
        ReaderForum forum = null;
        String queryStr = "SELECT NAME, URL, DESCRIPTION, LOGO, LANGUAGE, MOBIQUODIR, ADULT, ALLOWREGISTER FROM MYFORUM WHERE NAME = ?";
        String[] selectionArgs = new String[]{name};
        // The name is bound as a query parameter, not concatenated into the SQL.
        Cursor cursor = db.rawQuery(queryStr, selectionArgs);
        if (cursor.moveToFirst()) {
            ContentValues values = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, values);
            forum = toForum(values);
        }
        cursor.close();
        return forum;
    }

    public void insertForum(ReaderForum forum) {
        ContentValues forumValues = toValues(forum);
        // insert returns -1 instead of throwing on a constraint failure, so a duplicate name or a
        // null URL, LOGO or MOBIQUODIR leaves the table unchanged without any error.
        getWritableDatabase().insert("MYFORUM", null, forumValues);
    }

    public ReaderForum[] getAllForums() {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<ReaderForum> list = new ArrayList<>();
        String queryStr = "SELECT NAME, URL, DESCRIPTION, LOGO, LANGUAGE, MOBIQUODIR, ADULT, ALLOWREGISTER FROM MYFORUM";
        Cursor cursor = db.rawQuery(queryStr, null);
        if (cursor.moveToFirst()) {
            ContentValues values = new ContentValues();
            // A single ContentValues is reused and cleared after each row, so no value from a
            // previous row carries over.
            do {
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                list.add(toForum(values));
                values.clear();
            } while (cursor.moveToNext());
        }
        cursor.close();
        // An empty table gives an empty array, not null.
        return list.toArray(new ReaderForum[0]);
    }

    public void deleteForum(String name) {
        // Deleting a name that is not stored affects no rows and does not fail.
        getWritableDatabase().delete("MYFORUM", "NAME = ?", new String[]{name});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // USERNAME and USERPASS are created here, but this class never reads or writes them.
        db.execSQL("CREATE TABLE MYFORUM (NAME TEXT PRIMARY KEY NOT NULL, URL TEXT NOT NULL, DESCRIPTION TEXT, LOGO TEXT NOT NULL, LANGUAGE TEXT, MOBIQUODIR TEXT NOT NULL, ADULT INT, ALLOWREGISTER INT, USERNAME TEXT, USERPASS TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        db.execSQL("DROP TABLE IF EXISTS MYFORUM");
        onCreate(db);
    }
}
