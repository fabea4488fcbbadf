package com.torlevio.forum.api;

import com.torlevio.a.a.session.Session;
import com.torlevio.forum.data.json.JsonObject;
import com.torlevio.forum.model.ApiResult;
import com.torlevio.forum.model.impl.ApiResultImpl;
import com.torlevio.forum.rpc.result.Response;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.xmlrpc.XmlParserListener;

/**
 * Base of every call: keeps the session, the listeners and the response of its last run.
 */
public abstract class ListenableTask implements ApiCall {

	protected Response response;

	protected boolean done = false;

	ChainListener listener;

	Session session;

	XmlParserListener parserListener;

	public void execute() {
		execute(getSession());
	}

	public void execute(Session session) {
		if (listener != null) {
			listener.onStart(this);
		}
		response = session.send(this);
		done = true;
		if (listener != null) {
			listener.onFinish(this);
		}
	}

	public Response getResponse() {
		return response;
	}

	public boolean isDone() {
		return done;
	}

	public boolean isSuccessful() {
		return response != null && response.isSuccess();
	}

	/**
	 * The failure of the last run, or null when it succeeded or has not run.
	 */
	public Throwable getError() {
		return response != null && !response.isSuccess() ? (Throwable) response.getPayload() : null;
	}

	/**
	 * A reply struct carrying "result" reports the forum's own verdict on the call.
	 */
	public boolean hasStatus() {
		return isSuccessful() && response.getPayload() instanceof Map
				&& ((Map) response.getPayload()).containsKey("result");
	}

	public ApiResult getStatus() {
		return new ApiResultImpl((JsonObject) response.getData());
	}

	/**
	 * Text goes to the forum as base64, which the client sends for a byte array.
	 */
	protected static byte[] toBytes(String text) {
		return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
	}

	public ChainListener getListener() {
		return listener;
	}

	public void setListener(ChainListener listener) {
		this.listener = listener;
	}

	public Session getSession() {
		return session;
	}

	public void setSession(Session session) {
		this.session = session;
	}

	public XmlParserListener getParserListener() {
		return parserListener;
	}

	public void setParserListener(XmlParserListener parserListener) {
		this.parserListener = parserListener;
	}
}
