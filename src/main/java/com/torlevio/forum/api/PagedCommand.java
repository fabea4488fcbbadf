package com.torlevio.forum.api;

/**
 * A cacheable call for one page of a list: the items from start up to (not including) end. The
 * API counts its last item inclusively, so end - 1 is sent.
 */
public abstract class PagedCommand extends CommandTask {

	int start;

	int end;

	public void setStart(int start) {
		this.start = start;
	}

	public void setEnd(int end) {
		this.end = end;
	}
}
