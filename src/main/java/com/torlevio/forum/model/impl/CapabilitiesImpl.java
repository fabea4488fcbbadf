/*
 * Answers feature questions from a server's capability JSON, reading keys on every call. The hash
 * flags count as on for any value except "0", while latest-topic support comes from the API level
 * or an explicit flag.
 */
package com.torlevio.forum.model.impl;

import com.torlevio.forum.data.json.JsonObject;
import com.torlevio.forum.model.Capabilities;

public class CapabilitiesImpl extends AbstractHolder implements Capabilities{
	JsonObject api;

	public CapabilitiesImpl(JsonObject api) {
		this.api = api;
	}

	@Override
	public boolean supportsMd5() {
		// The default is "0", so an absent key gives false, while "1" gives true.
		return !"0".equals(api.get("support_md5", "0"));
	}

	@Override
	public boolean supportsSha1() {
		return !"0".equals(api.get("support_sha1", "0"));
	}

	@Override
	public boolean supportsLatestTopic() {
		System.out.println("api level is : " + getApiLevel() + " and latest_topic is : " + api.get("get_latest_topic", "0"));
		// Level "4" alone gives true; at level "3" only a get_latest_topic value of "1" does.
		return getApiLevelNumber() > 3 || "1".equals(api.get("get_latest_topic", "0"));
	}
	
	public String getApiLevel() {
		return api.get("api_level", "");
	}
	public int getApiLevelNumber() {
		// Unlike getApiLevel, which defaults to an empty string, this asks with "3" as the
		// default.
		String level = api.get("api_level", "3");
		int number = 3;
		try {
			number = Integer.parseInt(level);
		}catch(Exception e) {
			// a malformed level keeps the default of 3
		}
		return number;
	}
	
	
}
