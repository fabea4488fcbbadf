/*
 * Exercises the session layer that every forum call runs through, against the test server. It
 * covers one cached session per saved forum, the password form login sends, and streaming the
 * forum tree into its list. It also covers per-call reply caching, renewing an expired sign-in,
 * and which calls carry the session cookie. topicsOf builds the same first-page topic command each
 * time, so commands differ only where a test changes them.
 */
package com.torlevio.forumreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.torlevio.a.a.session.cache.CachingSession;
import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.ApiContext;
import com.torlevio.forum.api.CommandTask;
import com.torlevio.forum.api.TopicsRefreshCommand;
import com.torlevio.forum.model.ForumList;
import com.torlevio.forum.model.TopicList;
import com.torlevio.forum.rpc.result.Response;
import com.torlevio.forumreader.activity.LoginActivity;
import com.torlevio.forumreader.activity.task.TopicParseLoader;
import com.torlevio.forumreader.util.QueueUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The session rules every forum call rests on. */
public class SessionRulesTest extends AppTestSupport {

    /**
     * Requests topics 0 to 10 of the given forum. The caching test relies on two commands with the
     * same fields counting as the same call.
     */
    static TopicsRefreshCommand topicsOf(String forumId) {
        TopicsRefreshCommand command = new TopicsRefreshCommand();
        command.setForumId(forumId);
        command.setStart(0);
        command.setEnd(10);
        return command;
    }

    @Test
    public void sessionIsMadeOnceForTheSavedForumsEndpoint() {
        saveForum("Endpoint Forum", "endpoint.example.org");
        CachingSession session = SessionManager.getSession("Endpoint Forum");
        // The endpoint joins the forum URL, its mobiquo dir and mobiquo.php. The session is reused
        // until logout drops it, after which a new one is made.
        assertEquals("http://endpoint.example.org/mobiquo/mobiquo.php", session.getSettings().getUrl());
        assertSame(session, SessionManager.getSession("Endpoint Forum"));
        SessionManager.logout("Endpoint Forum");
        assertNotSame(session, SessionManager.getSession("Endpoint Forum"));
    }

    @Test
    public void loginSendsThePasswordAsTheForumsConfigAsks() {
        // Each row holds a host, a support_md5 value and a support_sha1 value: one board wants
        // MD5, one SHA-1 and one neither. The same password must sign in at all three, and the
        // host doubles as the forum name.
        String[][] configs = {{"md5.example.org", "1", "0"}, {"sha1.example.org", "0", "1"}, {"plain.example.org", "0", "0"}};
        for (String[] config : configs) {
            server.board(config[0]).config.put("support_md5", config[1]);
            server.board(config[0]).config.put("support_sha1", config[2]);
            saveForum(config[0], config[0]);
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                    new Intent().putExtra("ForumName", config[0])).setup().get();
            ((EditText) activity.findViewById(IdResources.loginUserName)).setText("bob");
            ((EditText) activity.findViewById(IdResources.loginUserPassword)).setText("hunter2");
            activity.onLoginSubmit(null);
            waitFor("signed in at " + config[0], activity::isFinishing);
            assertEquals(1, server.board(config[0]).signedIn());
        }
    }

    @Test
    public void forumTreeStreamsItsTopLevelForumsIntoTheListQueue() {
        saveForum("Stream Forum", "stream.example.org");
        // Items arrive in a queue while the list keeps loading. The list is drained only after
        // loading stops, so every top-level forum is in it before size is checked.
        ForumList forums = (ForumList) new TopicParseLoader(RuntimeEnvironment.getApplication(), "Stream Forum").load();
        waitFor("whole tree", () -> !forums.isLoading());
        QueueUtils.drainQueue(forums);
        assertFalse(forums.hasError());
        assertEquals(4, forums.size());
        assertEquals("Devices", forums.get(1).getName());
        assertEquals("Phones", forums.get(1).getChildren().get(0).getName());
        // Following a child's parent, then that parent's owner, then its parent leads back to the
        // list itself, so the streamed tree is linked to its root.
        assertSame(forums, forums.get(1).getChildren().get(0).getParent().getOwner().getParent());
    }

    @Test
    public void repliesAreCachedPerCallUntilInvalidated() {
        saveForum("Cache Forum", "cache.example.org");
        CachingSession session = SessionManager.getSession("Cache Forum");
        TopicsRefreshCommand first = topicsOf("22");
        first.execute(session);
        assertEquals(1, first.getResult().getTotal());
        // A topic added on the server stays unseen because the identical second command gets the
        // very same response object from the cache.
        server.board("cache.example.org").addTopic("22", "Tablet news");
        TopicsRefreshCommand again = topicsOf("22");
        again.execute(session);
        assertSame(first.getResponse(), again.getResponse());
        // Another range of the same forum is a separate cache entry.
        TopicsRefreshCommand otherPage = topicsOf("22");
        otherPage.setStart(10);
        otherPage.setEnd(20);
        otherPage.execute(session);
        assertNotSame(first.getResponse(), otherPage.getResponse());
        // Invalidating with a blank TopicsRefreshCommand is enough to drop the cached reply for
        // forum 22, so the next call sees both topics.
        session.invalidate(new CommandTask[] {new TopicsRefreshCommand()});
        TopicsRefreshCommand fresh = topicsOf("22");
        fresh.execute(session);
        assertEquals(2, fresh.getResult().getTotal());
    }

    @Test
    public void expiredSignInIsRenewedOnceAndTheCallRetried() {
        saveForum("Expiry Forum", "expiry.example.org");
        signIn("Expiry Forum", "alice", "secret");
        CachingSession session = SessionManager.getSession("Expiry Forum");
        // Once the server forgets its sessions, the call is answered as signed in after the
        // session renews its sign-in and retries, and signedIn() reports 1.
        server.forgetSessions();
        TopicsRefreshCommand topics = topicsOf("21");
        topics.execute(session);
        assertTrue(topics.isSuccessful());
        TopicList list = topics.getResult();
        assertTrue("answered as signed in", list.canPost());
        assertEquals(1, server.board("expiry.example.org").signedIn());

        server.forgetSessions();
        // With the password changed on the server, the renewal fails, the call fails and the
        // session no longer counts as logged in.
        server.board("expiry.example.org").passwords.put("alice", "changed");
        TopicsRefreshCommand refused = topicsOf("22");
        refused.execute(session);
        assertFalse(refused.isSuccessful());
        assertFalse("user forgotten", session.isLoggedIn());
    }

    @Test
    public void cookiesGoBackOnLaterCallsButNotOnConfigOrLogin() {
        saveForum("Cookie Forum", "cookie.example.org");
        signIn("Cookie Forum", "alice", "secret");
        CachingSession session = SessionManager.getSession("Cookie Forum");
        // The server records "null" as the cookies seen on login, while the topic call afterwards
        // carries mobiquo_session.
        assertEquals("null", server.cookiesSeen.get("login"));
        topicsOf("11").execute(session);
        assertTrue(server.cookiesSeen.get("get_topic").startsWith("mobiquo_session="));
        // get_config is also sent without the session cookie even though one is held, and its
        // result reports MD5 support.
        ApiContext config = new ApiContext();
        config.execute(session);
        assertEquals("null", server.cookiesSeen.get("get_config"));
        Response response = config.getResponse();
        assertTrue(response.isSuccess() && config.getResult().supportsMd5());
    }
}
