/*
 * Keeps a SQLite database file in the data directory at a required schema version. readVersion
 * opens the file read-only and reads its SQLite user version. When that differs, ensureInstalled
 * deletes the file and copyFromRaw unpacks a fresh copy from a zipped raw resource. exists,
 * readVersion and copyFromRaw each hold one static lock, shared by every instance, so a copy and a
 * version read never touch the file at the same time. The path is fixed at construction from the
 * data directory and the same FILE_NAME that ForumDirectory hands to ForumDatabase.
 */
package com.torlevio.forumreader.directory;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torlevio.forumreader.RawResources;
import com.torlevio.forumreader.util.StorageUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DatabaseInstaller {
    /**
     * The file's SQLite user version must equal this. Any other value, including -1 from a failed
     * read, leads ensureInstalled to reinstall.
     */
    private final int requiredVersion = 1;
    /**
     * Static, so every installer shares it, not just one instance.
     */
    private static Object LOCK = new Object();
    File dbFile = null;
    private Context context = null;

    public DatabaseInstaller(Context context) {
        this.context = context;
        dbFile = new File(StorageUtils.getDataDir(context), ForumDirectory.FILE_NAME);
    }

    public boolean exists() {
        synchronized (LOCK) {
            return dbFile.exists();
        }
    }

    public boolean isVersionCurrent() {
        return readVersion() == requiredVersion;
    }

    /**
     * A missing file cannot be opened, so readVersion returns -1 and the install runs. The result
     * is true when the version already matches; otherwise it is whatever copyFromRaw reports.
     */
    public boolean ensureInstalled() {
        if (!isVersionCurrent()) {
            // The return value of delete is not checked; the FileOutputStream in copyFromRaw
            // truncates any file still present.
            dbFile.delete();
            return copyFromRaw();
        }
        return true;
    }

    // Returns -1 when the database cannot be opened or read
    public int readVersion() {
        synchronized (LOCK) {
            SQLiteDatabase database = null;
            try {
                // Read-only mode does not create a file, so a missing file throws here. Every
                // Throwable is swallowed and control falls through to return -1.
                database = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                return database.getVersion();
            } catch (Throwable t) {

            } finally {
                // Runs after the version has been read for the return, so the handle is released
                // on success and on failure.
                if (database != null)
                    database.close();
            }
        }
        return -1;
    }

    // Unpacks the first entry of the zipped raw resource into the database file
    public boolean copyFromRaw() {
        synchronized (LOCK) {
            boolean copiedSuccess = false;
            InputStream is = null;
            OutputStream os = null;
            try {
                is = context.getResources().openRawResource(RawResources.directory);
                BufferedInputStream bis = new BufferedInputStream(is);
                ZipInputStream zis = new ZipInputStream(bis);
                // Only the first zip entry is read and any later entries are ignored. An archive
                // with no entries writes nothing and returns false.
                ZipEntry ze = zis.getNextEntry();

                byte[] buffer = new byte[8192];
                int count;

                if (ze != null) {
                    os = new FileOutputStream(dbFile.getPath());
                    BufferedOutputStream bos = new BufferedOutputStream(os);
                    while ((count = zis.read(buffer)) != -1) {
                        bos.write(buffer, 0, count);
                    }
                    // Closing the buffered stream flushes its last bytes, which is why the success
                    // flag is set only after this.
                    bos.close();
                    zis.close();
                    copiedSuccess = true;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                // Closes the raw streams on every path, including when an exception skipped the
                // close calls above.
                StorageUtils.closeQuietly(is);
                StorageUtils.closeQuietly(os);
            }
            return copiedSuccess;
        }

    }
}
