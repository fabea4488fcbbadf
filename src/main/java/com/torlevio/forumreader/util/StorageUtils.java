/*
 * Picks the app's image and data directories, on external storage when it is mounted and in the
 * cache directory otherwise, creating them if absent. Also closes streams while ignoring errors.
 */
package com.torlevio.forumreader.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageUtils {
    public static File getImagesDir(Context context) {
        File dest = null;
        // Checked on each call, so a change in mount state between calls gives a different
        // directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dest = new File(Environment.getExternalStorageDirectory(), "forumreader/images");
        } else {
            dest = new File(context.getCacheDir(), "forumreader/images");
        }
        if (!dest.exists()) {
            // The result of mkdirs is not checked; the returned File may not exist if creation
            // failed.
            dest.mkdirs();
        }
        return dest;
    }

    public static File getDataDir(Context context) {
        File dest = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dest = new File(Environment.getExternalStorageDirectory(), "forumreader/data");
        } else {
            dest = new File(context.getCacheDir(), "forumreader/data");
        }
        // DatabaseInstaller and ForumDatabase each call this separately and reach the same file
        // only while the mount state holds.
        if (!dest.exists()) {
            dest.mkdirs();
        }
        return dest;
    }

    /**
     * A null stream is skipped, and any error from close is discarded.
     */
    public static void closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (Throwable t) {

            }
        }
    }

    /**
     * Same as the InputStream version: null is skipped and close errors are dropped.
     */
    public static void closeQuietly(OutputStream os) {
        if (os != null) {
            try {
                os.close();
            } catch (Throwable t) {

            }
        }
    }
}
