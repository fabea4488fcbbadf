/*
 * Robolectric tests that drive TopicsListActivity and CreateTopicActivity against the forum server
 * held in the inherited server field, after seeding forums and sign-ins with the AppTestSupport
 * helpers. Results reach the screen later than the calls that ask for them, so each check first
 * waits with waitFor, mostly through topics(), until the list begins with an expected title. The
 * static helpers read the list, force the page label to draw, drive the go-to-page dialog and
 * rebuild the options menu. Tests can change a board through server.board(host) or read
 * server.cookiesSeen to set up or confirm what the app asked the server for.
 */
package com.torlevio.forumreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.model.Topic;
import com.torlevio.forumreader.activity.CreateTopicActivity;
import com.torlevio.forumreader.activity.TopicsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Topic lists and their pages, subscribing a forum, starting a topic. */
public class TopicsTest extends AppTestSupport {

    /**
     * Joins the title of every Topic item, each followed by ';', and skips adapter items of other
     * types; a null adapter gives "". For topics "A" and "B" the result is "A;B;", and split(";")
     * then gives 2 because the trailing empty string is dropped.
     */
    static String titles(ListView list) {
        StringBuilder titles = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Topic) {
                titles.append(((Topic) adapter.getItem(i)).getTitle()).append(';');
            }
        }
        return titles.toString();
    }

    /**
     * The ';' appended to firstTitle makes the prefix exact: waiting for "Phone topic 4" does not
     * match a list starting "Phone topic 45;".
     */
    static ListView topics(Activity activity, String firstTitle) {
        ListView list = (ListView) activity.findViewById(IdResources.topicsList);
        waitFor("topics starting with " + firstTitle, () -> titles(list).startsWith(firstTitle + ";"));
        return list;
    }

    /** The page label as the next frame draws it. */
    static String pageLabel(Activity activity) {
        // Drawing the label's parent into a small bitmap runs the draw pass, so text that is set
        // during drawing is in place before getText reads it.
        Button label = (Button) activity.findViewById(IdResources.buttonCurrentPage);
        ((android.view.View) label.getParent()).draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        return label.getText().toString();
    }

    /**
     * Each looper idle is needed: the first lets the dialog opened by the page button appear so
     * getLatestDialog finds it, and the second runs the work the Go click posts. Numbers outside
     * the page range leave the page as it is and only show a toast.
     */
    static void goToPage(TopicsListActivity activity, String page) {
        activity.findViewById(IdResources.buttonCurrentPage).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(IdResources.gotoPage)).setText(page);
        dialog.findViewById(IdResources.buttonGo).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * onPrepareOptionsMenu is called again on every use so item visibility follows the current
     * state, such as after subscribing.
     */
    static Menu menu(Activity activity) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    /**
     * Worked paging: 10 titles a page with the newest first, so page 1 starts at Phone topic 45,
     * page 2 at 35, and page 3 at 45 - 2*10 = 25. The label 1/5 means 45 topics, and the last page
     * holds 45 - 4*10 = 5 titles.
     */
    @Test
    public void leafForumShowsTenTopicsAPageWithPagingGoToPageAndRefresh() {
        saveForum("Topics Forum", "topics.example.org");
        TopicsListActivity activity = Robolectric.buildActivity(TopicsListActivity.class,
                openLeaf("Topics Forum", "Devices", "Phones")).setup().get();
        ListView list = topics(activity, "Phone topic 45");
        assertEquals(10, titles(list).split(";").length);
        assertEquals("1/5", pageLabel(activity));

        activity.findViewById(IdResources.buttonNext).performClick();
        topics(activity, "Phone topic 35");
        assertEquals("2/5", pageLabel(activity));

        // 9 and 0 both fall outside 1 to 5, so each gives the same range toast instead of a page
        // change.
        goToPage(activity, "9");
        assertEquals("enter a value between 1 and 5", ShadowToast.getTextOfLatestToast());
        goToPage(activity, "0");
        assertEquals("enter a value between 1 and 5", ShadowToast.getTextOfLatestToast());
        goToPage(activity, "3");
        topics(activity, "Phone topic 25");
        assertEquals("3/5", pageLabel(activity));

        activity.findViewById(IdResources.buttonLast).performClick();
        ListView last = topics(activity, "Phone topic 5");
        assertEquals(5, titles(last).split(";").length);

        // The topic is added on the server behind the app's back. The test then expects page 1 to
        // start with Phone topic 45 again, and the new topic to lead only after the refresh menu
        // item.
        server.board("topics.example.org").addTopic("21", "Posted elsewhere");
        activity.findViewById(IdResources.buttonFirst).performClick();
        topics(activity, "Phone topic 45");
        shadowOf(activity).clickMenuItem(IdResources.actionRefresh);
        topics(activity, "Posted elsewhere");
    }

    /**
     * Each drawer mode (LATEST, PARTICIPATED, SUBSCRIBED) is opened through the TopicMode extra,
     * and each list is checked against the topics its own server call returns.
     */
    @Test
    public void drawerTopicListsComeFromTheirOwnCalls() {
        saveForum("Lists Forum", "lists.example.org");
        signIn("Lists Forum", "bob", "hunter2");
        Intent latest = new Intent().putExtra("ForumName", "Lists Forum").putExtra("TopicMode", "LATEST");
        ListView newest = topics(Robolectric.buildActivity(TopicsListActivity.class, latest).setup().get(), "Which tablet to buy?");
        // Keeps this topic's id for the subscription made directly at 168.
        String tabletTopic = ((Topic) newest.getAdapter().getItem(1)).getTopicId();
        Intent participated = new Intent().putExtra("ForumName", "Lists Forum").putExtra("TopicMode", "PARTICIPATED");
        ListView mine = topics(Robolectric.buildActivity(TopicsListActivity.class, participated).setup().get(), "Phone topic 45");
        // bob's participated list must leave out a topic he has not posted in.
        assertFalse(titles(mine).contains("Hello everyone"));
        // The older board is set to api_level 3 with get_latest_topic off before the forum is
        // saved and opened. The cookiesSeen check at 157 confirms the LATEST list was then fetched
        // through get_new_topic, and the result fits on one page (1/1).
        server.board("older.example.org").config.put("api_level", "3");
        server.board("older.example.org").config.put("get_latest_topic", "0");
        saveForum("Older Forum", "older.example.org");
        Intent recent = new Intent().putExtra("ForumName", "Older Forum").putExtra("TopicMode", "LATEST");
        TopicsListActivity older = Robolectric.buildActivity(TopicsListActivity.class, recent).setup().get();
        topics(older, "Which tablet to buy?");
        assertEquals("1/1", pageLabel(older));
        assertTrue(server.cookiesSeen.containsKey("get_new_topic"));
        Intent subscribed = new Intent().putExtra("ForumName", "Lists Forum").putExtra("TopicMode", "SUBSCRIBED");
        TopicsListActivity none = Robolectric.buildActivity(TopicsListActivity.class, subscribed).setup().get();
        // For an empty list the footer is the sign that loading has finished, because titles stays
        // "" the whole time.
        waitFor("empty list", () -> ((ListView) none.findViewById(IdResources.topicsList)).getFooterViewsCount() > 0);
        assertEquals("", titles((ListView) none.findViewById(IdResources.topicsList)));
        shadowOf(none).clickMenuItem(IdResources.actionRefresh);
        // Idles the main looper 100 ms per round so delayed work runs, until the progress view is
        // gone and the refresh has finished.
        waitFor("reloaded", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return none.findViewById(IdResources.progressView).getVisibility() == android.view.View.GONE;
        });
        // The refresh must not add a second footer to the empty list.
        assertEquals(1, ((ListView) none.findViewById(IdResources.topicsList)).getFooterViewsCount());
        // Subscribes the kept topic with bob's session through the command itself, not the UI, so
        // only the refresh at 171 can bring it into the list.
        com.torlevio.forum.api.SubscribeTopicCommand subscribe = new com.torlevio.forum.api.SubscribeTopicCommand();
        subscribe.setTarget(tabletTopic);
        subscribe.execute(SessionManager.getSession("Lists Forum"));
        shadowOf(none).clickMenuItem(IdResources.actionRefresh);
        topics(none, "Which tablet to buy?");
    }

    /**
     * The subscribe item shows only when it applies: after confirming in the dialog and seeing the
     * server's success message, unsubscribe replaces it, and after unsubscribing it returns.
     */
    @Test
    public void signedInUserSubscribesAndUnsubscribesTheForum() {
        saveForum("Subscribe Forum", "subscribe.example.org");
        signIn("Subscribe Forum", "alice", "secret");
        TopicsListActivity activity = Robolectric.buildActivity(TopicsListActivity.class,
                openLeaf("Subscribe Forum", "Devices", "Tablets")).setup().get();
        topics(activity, "Which tablet to buy?");
        assertTrue(menu(activity).findItem(IdResources.actionSubscribe).isVisible());

        shadowOf(activity).clickMenuItem(IdResources.actionSubscribe);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("subscribed", () -> "You are now subscribed to this forum".equals(latestMessage()));
        assertTrue(menu(activity).findItem(IdResources.actionUnSubscribe).isVisible());
        assertFalse(menu(activity).findItem(IdResources.actionSubscribe).isVisible());

        shadowOf(activity).clickMenuItem(IdResources.actionUnSubscribe);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("unsubscribed", () -> "Your subscription to this forum is removed".equals(latestMessage()));
        assertTrue(menu(activity).findItem(IdResources.actionSubscribe).isVisible());
    }

    /**
     * Gives null when no dialog has been shown yet, so the waits above keep polling.
     * String.valueOf turns the CharSequence message into text that can be compared.
     */
    static String latestMessage() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : String.valueOf(shadowOf((android.app.AlertDialog) dialog).getMessage());
    }

    /**
     * Checks come first: an empty subject is refused, and a body of only spaces counts as empty.
     * Formatting then works on the selection: 6..11 covers "great", which bold wraps in
     * [B]...[/B], and with the cursor at the end the link dialog appends [URL]...[/URL]. A valid
     * submit finishes with RESULT_OK.
     */
    @Test
    public void newTopicIsCheckedFormattedSentAndShownOnPageOne() {
        saveForum("Writer Forum", "writer.example.org");
        signIn("Writer Forum", "alice", "secret");
        ActivityController<TopicsListActivity> list = Robolectric.buildActivity(TopicsListActivity.class,
                openLeaf("Writer Forum", "Devices", "Tablets")).setup();
        topics(list.get(), "Which tablet to buy?");
        assertTrue(menu(list.get()).findItem(IdResources.actionNewTopic).isVisible());
        shadowOf(list.get()).clickMenuItem(IdResources.actionNewTopic);
        Intent create = shadowOf(list.get()).getNextStartedActivityForResult().intent;

        CreateTopicActivity activity = Robolectric.buildActivity(CreateTopicActivity.class, create).setup().get();
        EditText subject = (EditText) activity.findViewById(IdResources.newTopicTitle);
        EditText body = (EditText) activity.findViewById(IdResources.newTopicBody);
        activity.onTopicSubmit(null);
        assertEquals("Topic Subject is empty", ShadowToast.getTextOfLatestToast());
        subject.setText("My new tablet");
        body.setText("  ");
        activity.onTopicSubmit(null);
        assertEquals("Topic Content is empty", ShadowToast.getTextOfLatestToast());
        body.setText("It is great");
        body.setSelection(6, 11);
        shadowOf(activity).clickMenuItem(IdResources.actionStyleBold);
        assertEquals("It is [B]great[/B]", body.getText().toString());
        body.setSelection(body.length());
        shadowOf(activity).clickMenuItem(IdResources.actionInsertLink);
        android.app.AlertDialog insert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(insert).getView()).setText("http://x.example.org");
        insert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("It is [B]great[/B][URL]http://x.example.org[/URL]", body.getText().toString());
        activity.onTopicSubmit(null);
        waitFor("topic sent", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Hands the result back to the list activity as the system would. The list is then
        // expected to start with the new topic, with alice as its author.
        shadowOf(list.get()).receiveResult(create, Activity.RESULT_OK, new Intent());
        topics(list.get(), "My new tablet");
        assertEquals("alice", ((Topic) ((ListView) list.get().findViewById(IdResources.topicsList)).getAdapter().getItem(1)).getAuthorName());
    }

    /**
     * No signIn is made, so the server refuses new_topic. The activity shows the server's text
     * after its own "Error creating topic: " prefix, stays open and leaves the session signed out.
     */
    @Test
    public void refusedTopicShowsTheForumsText() {
        saveForum("Guest Forum", "guest.example.org");
        CreateTopicActivity activity = Robolectric.buildActivity(CreateTopicActivity.class, new Intent()
                .putExtra("ForumName", "Guest Forum").putExtra("SubForumId", "3")).setup().get();
        ((EditText) activity.findViewById(IdResources.newTopicTitle)).setText("Hi");
        ((EditText) activity.findViewById(IdResources.newTopicBody)).setText("Guest post");
        activity.onTopicSubmit(null);
        TextView message = (TextView) activity.findViewById(IdResources.messageText);
        waitFor("refusal", () -> message.getText().toString().equals("Error creating topic: Please sign in first."));
        assertFalse(activity.isFinishing());
        assertFalse(SessionManager.getSession("Guest Forum").isLoggedIn());
    }
}
