/*
 * Starts the app under Robolectric and checks the installed forum directory database and the My
 * Forums screen. The first test reads the directory file's schema version from the data directory.
 * It then opens My Forums while nothing is saved, saves a forum, and expects the forum to be
 * listed both after a pause and resume of the same screen and in a freshly built screen. The
 * second test stamps another version on the file and expects DatabaseInstaller to replace it. It
 * also expects readVersion to report -1 once the file is deleted.
 */
package com.torlevio.forumreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.forumreader.activity.MyForumsListActivity;
import com.torlevio.forumreader.directory.DatabaseInstaller;
import com.torlevio.forumreader.directory.ForumDirectory;
import com.torlevio.forumreader.util.StorageUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** The app's start installs the forum directory and shows My Forums. */
public class AppStartTest extends AppTestSupport {

    @Test
    public void startInstallsTheDirectoryAndShowsTheEmptyViewThenSavedForums() {
        File db = new File(StorageUtils.getDataDir(RuntimeEnvironment.getApplication()), ForumDirectory.FILE_NAME);
        // Opened read-only, so checking the version cannot change the file that the app installed.
        SQLiteDatabase directory = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, directory.getVersion());
        directory.close();

        ActivityController<MyForumsListActivity> screen = Robolectric.buildActivity(MyForumsListActivity.class).setup();
        MyForumsListActivity empty = screen.get();
        assertEquals("MY FORUMS", empty.getSupportActionBar().getTitle());
        // With nothing saved, the empty layout is shown instead of the list.
        waitFor("empty view", () -> empty.findViewById(IdResources.zeroForumsLayout).getVisibility() == View.VISIBLE);

        saveForum("Start Forum", "start.example.org");
        // The forum is saved after the screen was created, so only the reload on resume can bring
        // it into this screen's list.
        screen.pause().resume();
        ListView resumed = (ListView) empty.findViewById(IdResources.myForumsList);
        waitFor("forum after resume", () -> resumed.getAdapter() != null && resumed.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, resumed.getVisibility());
        MyForumsListActivity saved = Robolectric.buildActivity(MyForumsListActivity.class).setup().get();
        ListView list = (ListView) saved.findViewById(IdResources.myForumsList);
        waitFor("saved forum", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Start Forum", ((TextView) row.findViewById(IdResources.forumName)).getText().toString());
        assertEquals(View.GONE, saved.findViewById(IdResources.zeroForumsLayout).getVisibility());
    }

    @Test
    public void installerReplacesADirectoryOfAnotherVersionAndKeepsACurrentOne() {
        DatabaseInstaller installer = new DatabaseInstaller(RuntimeEnvironment.getApplication());
        assertTrue(installer.isVersionCurrent());
        File db = new File(StorageUtils.getDataDir(RuntimeEnvironment.getApplication()), ForumDirectory.FILE_NAME);
        SQLiteDatabase stale = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // 7 differs from the current version 1, so ensureInstalled must treat the file as stale
        // and replace it.
        stale.setVersion(7);
        stale.close();
        assertEquals(7, installer.readVersion());
        assertTrue(installer.ensureInstalled());
        assertEquals(1, installer.readVersion());
        assertTrue(db.delete());
        // Once the file is gone, readVersion reports -1 instead of failing.
        assertEquals(-1, installer.readVersion());
    }
}
