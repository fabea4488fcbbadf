/*
 * Drives the post screens end to end under Robolectric, from opening a topic through its forum's
 * topic list to paging, refreshing, replying, quoting, subscribing and viewing an image. openTopic
 * clicks the topic's row and hands back the recorded intent, so the intent carries what a real tap
 * produces. posts then blocks until the adapter shows exactly the expected post numbers. Each test
 * first saves its forum, and signs in where needed, through the base class and then refers to the
 * forum by name. The event, pinchOut and drag helpers feed synthetic touches to the zoomable image
 * view, and SettingsTest reuses openTopic.
 */
package com.torlevio.forumreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.forum.model.Topic;
import com.torlevio.forumreader.activity.PostListActivity;
import com.torlevio.forumreader.activity.ReplyTopicActivity;
import com.torlevio.forumreader.activity.TopicsListActivity;
import com.torlevio.forumreader.activity.ViewImageActivity;
import com.torlevio.forumreader.post.PostPage;
import com.torlevio.forumreader.post.span.BorderedImageSpan;
import com.torlevio.forumreader.post.span.CachedImageSpan;
import com.torlevio.forumreader.post.span.CustomQuoteSpan;
import com.torlevio.forumreader.post.span.ZoomImageSpan;
import com.torlevio.forumreader.view.ZoomImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Reading a topic, replying and quoting, subscribing a topic, viewing an image. */
public class PostsTest extends AppTestSupport {

    /** Opens the topic from its forum's topic list, as a tap on it does. */
    static Intent openTopic(String forumName, String topicTitle, String... path) {
        // The forum name and the path of sub-forum names go to openLeaf for the list's intent, and
        // setup() takes the activity through its create, start and resume steps.
        TopicsListActivity list = Robolectric.buildActivity(TopicsListActivity.class, openLeaf(forumName, path)).setup().get();
        ListView topics = (ListView) list.findViewById(IdResources.topicsList);
        // Matching topicTitle plus ';' rather than the bare title keeps a longer title that merely
        // starts with topicTitle from ending the wait.
        waitFor(topicTitle, () -> TopicsTest.titles(topics).contains(topicTitle + ";"));
        // Rows are scanned by adapter position and checked with instanceof because the list can
        // hold rows that are not Topic items. Every row whose title matches is clicked, and if
        // none matches, no activity is started and null is returned.
        for (int i = 0; i < topics.getAdapter().getCount(); i++) {
            Object item = topics.getAdapter().getItem(i);
            if (item instanceof Topic && ((Topic) item).getTitle().equals(topicTitle)) {
                // performItemClick needs a row view, so one is built fresh from the adapter, and
                // the position is also passed as the id.
                topics.performItemClick(topics.getAdapter().getView(i, null, topics), i, i);
            }
        }
        // The click only records the intent in the shadow, so callers can check extras such as the
        // starting page before they build PostListActivity from it themselves.
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Joins the postNumber text of each PostPage row with single spaces, for example "#1 #2".
     * Other row types are skipped, and a list with no posts gives an empty string after trim.
     */
    static String postNumbers(ListView posts) {
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; i < posts.getAdapter().getCount(); i++) {
            if (posts.getAdapter().getItem(i) instanceof PostPage) {
                View row = posts.getAdapter().getView(i, null, posts);
                numbers.append(((TextView) row.findViewById(IdResources.postNumber)).getText()).append(' ');
            }
        }
        return numbers.toString().trim();
    }

    static ListView posts(Activity activity, String numbers) {
        ListView posts = (ListView) activity.findViewById(IdResources.postList);
        // The wait compares the whole number sequence, not a count, so each call confirms which
        // page is loaded and a paging or reload step cannot pass on stale rows. The adapter may
        // still be null right after setup.
        waitFor("posts " + numbers, () -> posts.getAdapter() != null && postNumbers(posts).equals(numbers));
        return posts;
    }

