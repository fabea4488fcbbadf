/*
 * Drives the forum search screen and My Forums through their own views, against the directory that
 * is installed when the app starts. The helpers wait for the results grid to fill, submit a query
 * through the action bar's SearchView, read the message text, open a row's popup and pick an item,
 * and check which screen the next intent starts and its ForumName extra. One test tries a query
 * that is too short, one that finds nothing and one that matches, and checks that the last query
 * carries over to a new screen. The other adds a found forum twice, follows its browse and sign-in
 * actions, and removes it from My Forums.
 */
package com.torlevio.forumreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.forumreader.activity.ForumsSearchActivity;
import com.torlevio.forumreader.activity.MyForumsListActivity;
import com.torlevio.forumreader.config.AppDatabaseInitializer;
import com.torlevio.forumreader.storage.ForumManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Searching the bundled directory, adding a found forum, removing a saved one. */
public class DirectoryTest extends AppTestSupport {

    static GridView results(ForumsSearchActivity activity) {
        GridView grid = (GridView) activity.findViewById(IdResources.forumsListGrid);
        // Waits for at least one item, so a screen that finds nothing makes this fail after
        // waitFor's 15-second limit.
        waitFor("search results", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return grid;
    }

    /** Types the query into the action bar's SearchView and submits it. */
    static void submit(ForumsSearchActivity activity, String query) {
        // The options menu exists only after setup(); passing true to setQuery submits the query
        // as a press of search would.
        android.view.MenuItem item = org.robolectric.Shadows.shadowOf(activity).getOptionsMenu().findItem(IdResources.actionSearchForum);
        ((android.support.v7.widget.SearchView) android.support.v4.view.MenuItemCompat.getActionView(item)).setQuery(query, true);
    }

    static String shownMessage(android.app.Activity activity) {
        return ((TextView) activity.findViewById(IdResources.messageText)).getText().toString();
    }

    static void popup(View row, int itemId) {
        // Clicking the row's options button shows its popup, and choosePopupItem acts on the
        // latest popup shown, so these two calls must come in this order.
        row.findViewById(IdResources.popupMenuButton).performClick();
        choosePopupItem(itemId);
    }

    static void assertStarted(android.app.Activity from, String screen, String forumName) {
        // Each call takes the next queued start, so it checks only what was started since the last
        // check; if nothing was started, started is null and the test fails here.
        android.content.Intent started = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals("com.torlevio.forumreader.activity." + screen, started.getComponent().getClassName());
        assertEquals(forumName, started.getStringExtra("ForumName"));
    }

    @Test
    public void searchListsMatchesOfThreeOrMoreCharactersAndRemembersTheQuery() {
        ForumsSearchActivity activity = Robolectric.buildActivity(ForumsSearchActivity.class).setup().get();
        GridView grid = results(activity);
        // Before any query is entered, the grid shows 2 forums.
        assertEquals(2, grid.getAdapter().getCount());

        // " ph " is four characters with its spaces but is refused, so the length is counted after
        // trimming, giving 2.
        submit(activity, " ph ");
        assertEquals("Please enter atleast three (3) characters", shownMessage(activity));

        submit(activity, "nothing like it");
        waitFor("no match message", () -> shownMessage(activity).startsWith("No matching Forums found"));

        submit(activity, "photo");
        waitFor("photo forum", () -> grid.getAdapter().getCount() == 1
                && ((com.torlevio.api.entity.forum.Forum) grid.getAdapter().getItem(0)).getName().equals("Photography Corner"));
        // The query is kept in the app settings, so a new search screen opens already filtered to
        // the same single match.
        assertEquals("photo", AppDatabaseInitializer.getInstance().getDirectorySearchQuery());
        ForumsSearchActivity again = Robolectric.buildActivity(ForumsSearchActivity.class).setup().get();
        assertEquals(1, results(again).getAdapter().getCount());
    }

    @Test
    public void foundForumIsAddedOnceThenListedAndRemovedInMyForums() {
        ForumsSearchActivity search = Robolectric.buildActivity(ForumsSearchActivity.class).setup().get();
        GridView grid = results(search);
        View row = grid.getAdapter().getView(0, null, grid);
        String name = ((TextView) row.findViewById(IdResources.forumName)).getText().toString();
        popup(row, IdResources.menuAddToMyForum);
        assertEquals("Forum \"" + name + "\" added to MyForums", ShadowToast.getTextOfLatestToast());
        popup(row, IdResources.menuAddToMyForum);
        assertEquals("Forum \"" + name + "\" already exists in MyForums", ShadowToast.getTextOfLatestToast());

        popup(row, IdResources.menuBrowseForum);
        assertStarted(search, "ForumActivity", name);
        popup(row, IdResources.menuSignIn);
        assertStarted(search, "LoginActivity", name);
        // Tapping the row itself starts the same screen as the browse item does.
        grid.performItemClick(row, 0, 0);
        assertStarted(search, "ForumActivity", name);

        MyForumsListActivity myForums = Robolectric.buildActivity(MyForumsListActivity.class).setup().get();
        ListView list = (ListView) myForums.findViewById(IdResources.myForumsList);
        waitFor("My Forums", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View saved = list.getAdapter().getView(0, null, list);
        assertEquals(name, ((TextView) saved.findViewById(IdResources.forumName)).getText().toString());

        popup(saved, IdResources.menuBrowse);
        assertStarted(myForums, "ForumActivity", name);
        popup(saved, IdResources.menuSignIn);
        assertStarted(myForums, "LoginActivity", name);
        // Removing the only saved forum brings back the empty view and deletes the forum from
        // storage, so loadForum then returns null.
        popup(saved, IdResources.menuRemoveFromMyForum);
        View empty = myForums.findViewById(IdResources.zeroForumsLayout);
        waitFor("empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertNull(ForumManager.getInstance().loadForum(name));
    }
}
