/*
 * One page of a longer listing: items by index, overall total, page number.
 */
package com.torlevio.forum.model;

public interface PagedList extends Holder {

	int size();
	Object get(int index);
	int getTotal();
	int getPage();
}
