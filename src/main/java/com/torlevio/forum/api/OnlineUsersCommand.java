/*
 * Fetches the online user and guest counts through get_online_users; as a CommandTask its reply
 * may be served from cache for 60 seconds.
 */
package com.torlevio.forum.api;

import com.torlevio.forum.model.OnlineStats;
import com.torlevio.forum.model.impl.OnlineStatsImpl;

/**
 * get_online_users: how many users and guests are online.
 */
public class OnlineUsersCommand extends CommandTask {

	public String getKey() {
		return "get_online_users";
	}

	public Object[] getParams() {
		return new Object[] {};
	}

	public OnlineStats getResult() {
		return new OnlineStatsImpl(response.getData());
	}
}
