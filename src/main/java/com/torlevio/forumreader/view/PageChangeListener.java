/*
 * Callback for a change of the current page, given new and previous page.
 */
package com.torlevio.forumreader.view;

public interface PageChangeListener {
	public void onPageChanged(int newPage, int oldPage);
}
