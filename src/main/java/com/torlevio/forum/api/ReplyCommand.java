/*
 * Posts a reply to a topic through reply_post, sending the forum and topic ids as given and the
 * subject and body as UTF-8 bytes.
 */
package com.torlevio.forum.api;

import com.torlevio.forum.model.ActionResult;
import com.torlevio.forum.model.impl.ActionResultImpl;

/**
 * reply_post: adds a post to a topic.
 */
public class ReplyCommand extends ListenableTask {

	String forumId;

	String topicId;

	String subject;

	String body;

	public String getKey() {
		return "reply_post";
	}

	public Object[] getParams() {
		// The API reads these by position: forum, topic, subject, body; a null subject or body
		// goes as zero bytes.
		return new Object[] { forumId, topicId, toBytes(subject), toBytes(body) };
	}

	public void setForumId(String forumId) {
		this.forumId = forumId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public ActionResult getResult() {
		return new ActionResultImpl(response.getData());
	}
}
