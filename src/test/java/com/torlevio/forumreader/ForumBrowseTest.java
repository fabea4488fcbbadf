/*
 * Checks browsing a forum's tree in ForumActivity and SubForumsListActivity, and the details
 * screen, against the forum server's browse host. The helpers list the names of the Forum rows,
 * find and tap a row by name, and unwrap the list's adapter to reach the ForumList it shows.
 * deliver adds one more entry to that list, the way the streaming parser does, and fires the
 * list's callback. It fails if no screen is listening. The tests open a parent in place and go
 * back, add a late entry after a resume, refresh as a guest and then signed in, log out, and read
 * the online counts.
 */
package com.torlevio.forumreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.torlevio.forum.model.Forum;
import com.torlevio.forum.model.ForumList;
import com.torlevio.forum.model.impl.ForumListImpl;
import com.torlevio.forumreader.activity.ForumActivity;
import com.torlevio.forumreader.activity.ForumDetailsActivity;
import com.torlevio.forumreader.activity.MyForumsListActivity;
import com.torlevio.forumreader.activity.SubForumsListActivity;
import com.torlevio.forumreader.activity.TopicsListActivity;
import com.torlevio.forumreader.activity.adapter.SubForumAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The forum tree, in ForumActivity and in its own screen, and the details. */
public class ForumBrowseTest extends AppTestSupport {

    static final String HOST = "browse.example.org";

