/*
 * Part of the stand-in forum server (see ForumServer): one forum site's data and the mobiquo API
 * methods the app calls, answered from that data.
 */
package stub.forumserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Board {

    /** A visitor, known by cookie; user is null for a guest. */
    static class Session {
        String cookie;
        String user;
    }

    static class Forum {
        String id, parentId, name, description;
        boolean subOnly, isProtected;
        List<Forum> children = new ArrayList<>();
    }

    static class Post {
        String id, author, title, content;
        Date time;
    }

    static class Topic {
        String id, forumId, title;
        int views;
        List<Post> posts = new ArrayList<>();
    }

    final String host;
    public final Map<String, String> config = new HashMap<>();
    public final Map<String, String> passwords = new HashMap<>();
    final Map<String, Forum> forums = new LinkedHashMap<>();
    final List<Topic> topics = new ArrayList<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, Set<String>> subscribedForums = new HashMap<>();
    final Map<String, Set<String>> subscribedTopics = new HashMap<>();
    /** Per user, how many posts of each topic were read. */
    final Map<String, Map<String, Integer>> read = new HashMap<>();
    int nextId = 1000;
    long clock = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;

    Board(String host) {
        this.host = host;
        config.put("api_level", "4");
        config.put("support_md5", "1");
        config.put("support_sha1", "0");
        config.put("get_latest_topic", "1");
        passwords.put("alice", "secret");
        passwords.put("bob", "hunter2");
        forum("1", "-1", "General", "News and people", true, false);
        forum("11", "1", "Announcements", "What is new here", false, false);
        forum("12", "1", "Introductions", "Say hello", false, false);
        forum("2", "-1", "Devices", "Phones and tablets", true, false);
        forum("21", "2", "Phones", "All about phones", false, false);
        forum("22", "2", "Tablets", "All about tablets", false, false);
        forum("3", "-1", "Off Topic", "Anything else", false, false);
        forum("4", "-1", "Staff Room", "Moderators only", false, true);
        Topic guide = topic("11", "bob", "Formatting guide",
                "[b]Bold[/b] words, a quote:\n[quote]Quoted text[/quote]\nand a smile :) with a picture\n[img]http://" + host + "/images/photo.png[/img]");
        reply(guide, "alice", "Thanks, [i]very[/i] useful.");
        Topic hello = topic("12", "alice", "Hello everyone", "Hi, I am new here.");
        for (int i = 1; i <= 24; i++) {
            reply(hello, i % 2 == 0 ? "alice" : "carol", "Welcome message " + i);
        }
        for (int i = 1; i <= 45; i++) {
            topic("21", i % 3 == 0 ? "bob" : "carol", "Phone topic " + i, "About phone number " + i);
        }
        topic("22", "carol", "Which tablet to buy?", "Looking for advice.");
    }

    void forum(String id, String parentId, String name, String description, boolean subOnly, boolean isProtected) {
        Forum forum = new Forum();
        forum.id = id;
        forum.parentId = parentId;
        forum.name = name;
        forum.description = description;
        forum.subOnly = subOnly;
        forum.isProtected = isProtected;
        forums.put(id, forum);
        if (forums.containsKey(parentId)) {
            forums.get(parentId).children.add(forum);
        }
    }

    Topic topic(String forumId, String author, String title, String content) {
        Topic topic = new Topic();
        topic.id = String.valueOf(nextId++);
        topic.forumId = forumId;
        topic.title = title;
        topics.add(topic);
        reply(topic, author, content).title = title;
        return topic;
    }

    Post reply(Topic topic, String author, String content) {
        Post post = new Post();
        post.id = String.valueOf(nextId++);
        post.author = author;
        post.title = "Re: " + topic.title;
        post.content = content;
        clock += 60000;
        post.time = new Date(clock);
        topic.posts.add(post);
        return post;
    }

    /** Starts a topic as another visitor would. */
    public synchronized void addTopic(String forumId, String title) {
        topic(forumId, "carol", title, title);
    }

    /** How many visitors are signed in. */
    public synchronized int signedIn() {
        int users = 0;
        for (Session session : sessions.values()) {
            users += session.user != null ? 1 : 0;
        }
        return users;
    }

    Session newSession(String cookie) {
        Session session = new Session();
        session.cookie = cookie;
        sessions.put(cookie, session);
        return session;
    }

    synchronized Object answer(String method, Object[] p, Session s) {
        switch (method) {
            case "get_config": return new HashMap<>(config);
            case "login": return login(s, text(p[0]), text(p[1]));
            case "logout_user": s.user = null; return result(true, "");
            case "get_forum": return forumArray(new ArrayList<>(forums.values()), true, s);
            case "get_subscribed_forum": return forumArray(subscribed(forumsOf(s)), false, s);
            case "get_topic": return topicPage(topicsOf((String) p[0]), (Integer) p[1], (Integer) p[2], s, p[0]);
            case "get_latest_topic": return topicPage(latest(topics), (Integer) p[0], (Integer) p[1], s, null);
            case "get_new_topic": return topicPage(latest(topics), (Integer) p[0], (Integer) p[1], s, null).get("topics");
            case "get_unread_topic": return topicPage(latest(unread(s)), (Integer) p[0], (Integer) p[1], s, null);
            case "get_subscribed_topic": return topicPage(latest(subscribedTopics(s)), (Integer) p[0], (Integer) p[1], s, null);
            case "get_participated_topic": return topicPage(latest(participated(text(p[0]))), (Integer) p[1], (Integer) p[2], s, null);
            case "get_thread": return thread(findTopic((String) p[0]), (Integer) p[1], (Integer) p[2], s);
            case "get_quote_post": return quote((String) p[0]);
            case "get_online_users": return online();
            default: break;
        }
        if (s.user == null) {
            return result(false, "Please sign in first.");
        }
        switch (method) {
            case "reply_post": {
                Topic topic = findTopic((String) p[1]);
                Post post = reply(topic, s.user, text(p[3]));
                post.title = text(p[2]).isEmpty() ? post.title : text(p[2]);
                Map<String, Object> r = result(true, "");
                r.put("post_id", post.id);
                return r;
            }
            case "new_topic": {
                Topic topic = topic((String) p[0], s.user, text(p[1]), text(p[2]));
                Map<String, Object> r = result(true, "");
                r.put("topic_id", topic.id);
                return r;
            }
            case "subscribe_forum": return subscribe(subscribedForums, s, (String) p[0], true);
            case "unsubscribe_forum": return subscribe(subscribedForums, s, (String) p[0], false);
            case "subscribe_topic": return subscribe(subscribedTopics, s, (String) p[0], true);
            case "unsubscribe_topic": return subscribe(subscribedTopics, s, (String) p[0], false);
            default: throw new IllegalArgumentException("No such method: " + method);
        }
    }

    Map<String, Object> login(Session s, String user, String password) {
        String expected = passwords.get(user);
        if (expected != null && "1".equals(config.get("support_md5"))) {
            expected = hex("MD5", expected);
        } else if (expected != null && "1".equals(config.get("support_sha1"))) {
            expected = hex("SHA-1", expected);
        }
        if (expected == null || !expected.equals(password)) {
            return result(false, "Wrong user name or password.");
        }
        s.user = user;
        return result(true, "Welcome back, " + user);
    }

    static String hex(String algorithm, String text) {
        StringBuilder hex = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return hex.toString();
    }

    Map<String, Object> subscribe(Map<String, Set<String>> table, Session s, String id, boolean on) {
        Set<String> ids = table.computeIfAbsent(s.user, k -> new HashSet<>());
        if (on ? !ids.add(id) : !ids.remove(id)) {
            return result(false, on ? "Already subscribed." : "Not subscribed.");
        }
        return result(true, "");
    }

    Set<String> forumsOf(Session s) {
        return s.user == null ? new HashSet<>() : subscribedForums.getOrDefault(s.user, new HashSet<>());
    }

    List<Forum> subscribed(Set<String> ids) {
        List<Forum> list = new ArrayList<>();
        for (String id : ids) {
            if (forums.containsKey(id)) {
                list.add(forums.get(id));
            }
        }
        return list;
    }

    /** The tree from its top-level forums down, or a flat list of the given forums. */
    Object[] forumArray(List<Forum> list, boolean tree, Session s) {
        List<Object> out = new ArrayList<>();
        for (Forum forum : list) {
            if (!tree || "-1".equals(forum.parentId)) {
                out.add(forumMap(forum, tree, s));
            }
        }
        return out.toArray();
    }

    Map<String, Object> forumMap(Forum forum, boolean tree, Session s) {
        Map<String, Object> m = new HashMap<>();
        m.put("forum_id", forum.id);
        m.put("forum_name", bytes(forum.name));
        m.put("description", bytes(forum.description));
        m.put("logo_url", "");
        m.put("is_protected", forum.isProtected);
        m.put("is_subscribed", forumsOf(s).contains(forum.id));
        m.put("can_subscribe", s.user != null);
        m.put("sub_only", forum.subOnly);
        if (tree) {
            m.put("parent_id", forum.parentId);
            List<Object> children = new ArrayList<>();
            for (Forum child : forum.children) {
                children.add(forumMap(child, true, s));
            }
            if (!children.isEmpty()) {
                m.put("child", children.toArray());
            }
        }
        return m;
    }

    List<Topic> topicsOf(String forumId) {
        List<Topic> list = new ArrayList<>();
        for (int i = topics.size() - 1; i >= 0; i--) {
            if (topics.get(i).forumId.equals(forumId)) {
                list.add(topics.get(i));
            }
        }
        return list;
    }

    static Date lastTime(Topic t) {
        return t.posts.get(t.posts.size() - 1).time;
    }

    static List<Topic> latest(List<Topic> list) {
        List<Topic> sorted = new ArrayList<>(list);
        sorted.sort((a, b) -> lastTime(b).compareTo(lastTime(a)));
        return sorted;
    }

    List<Topic> unread(Session s) {
        List<Topic> list = new ArrayList<>();
        Map<String, Integer> seen = read.getOrDefault(s.user, new HashMap<>());
        for (Topic t : topics) {
            if (s.user != null && seen.getOrDefault(t.id, 0) < t.posts.size()) {
                list.add(t);
            }
        }
        return list;
    }

    List<Topic> subscribedTopics(Session s) {
        List<Topic> list = new ArrayList<>();
        for (Topic t : topics) {
            if (s.user != null && subscribedTopics.getOrDefault(s.user, new HashSet<>()).contains(t.id)) {
                list.add(t);
            }
        }
        return list;
    }

    List<Topic> participated(String user) {
        List<Topic> list = new ArrayList<>();
        for (Topic t : topics) {
            for (Post post : t.posts) {
                if (post.author.equals(user)) {
                    list.add(t);
                    break;
                }
            }
        }
        return list;
    }

    /** Items start to last, both counted from 0 and included, as the API pages. */
    static <T> List<T> page(List<T> list, int start, int last) {
        int from = Math.max(0, Math.min(start, list.size()));
        return list.subList(from, Math.max(from, Math.min(last + 1, list.size())));
    }

    Map<String, Object> topicPage(List<Topic> list, int start, int last, Session s, Object forumId) {
        List<Object> out = new ArrayList<>();
        Set<String> subscribed = s.user == null ? new HashSet<>() : subscribedTopics.getOrDefault(s.user, new HashSet<>());
        for (Topic t : page(list, start, last)) {
            Post first = t.posts.get(0);
            Map<String, Object> m = new HashMap<>();
            m.put("topic_id", t.id);
            m.put("forum_id", t.forumId);
            m.put("topic_title", bytes(t.title));
            m.put("short_content", bytes(first.content.length() > 60 ? first.content.substring(0, 60) : first.content));
            m.put("topic_author_name", bytes(first.author));
            m.put("icon_url", avatar(first.author));
            m.put("last_reply_time", lastTime(t));
            m.put("reply_number", t.posts.size() - 1);
            m.put("view_number", t.views);
            m.put("is_subscribed", subscribed.contains(t.id));
            m.put("can_subscribe", s.user != null);
            out.add(m);
        }
        Map<String, Object> r = new HashMap<>();
        r.put("total_topic_num", list.size());
        r.put("can_post", s.user != null && forumId != null);
        r.put("topics", out.toArray());
        return r;
    }

    Topic findTopic(String id) {
        for (Topic t : topics) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        throw new IllegalArgumentException("No such topic: " + id);
    }

    Map<String, Object> thread(Topic t, int start, int last, Session s) {
        t.views++;
        if (s.user != null) {
            read.computeIfAbsent(s.user, k -> new HashMap<>()).merge(t.id, Math.min(last + 1, t.posts.size()), Math::max);
        }
        List<Object> out = new ArrayList<>();
        for (Post post : page(t.posts, start, last)) {
            Map<String, Object> m = new HashMap<>();
            m.put("post_id", post.id);
            m.put("post_title", bytes(post.title));
            m.put("post_content", bytes(post.content));
            m.put("post_author_name", bytes(post.author));
            m.put("icon_url", avatar(post.author));
            m.put("post_time", post.time);
            out.add(m);
        }
        Map<String, Object> r = new HashMap<>();
        r.put("topic_id", t.id);
        r.put("forum_id", t.forumId);
        r.put("topic_title", bytes(t.title));
        r.put("total_post_num", t.posts.size());
        r.put("can_reply", s.user != null);
        r.put("posts", out.toArray());
        return r;
    }

    Map<String, Object> quote(String postId) {
        for (Topic t : topics) {
            for (Post post : t.posts) {
                if (post.id.equals(postId)) {
                    Map<String, Object> r = new HashMap<>();
                    r.put("post_id", post.id);
                    r.put("post_title", bytes(post.title));
                    r.put("post_content", bytes("[quote=" + post.author + "]" + post.content + "[/quote]\n"));
                    return r;
                }
            }
        }
        throw new IllegalArgumentException("No such post: " + postId);
    }

    Map<String, Object> online() {
        Map<String, Object> r = new HashMap<>();
        r.put("total_online", sessions.size());
        r.put("guest_online", sessions.size() - signedIn());
        return r;
    }

    String avatar(String user) {
        return "http://" + host + "/avatars/" + user + ".png";
    }

    static Map<String, Object> result(boolean ok, String text) {
        Map<String, Object> r = new HashMap<>();
        r.put("result", ok);
        r.put("result_text", bytes(text));
        return r;
    }

    static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    static String text(Object value) {
        return value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : String.valueOf(value);
    }
}
