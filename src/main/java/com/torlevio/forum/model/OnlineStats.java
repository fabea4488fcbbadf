/*
 * Counts of users online, total and guests, carried as a Holder.
 */
package com.torlevio.forum.model;

public interface OnlineStats extends Holder {

	int getTotalOnline();

	int getGuestOnline();

}