    @Test
    public void topicOpensOnItsLastPageAndPagesBack() {
        saveForum("Reader Forum", "reader.example.org");
        Intent intent = openTopic("Reader Forum", "Hello everyone", "General", "Introductions");
        // With no display order set, the topic opens on its last page. Pages hold ten posts, so
        // posts 21 to 25 make page 3 of 3.
        assertEquals(3, intent.getIntExtra("CurrentPageNo", 0));
        PostListActivity activity = Robolectric.buildActivity(PostListActivity.class, intent).setup().get();
        posts(activity, "#21 #22 #23 #24 #25");
        assertEquals("3/3", TopicsTest.pageLabel(activity));
        // Previous steps back to the full page 2, posts 11 to 20.
        activity.findViewById(IdResources.buttonPrevious).performClick();
        posts(activity, "#11 #12 #13 #14 #15 #16 #17 #18 #19 #20");
        // upDownClick is called with a null view. The refresh that follows must reload the same
        // page 2 rather than jump back to the last page.
        activity.upDownClick(null);
        shadowOf(activity).clickMenuItem(IdResources.actionRefresh);
        posts(activity, "#11 #12 #13 #14 #15 #16 #17 #18 #19 #20");
    }

    @Test
    public void postShowsBoldQuoteSmileyAndItsImageWhichOpensZoomable() {
        saveForum("Format Forum", "format.example.org");
        PostListActivity activity = Robolectric.buildActivity(PostListActivity.class,
                openTopic("Format Forum", "Formatting guide", "General", "Announcements")).setup().get();
        ListView posts = posts(activity, "#1 #2");
        // Adapter position 1 is taken, and its spans are read straight from the content TextView.
        TextView content = (TextView) posts.getAdapter().getView(1, null, posts).findViewById(IdResources.postContent);
        Spannable text = (Spannable) content.getText();
        // Index 0 takes the first span of each type, so this post is expected to hold at least one
        // bold run, quote, smiley and image.
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("Bold", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString());
        CustomQuoteSpan quote = text.getSpans(0, text.length(), CustomQuoteSpan.class)[0];
        // trim() tolerates whitespace inside the quote span's range around the quoted words.
        assertEquals("Quoted text", text.subSequence(text.getSpanStart(quote), text.getSpanEnd(quote)).toString().trim());
        CachedImageSpan smiley = text.getSpans(0, text.length(), CachedImageSpan.class)[0];
        assertNotNull(smiley.getDrawable());
        BorderedImageSpan image = text.getSpans(0, text.length(), BorderedImageSpan.class)[0];
        // The image loads asynchronously, and the wait ends once the drawable's bounds are no
        // longer 52 wide.
        waitFor("image loaded", () -> image.getDrawable().getBounds().width() != 52);

        ZoomImageSpan zoom = text.getSpans(0, text.length(), ZoomImageSpan.class)[0];
        // Clicking the zoom span records an intent that carries the full image URL under "Url"
        // rather than opening anything inline.
        zoom.onClick(content);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://format.example.org/images/photo.png", view.getStringExtra("Url"));
        // visible() attaches the viewer to a window so that it is laid out with a size, which
        // pinchOut and drag need to find the view's centre.
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, view).setup().visible().get();
        ZoomImageView zoomView = (ZoomImageView) viewer.findViewById(IdResources.zoomImageView);
        assertEquals(View.VISIBLE, zoomView.getVisibility());
        assertNotNull(zoomView.getDrawable());
        // values() fills a new array each time, so the snapshots taken before and after each
        // gesture stay independent.
        float[] fitted = values(zoomView);
        pinchOut(zoomView);
        float[] zoomed = values(zoomView);
        assertTrue("zoomed in", zoomed[Matrix.MSCALE_X] > fitted[Matrix.MSCALE_X]);
        // A 5000-pixel drag far past the edge must leave both translations at most 0.5, so the
        // zoomed image's top-left corner is not pulled right of or below the view's.
        drag(zoomView, 5000, 5000);
        float[] dragged = values(zoomView);
        assertTrue("dragged within bounds", dragged[Matrix.MTRANS_X] <= 0.5f && dragged[Matrix.MTRANS_Y] <= 0.5f);
        // Dragging back the other way must lower the x translation, which shows the zoomed image
        // still pans.
        drag(zoomView, -5000, -5000);
        float[] back = values(zoomView);
        assertTrue("moved", back[Matrix.MTRANS_X] < dragged[Matrix.MTRANS_X]);
    }

    /**
     * Copies the nine values of the view's image matrix, which callers index by Matrix.MSCALE_X,
     * MTRANS_X, MTRANS_Y and the like.
     */
    static float[] values(ZoomImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    /**
     * xy holds one x,y pair per pointer, so four values give two pointers with ids 0 and 1, and
     * integer division ignores an odd trailing value.
     */
    static MotionEvent event(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, x and y precision are 1, and the
        // remaining fields are 0.
        return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Two fingers start 100 px apart around the centre and each moves 5 px outward per step for 20
     * steps. They end 300 px apart, at cx-150 and cx+150.
     */
    static void pinchOut(View view) {
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, cx - 50, cy));
        // The pointer index is shifted into the action bits so that pointer 1 is the one going
        // down, after pointer 0 went down with ACTION_DOWN.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 50, cy, cx + 50, cy));
        for (int step = 1; step <= 20; step++) {
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, cx - 50 - 5 * step, cy, cx + 50 + 5 * step, cy));
        }
        // The second finger lifts first and ACTION_UP then ends the gesture for the first, keeping
        // the usual down, pointer-down, pointer-up, up order.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 150, cy, cx + 150, cy));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, cx - 150, cy));
    }

    /**
     * Uses one move with no intermediate steps, so the view receives the whole (dx, dy) offset in
     * a single event.
     */
    static void drag(View view, float dx, float dy) {
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, cx, cy));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, cx + dx, cy + dy));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, cx + dx, cy + dy));
    }

    @Test
    public void imageScreenShowsGifsInTheWebViewAndClosesWithoutUrl() {
        // A .gif URL takes the web view path, which shows the default image container and hides
        // the zoom view.
        ViewImageActivity gif = Robolectric.buildActivity(ViewImageActivity.class,
                new Intent().putExtra("Url", "http://gif.example.org/images/anim.gif")).setup().get();
        assertEquals(View.VISIBLE, gif.findViewById(IdResources.defaultImageView).getVisibility());
        assertEquals(View.GONE, gif.findViewById(IdResources.zoomImageView).getVisibility());
        android.view.ViewGroup web = (android.view.ViewGroup) gif.findViewById(IdResources.imageWebViewContainer);
        android.webkit.WebView page = (android.webkit.WebView) web.getChildAt(0);
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        // The WebViewClient is driven by hand. An error followed by onPageFinished must keep the
        // error text shown and the web container hidden, so the later finish does not undo the
        // error state.
        client.onReceivedError(page, -2, "Host not found", "http://gif.example.org/images/anim.gif");
        client.onPageFinished(page, "http://gif.example.org/images/anim.gif");
        TextView info = (TextView) gif.findViewById(IdResources.defaultImageView).findViewById(IdResources.infoText);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("Host not found", info.getText().toString());
        assertEquals(View.GONE, web.getVisibility());
        // With no Url extra the viewer finishes during create, so only create() is run.
        ViewImageActivity none = Robolectric.buildActivity(ViewImageActivity.class, new Intent()).create().get();
        assertTrue(none.isFinishing());
    }

    @Test
    public void replyAndQuoteAreSentAndTheThreadReloadsOnItsLastPage() {
        saveForum("Reply Forum", "reply.example.org");
        // Replying needs a signed-in user, and the new post is then expected to carry this user's
        // name.
        signIn("Reply Forum", "bob", "hunter2");
        ActivityController<PostListActivity> thread = Robolectric.buildActivity(PostListActivity.class,
                openTopic("Reply Forum", "Hello everyone", "General", "Introductions")).setup();
        ListView posts = posts(thread.get(), "#21 #22 #23 #24 #25");
        shadowOf(thread.get()).clickMenuItem(IdResources.actionReplyTopic);
        // The reply screen is started for a result, and that same intent is passed back to
        // receiveResult below.
        Intent reply = shadowOf(thread.get()).getNextStartedActivityForResult().intent;

        ReplyTopicActivity activity = Robolectric.buildActivity(ReplyTopicActivity.class, reply).setup().get();
        EditText body = (EditText) activity.findViewById(IdResources.replyTopicBody);
        // Submitting an empty body only shows a toast and does not finish, so the body is filled
        // in and submitted again.
        activity.onReplySubmit(null);
        assertEquals("Reply content is empty", ShadowToast.getTextOfLatestToast());
        body.setText("Nice to meet you");
        activity.onReplySubmit(null);
        waitFor("reply sent", activity::isFinishing);
        // RESULT_OK makes the thread reload onto its last page, where post #26 now follows 21 to
        // 25.
        shadowOf(thread.get()).receiveResult(reply, Activity.RESULT_OK, null);
        posts(thread.get(), "#21 #22 #23 #24 #25 #26");
        // Index 6 exists beside the six PostPage rows, so the adapter holds a row that is not a
        // post. startsWith allows text to follow the typed body.
        PostPage last = (PostPage) posts.getAdapter().getItem(6);
        assertTrue(last.getContent(), last.getContent().startsWith("Nice to meet you"));
        assertEquals("bob", last.getAuthorName());

        // A context-menu pick is faked by a menu item with the reply-topic id whose menu info
        // points at adapter position 1, which onContextItemSelected treats as quoting that post.
        RoboMenuItem quote = new RoboMenuItem(IdResources.actionReplyTopic) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(posts, 1, 0);
            }
        };
        thread.get().onContextItemSelected(quote);
        Intent[] quoted = new Intent[1];
        // The quote is fetched in the background and other intents may be started meanwhile. Each
        // poll takes one started intent from the shadow, and only one carrying PostContent is
        // kept.
        waitFor("quote fetched", () -> {
            Intent next = shadowOf(thread.get()).getNextStartedActivity();
            quoted[0] = next != null && next.getStringExtra("PostContent") != null ? next : quoted[0];
            return quoted[0] != null;
        });
        ReplyTopicActivity quoting = Robolectric.buildActivity(ReplyTopicActivity.class, quoted[0]).setup().get();
        String body2 = ((EditText) quoting.findViewById(IdResources.replyTopicBody)).getText().toString();
        // The quoting reply opens with the quoted post wrapped in a [quote=author] tag.
        assertTrue(body2, body2.startsWith("[quote=alice]Welcome message 20[/quote]"));
    }

    @Test
    public void signedInUserSubscribesAndUnsubscribesTheTopic() {
        saveForum("Follow Forum", "follow.example.org");
        signIn("Follow Forum", "alice", "secret");
        PostListActivity activity = Robolectric.buildActivity(PostListActivity.class,
                openTopic("Follow Forum", "Which tablet to buy?", "Devices", "Tablets")).setup().get();
        posts(activity, "#1");
        // TopicsTest.menu gives the options menu as it stands, so item visibility can be checked
        // again after the server answers.
        assertTrue(TopicsTest.menu(activity).findItem(IdResources.actionSubscribe).isVisible());
        shadowOf(activity).clickMenuItem(IdResources.actionSubscribe);
        // Subscribing asks for confirmation, and the positive button confirms it.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("subscribed", () -> "You are now subscribed to this topic".equals(TopicsTest.latestMessage()));
        // After the server confirms, the menu swaps so that unsubscribe is shown and subscribe is
        // hidden.
        assertTrue(TopicsTest.menu(activity).findItem(IdResources.actionUnSubscribe).isVisible());
        assertFalse(TopicsTest.menu(activity).findItem(IdResources.actionSubscribe).isVisible());
        shadowOf(activity).clickMenuItem(IdResources.actionUnSubscribe);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("unsubscribed", () -> "Your subscription to this topic is removed".equals(TopicsTest.latestMessage()));
    }
}
