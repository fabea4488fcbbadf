/*
 * Reader-side forum built on BasicForum, either empty or initialized from another Forum through
 * BasicForum's Forum constructor.
 */
package com.torlevio.forumreader.model.impl;

import com.torlevio.api.entity.forum.Forum;
import com.torlevio.api.entity.forum.impl.BasicForum;
import com.torlevio.forumreader.model.ReaderForum;

public class ForumImpl extends BasicForum implements ReaderForum {

    public ForumImpl() {
        super();
    }

    public ForumImpl(Forum forum) {
        super(forum);
    }
}
