package com.torlevio.forumreader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torlevio.forum.SessionManager;
import com.torlevio.forumreader.config.AppDatabaseInitializer;
import com.torlevio.forumreader.directory.ForumDirectory;
import com.torlevio.forumreader.image.ImageManager;
import com.torlevio.forumreader.model.impl.ForumImpl;
import com.torlevio.forumreader.storage.ForumManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.forumserver.ForumServer;

/**
 * Runs the app as Android does under Robolectric, against the stand-in forum server on 127.0.0.1,
 * which the app reaches as the HTTP proxy of every forum host: one started here, or the one
 * already running at the port the setting forumserver.port names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected static ForumServer server;

    @Before
    public void startApp() throws Exception {
        if (server == null && System.getProperty("forumserver.port") == null) {
            server = new ForumServer(0).start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", server != null ? String.valueOf(server.getPort()) : System.getProperty("forumserver.port"));
        // The app keeps process-wide singletons; Robolectric gives every test a new application
        // with new files, so they are made again for it.
        for (Class<?> c : new Class<?>[] {ForumDirectory.class, ImageManager.class, ForumManager.class, AppDatabaseInitializer.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            if (f.get(null) instanceof ForumManager) {
                Field database = ForumManager.class.getDeclaredField("database");
                database.setAccessible(true);
                ((android.database.sqlite.SQLiteOpenHelper) database.get(f.get(null))).close();
            }
            f.set(null, null);
        }
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Runs the main looper until the condition holds, for up to 15 seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Chooses an item of the popup menu shown last, as a tap on it does. */
    public static void choosePopupItem(int itemId) {
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the alert dialog shown last. */
    public static void clickDialogButton(int which) {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the forum's session in with the program's own login call. */
    public static void signIn(String forumName, String user, String password) {
        com.torlevio.forum.api.LoginRequest login = new com.torlevio.forum.api.LoginRequest();
        login.setUsername(user);
        login.setPassword(password);
        login.setPasswordEncoding(com.torlevio.forum.api.PasswordEncoding.MD5);
        login.execute(SessionManager.getSession(forumName));
        assertTrue("signed in", login.getResult().isSuccess());
        SessionManager.saveSession(forumName, login);
    }

    /** Opens the forum as My Forums does and taps down its tree; returns what the leaf starts. */
    public static android.content.Intent openLeaf(String forumName, String... path) {
        com.torlevio.forumreader.activity.ForumActivity forum = org.robolectric.Robolectric.buildActivity(
                com.torlevio.forumreader.activity.ForumActivity.class,
                new android.content.Intent().putExtra("ForumName", forumName)).setup().get();
        android.widget.ListView list = ForumBrowseTest.forumTree(forum);
        for (String name : path) {
            waitFor(name, () -> ForumBrowseTest.names(list).contains(name + ";"));
            ForumBrowseTest.tap(list, name);
        }
        return shadowOf(forum).getNextStartedActivity();
    }

    /** Saves a forum of the stand-in server to My Forums, as adding it from the directory does. */
    public static void saveForum(String name, String host) {
        ForumImpl forum = new ForumImpl();
        forum.setName(name);
        forum.setUrl("http://" + host);
        forum.setLogoUrl("http://" + host + "/logo.png");
        forum.setDescription("A forum of the stand-in server");
        ForumManager.getInstance().saveForum(forum);
    }
}
