/*
 * Marker type for the outcome of an action call, adding nothing to ApiResult.
 */
package com.torlevio.forum.model;

public interface ActionResult extends ApiResult{
	
}
