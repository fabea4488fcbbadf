/*
 * Backs a list widget with a PagedList, so the count, item lookup and ids all read whichever data
 * source is currently set, while subclasses supply getView.
 */
package com.torlevio.forumreader.activity.adapter;

import android.widget.BaseAdapter;

import com.torlevio.forum.model.PagedList;

public abstract class DataSourceAdapter extends BaseAdapter {

	PagedList dataSource;

	public DataSourceAdapter(PagedList dataSource) {
		this.dataSource = dataSource;
	}

	public PagedList getDataSource() {
		return dataSource;
	}

	public void setDataSource(PagedList dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public int getCount() {
		return dataSource.size();
	}

	@Override
	public Object getItem(int position) {
		return dataSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the item's hashCode, so equal items share an id and a null item throws.
		return getItem(position).hashCode();
	}

}
