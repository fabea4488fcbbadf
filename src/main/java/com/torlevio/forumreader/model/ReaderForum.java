/*
 * Marker for forums in the reader's model; it adds nothing to Forum.
 */
package com.torlevio.forumreader.model;

import com.torlevio.api.entity.forum.Forum;

public interface ReaderForum extends Forum {

}
