/*
 * Starts a topic in a subforum through new_topic, sending the subforum id as given and the subject
 * and body as UTF-8 bytes.
 */
package com.torlevio.forum.api;

import com.torlevio.forum.model.ApiResponse;
import com.torlevio.forum.model.impl.ApiResponseImpl;

/**
 * new_topic: starts a topic in a forum.
 */
public class CreateTopicRequest extends ListenableTask {

	String subForumId;

	String subject;

	String body;

	public String getKey() {
		return "new_topic";
	}

	public Object[] getParams() {
		// A null subject or body is sent as zero bytes rather than null.
		return new Object[] { subForumId, toBytes(subject), toBytes(body) };
	}

	public void setSubForumId(String subForumId) {
		this.subForumId = subForumId;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public ApiResponse getResult() {
		return new ApiResponseImpl(response.getData());
	}
}
