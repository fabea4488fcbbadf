/*
 * Reads the online counts from the wrapped JSON on each call, passing 0 as the default for either
 * count.
 */
package com.torlevio.forum.model.impl;

import com.torlevio.forum.data.json.JsonObject;
import com.torlevio.forum.model.OnlineStats;

public class OnlineStatsImpl extends AbstractHolder  implements OnlineStats {
	JsonObject api;
	
	public OnlineStatsImpl(JsonObject api) {
		this.api = api;
	}
	
	public int getTotalOnline() { 
		return this.api.get("total_online", 0);
	
	}

	public int getGuestOnline() { 
		return this.api.get("guest_online", 0);
	}
}