    static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Skips rows that are not Forum items, such as the footer. The ';' after each name
            // means a check for "Devices;" cannot match a longer name that starts the same way.
            if (adapter.getItem(i) instanceof Forum) {
                names.append(((Forum) adapter.getItem(i)).getName()).append(';');
            }
        }
        return names.toString();
    }

    static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Forum && ((Forum) item).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    static void tap(ListView list, String name) {
        int i = position(list, name);
        // The row's position is passed as both the position and the id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    static ForumList shown(ListView list) {
        // The list's adapter wraps the SubForumAdapter because the list has extra rows such as the
        // footer, so it is unwrapped to reach the ForumList the screen shows.
        return ((SubForumAdapter) ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter()).getSubForums();
    }

    /** Hands the shown top-level list one more forum, as the streaming reply's parser does. */
    @SuppressWarnings("unchecked")
    static void deliver(ListView list, String name, boolean more) {
        ForumListImpl top = (ForumListImpl) shown(list);
        Map<String, Object> forum = new HashMap<>();
        // The map uses the reply's forum_name key, the form the list's queue takes from the
        // parser.
        forum.put("forum_name", name);
        ((Queue<Object>) top.getQueue()).add(forum);
        // With more set to true, the list stays marked as not loaded, so it still expects more
        // entries.
        top.setLoaded(!more);
        assertNotNull("the screen listens to the list", top.getCallback());
        // Calls the screen's callback by hand, so the list updates without any reply from the
        // server.
        top.getCallback().onUpdate(top);
        waitFor(name, () -> names(list).contains(name + ";"));
    }

    public static ListView forumTree(android.app.Activity activity) {
        ListView list = (ListView) activity.findViewById(IdResources.subForumsList);
        // Off Topic is a top-level forum, so waiting for it means the first level has been listed,
        // not merely that an adapter was set.
        waitFor("forum tree", () -> list != null && list.getAdapter() != null && names(list).contains("Off Topic"));
        return list;
    }

    @Test
    public void openingASavedForumShowsItsTreeWhichOpensInPlaceAndClimbsBack() {
        saveForum("Browse Forum", HOST);
        MyForumsListActivity myForums = Robolectric.buildActivity(MyForumsListActivity.class).setup().get();
        ListView saved = (ListView) myForums.findViewById(IdResources.myForumsList);
        waitFor("My Forums", () -> saved.getAdapter() != null && saved.getAdapter().getCount() == 1);
        saved.performItemClick(saved.getAdapter().getView(0, null, saved), 0, 0);
        // Tapping the saved row starts ForumActivity, and that intent, with its ForumName, is
        // reused to build the screen.
        Intent open = shadowOf(myForums).getNextStartedActivity();

        ActivityController<ForumActivity> screen = Robolectric.buildActivity(ForumActivity.class, open).setup();
        ForumActivity forum = screen.get();
        ListView list = forumTree(forum);
        assertEquals("General;Devices;Off Topic;Staff Room;", names(list));
        // Devices opens in place: the same ListView now shows its children, and the action bar
        // takes its name.
        tap(list, "Devices");
        waitFor("sub-forums", () -> names(list).equals("Phones;Tablets;"));
        assertEquals("Devices", forum.getSupportActionBar().getTitle());
        // Back goes up one level inside the same list instead of closing the screen.
        forum.onBackPressed();
        waitFor("top level", () -> names(list).startsWith("General;Devices"));
        // After a pause and resume, the screen must still be the list's callback; deliver checks
        // this before adding Late Forum.
        screen.pause().resume();
        deliver(list, "Late Forum", false);
        // Off Topic starts the topics screen instead of opening in place, and passes its id "3" as
        // a string extra.
        tap(list, "Off Topic");
        Intent topics = shadowOf(forum).getNextStartedActivity();
        assertEquals(TopicsListActivity.class.getName(), topics.getComponent().getClassName());
        assertEquals("3", topics.getStringExtra("SubForumId"));
    }

    @Test
    public void forumTreeScreenListsTheTreeAndOffersLoginAndRefresh() {
        saveForum("Tree Forum", HOST);
        Intent intent = new Intent().putExtra("ForumName", "Tree Forum");
        ActivityController<SubForumsListActivity> screen = Robolectric.buildActivity(SubForumsListActivity.class, intent).setup();
        SubForumsListActivity activity = screen.get();
        ListView list = forumTree(activity);
        tap(list, "General");
        waitFor("sub-forums", () -> names(list).equals("Announcements;Introductions;"));
        activity.onBackPressed();
        waitFor("top level", () -> names(list).startsWith("General;Devices"));
        screen.pause().resume();
        deliver(list, "Late Forum", true);
        // The last adapter row is the footer that remains after delivering with more set, and it
        // is clicked by its position.
        int footer = list.getAdapter().getCount() - 1;
        list.performItemClick(list.getAdapter().getView(footer, null, list), footer, footer);
        android.view.Menu menu = shadowOf(activity).getOptionsMenu();
        // onPrepareOptionsMenu is called by hand so the items' visibility matches the current
        // session: a guest sees Login but not Logout.
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(IdResources.actionLogin).isVisible());
        assertTrue(!menu.findItem(IdResources.actionLogout).isVisible());
        ForumList beforeRefresh = shown(list);
        // A refresh replaces the shown ForumList with a new object, so comparing identity against
        // beforeRefresh shows that the reload happened.
        shadowOf(activity).clickMenuItem(IdResources.actionRefresh);
        // the guest's reload ends before signing in, so no guest reply is still on its way
        waitFor("refreshed", () -> shown(list) != beforeRefresh && !shown(list).isLoading());

        // signIn signs the session in directly, so the screen sees the signed-in state only after
        // the next refresh.
        signIn("Tree Forum", "bob", "hunter2");
        ForumList guests = shown(list);
        shadowOf(activity).clickMenuItem(IdResources.actionRefresh);
        waitFor("reloaded", () -> shown(list) != guests && names(list).contains("Devices;"));
        tap(list, "Devices");
        waitFor("sub-forums", () -> names(list).equals("Phones;Tablets;"));
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(IdResources.actionSubscribe).isVisible());
        assertTrue(menu.findItem(IdResources.actionLogout).isVisible());
        shadowOf(activity).clickMenuItem(IdResources.actionLogout);
        // Logging out finishes the screen, and the session is then checked to be signed out.
        waitFor("signed out", activity::isFinishing);
        assertTrue(!com.torlevio.forum.SessionManager.getSession("Tree Forum").isLoggedIn());
    }

    @Test
    public void detailsShowTheForumAndWhoIsOnline() {
        saveForum("Details Forum", HOST);
        Intent intent = new Intent().putExtra("ForumName", "Details Forum");
        ForumDetailsActivity activity = Robolectric.buildActivity(ForumDetailsActivity.class, intent).setup().get();
        assertEquals("Details Forum", ((TextView) activity.findViewById(IdResources.detailsForumTitle)).getText().toString());
        assertEquals("A forum of the stand-in server",
                ((TextView) activity.findViewById(IdResources.detailsForumDescription)).getText().toString());
        TextView online = (TextView) activity.findViewById(IdResources.totalOnline);
        // The online and guest counts come from the server after creation, while the title and
        // description come from the saved forum at once.
        waitFor("online users", () -> online.getText().toString().startsWith("Total Online: "));
        TextView guests = (TextView) activity.findViewById(IdResources.totalGuests);
        assertTrue(guests.getText().toString().startsWith("Total Guests: "));
        // The browse button opens the tree screen, SubForumsListActivity.
        activity.onBrowseButtonClick(null);
        assertEquals(SubForumsListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
