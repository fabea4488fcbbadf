/*
 * Asks the forum for its configuration through get_config, with no parameters.
 */
package com.torlevio.forum.api;

import com.torlevio.forum.model.Capabilities;
import com.torlevio.forum.model.impl.CapabilitiesImpl;

/**
 * get_config: what the forum supports.
 */
public class ApiContext extends CommandTask {

	public String getKey() {
		return "get_config";
	}

	public Object[] getParams() {
		return new Object[] {};
	}

	/**
	 * Valid only after a run, since response is null before then.
	 */
	public Capabilities getResult() {
		return new CapabilitiesImpl(response.getData());
	}
}
