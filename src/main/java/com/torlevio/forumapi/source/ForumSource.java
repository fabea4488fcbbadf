package com.torlevio.forumapi.source;

import com.torlevio.api.entity.forum.Forum;

/**
 * Where the forums that sessions are made for are found, by name.
 */
public interface ForumSource {

	Forum findForum(String name);
}
