/*
 * Yes/no flags for optional server features, exposed through a Holder.
 */
package com.torlevio.forum.model;

public interface Capabilities extends Holder {

	boolean supportsMd5();

	boolean supportsSha1();

	boolean supportsLatestTopic();

}
