package com.torlevio.forum;

import com.torlevio.a.a.session.cache.CachingSession;
import com.torlevio.api.entity.forum.Forum;
import com.torlevio.forum.api.LoginRequest;
import com.torlevio.forumapi.source.ForumSource;

import java.util.HashMap;
import java.util.Map;

/**
 * One session per forum name, made on first use from the forum the source finds by that name.
 */
public class SessionManager {

	static ForumSource source;

	static Map<String, CachingSession> sessions = new HashMap<String, CachingSession>();

	public static synchronized void init(ForumSource forumSource) {
		source = forumSource;
	}

	public static synchronized CachingSession getSession(String forumName) {
		CachingSession session = sessions.get(forumName);
		if (session == null) {
			Forum forum = source.findForum(forumName);
			String url = forum.getUrl() + "/" + forum.getMobiquoDir() + "/mobiquo.php";
			session = new CachingSession(new com.torlevio.forum.core.config.Forum(url));
			sessions.put(forumName, session);
		}
		return session;
	}

	/**
	 * Signs the forum's session in as the user of a successful login. Replies cached while
	 * signed out are dropped, as they were answered for a guest.
	 */
	public static synchronized void saveSession(String forumName, LoginRequest user) {
		CachingSession session = getSession(forumName);
		session.setUser(user);
		session.clear();
	}

	/**
	 * Drops the forum's session with its user, cookies and cache; the next call makes a new one.
	 */
	public static synchronized void logout(String forumName) {
		sessions.remove(forumName);
	}
}
