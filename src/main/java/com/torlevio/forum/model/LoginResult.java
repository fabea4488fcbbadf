/*
 * Marker type for a login outcome, adding nothing to ApiResult.
 */
package com.torlevio.forum.model;

public interface LoginResult extends ApiResult {

	
}
