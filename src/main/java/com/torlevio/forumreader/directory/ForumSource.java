/*
 * Lookup methods that ForumDirectory calls through, implemented by ForumDatabase.
 */
package com.torlevio.forumreader.directory;

import com.torlevio.api.entity.forum.Forum;

interface ForumSource {
    public Forum[] search(String query, int maxResults);

    public Forum[] findByName(String name, int limit);
}
