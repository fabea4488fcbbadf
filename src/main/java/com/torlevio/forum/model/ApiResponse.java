/*
 * Marker type for a general API reply, adding nothing to ApiResult.
 */
package com.torlevio.forum.model;

public interface ApiResponse extends ApiResult{
}
