/*
 * Drives LoginActivity and the signed-in ForumActivity against hosts of the forum server. The
 * helpers fill in and submit the login form, read the titles of the navigation drawer's
 * MenuItemType entries, tap an entry by identity, and read the names shown by the
 * subscribed-forums fragment. One test checks that an empty field and a wrong password are
 * refused. Another signs in and then logs out through the confirmation dialog, checking the
 * server's count of signed-in users at each step. The last shows the subscribed list with one
 * subscription and with none.
 */
package com.torlevio.forumreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.forum.SessionManager;
import com.torlevio.forumreader.activity.ForumActivity;
import com.torlevio.forumreader.activity.LoginActivity;
import com.torlevio.forumreader.activity.MenuItemType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Signing in and out, and the signed-in drawer's subscribed forums. */
public class LoginTest extends AppTestSupport {

    static LoginActivity loginScreen(String forum) {
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("ForumName", forum)).setup().get();
    }

    static void enter(LoginActivity activity, String user, String password) {
        ((EditText) activity.findViewById(IdResources.loginUserName)).setText(user);
        ((EditText) activity.findViewById(IdResources.loginUserPassword)).setText(password);
        // The form is read only when submit is clicked, so both fields must be set before this.
        activity.findViewById(IdResources.loginSubmit).performClick();
    }

    static String drawer(ForumActivity activity) {
        ListView drawer = (ListView) activity.findViewById(IdResources.navDrawer);
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Each drawer item is a MenuItemType, so its title is read from the item itself; the
            // ';' after each title makes the expected string fix the order as well.
            items.append(((MenuItemType) drawer.getAdapter().getItem(i)).title).append(';');
        }
        return items.toString();
    }

    static void chooseFromDrawer(ForumActivity activity, MenuItemType type) {
        ListView drawer = (ListView) activity.findViewById(IdResources.navDrawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Compared with ==, so only the very object the drawer holds matches.
            if (drawer.getAdapter().getItem(i) == type) {
                drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
                return;
            }
        }
        throw new AssertionError(type + " not in the drawer");
    }

    static String shownForums(ForumActivity activity) {
        android.support.v4.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("SUBSCRIBED_FORUMS_LIST_FRAGMENT");
        // Returns an empty string while the fragment is not yet added or has no view, so waitFor
        // keeps polling instead of throwing.
        if (fragment == null || fragment.getView() == null) {
            return "";
        }
        ListView list = (ListView) fragment.getView().findViewById(IdResources.subForumsList);
        return list.getAdapter() == null ? "" : ForumBrowseTest.names(list);
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        saveForum("Login Forum", "login.example.org");
        LoginActivity activity = loginScreen("Login Forum");
        // A name made of one space is refused even though a password is given, so the name is
        // checked after trimming.
        enter(activity, " ", "secret");
        assertEquals("Please enter username", ShadowToast.getTextOfLatestToast());
        enter(activity, "alice", "");
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        enter(activity, "alice", "wrong");
        TextView message = (TextView) activity.findViewById(IdResources.messageText);
        // The refusal is shown in the screen's message text, not as a toast, once the server has
        // answered.
        waitFor("refusal", () -> message.getText().toString().equals("login failed: Wrong user name or password."));
        assertFalse(SessionManager.getSession("Login Forum").isLoggedIn());
    }

    @Test
    public void signInOpensTheSignedInForumAndLogoutSignsOut() {
        saveForum("Member Forum", "member.example.org");
        LoginActivity activity = loginScreen("Member Forum");
        enter(activity, "alice", "secret");
        // A successful sign-in finishes the login screen and starts ForumActivity for the same
        // forum.
        waitFor("forum screen", activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SessionManager.getSession("Member Forum").isLoggedIn());
        // The server's count of signed-in users on this host is 1 here and must fall to 0 after
        // logout, which shows the server saw both calls.
        assertEquals(1, server.board("member.example.org").signedIn());

        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, next).setup().get();
        // Once signed in, the drawer lists these seven entries in this order.
        assertEquals("Browse Forums;Subscribed Forums;Latest Topics;Unread Topics;Subscribed Topics;Participated Topics;Logout;",
                drawer(forum));
        chooseFromDrawer(forum, MenuItemType.LOGOUT);
        // Logout first asks for confirmation, and the positive button goes ahead with it.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("logout", forum::isFinishing);
        assertFalse(SessionManager.getSession("Member Forum").isLoggedIn());
        assertEquals(0, server.board("member.example.org").signedIn());
    }

    @Test
    public void subscribedForumsListTheUsersSubscriptionsOrSayThereAreNone() {
        saveForum("Subscriber Forum", "subscriber.example.org");
        signIn("Subscriber Forum", "alice", "secret");
        // LoginCommand with target "21" runs on the signed-in session before the screen opens; the
        // subscribed list is then expected to show Phones and nothing else.
        com.torlevio.forum.api.LoginCommand subscribe = new com.torlevio.forum.api.LoginCommand();
        subscribe.setTarget("21");
        subscribe.execute(SessionManager.getSession("Subscriber Forum"));
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class,
                new Intent().putExtra("ForumName", "Subscriber Forum")).setup().get();
        chooseFromDrawer(forum, MenuItemType.SUBSCRIBED_FORUMS);
        waitFor("subscribed forums", () -> shownForums(forum).equals("Phones;"));

        // A second host and user with no subscriptions, where the fragment shows a message in
        // noDataMessageText instead of forum rows.
        saveForum("Newcomer Forum", "newcomer.example.org");
        signIn("Newcomer Forum", "bob", "hunter2");
        ForumActivity other = Robolectric.buildActivity(ForumActivity.class,
                new Intent().putExtra("ForumName", "Newcomer Forum")).setup().get();
        chooseFromDrawer(other, MenuItemType.SUBSCRIBED_FORUMS);
        waitFor("no subscriptions", () -> {
            TextView footer = (TextView) other.getSupportFragmentManager().findFragmentByTag("SUBSCRIBED_FORUMS_LIST_FRAGMENT")
                    .getView().findViewById(IdResources.noDataMessageText);
            return footer != null && footer.getText().toString().equals("You have no Subscribed forums");
        });
    }
}
