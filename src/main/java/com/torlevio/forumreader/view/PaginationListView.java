package com.torlevio.forumreader.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;

/**
 * A customized ListView which adds the {@link PaginationView} to the
 * header of the Listview. The view automatically displays the pagination
 * footer once the end of the list is reached. Further, the pagination
 * controls also allow selecting the desired page through a go-to-page dialog
 * 
 */
public class PaginationListView extends ListView implements
		AbsListView.OnScrollListener {
	
	PaginationView pagination;
	View emptyFooter=null;
	
	public PaginationListView(Context context) {
		super(context);
		init();
	}
	
	public PaginationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public PaginationListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * The header pagination is added at once. Its paired footer is added later by onScroll, once
	 * the end of the list is visible.
	 */
	private void init () {
		pagination=PaginationView.create(getContext(), this, false);
		addHeaderView(pagination);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		emptyFooter = inflater.inflate(LayoutResources.nodata_list_row, null);
		setOnScrollListener(this);
	}
	
	private void setEmptyDataFooter(boolean enable) {
		if(enable) {
			// removed first, so a second empty load does not add it twice
			removeFooterView(emptyFooter);
			addFooterView(emptyFooter,null, false);
		}
		else
			removeFooterView(emptyFooter);
	}
	
	public void updateTotalPages(int totalPages) {
		pagination.setTotalPagesInternal(totalPages);
		// Zero pages shows the no-data row as a non-selectable footer.
		setEmptyDataFooter(totalPages==0);
	}
	
	@Override
	protected void dispatchRestoreInstanceState(SparseArray inState) {
		if(this.getId() != View.NO_ID) {
			Bundle state = (Bundle) inState.get(this.getId());
			// Unwraps the Bundle from dispatchSaveInstanceState. The list state goes back under
			// this id for the super call, and the header state is restored directly.
			Parcelable listViewState = state.getParcelable("listViewState");
			Parcelable headerPaginationState = state.getParcelable("headerState");
			inState.put(this.getId(), listViewState);
			pagination.onRestoreInstanceState(headerPaginationState);
		}
		
		//Continue the default work
		super.dispatchRestoreInstanceState(inState);
	}
	
	@Override
	protected void dispatchSaveInstanceState(SparseArray container) {
		//Continue the default work
		super.dispatchSaveInstanceState(container);
		
		//Save our state here.
		if(this.getId() != View.NO_ID) {
			Parcelable parentState = (Parcelable) container.get(this.getId());
			Parcelable paginationState = pagination.onSaveInstanceState();
			Bundle state = new Bundle();
			state.putParcelable("listViewState", parentState);
			state.putParcelable("headerState", paginationState);
			container.remove(this.getId());
			container.put(this.getId() , state);
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		// Skipped while the first row is visible, so a list that fits on one screen never gets the
		// pagination footer.
		if(firstVisibleItem!=0) {
			if(firstVisibleItem + visibleItemCount == totalItemCount) {
				//Last item reached, check if we need to add the footer
				if(this.getFooterViewsCount()==0)
					addFooterView(pagination.getFooterView());
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}
	
	public void setCurrentPage(int page) {
		pagination.setCurrentPage(page);
	}
	
	public void setEmptyListText(String emptyList) {
		if(emptyList!=null) {
			TextView footerText= (TextView) emptyFooter.findViewById(IdResources.noDataMessageText);
			footerText.setText(emptyList);
		}
	}
	
	public void setPageSelectionListener(PageChangeListener listener) {
		pagination.setPageSelectionListener(listener);
	}
	
	public void setTotalPages(int totalPages) {
		pagination.setTotalPages(totalPages);
		setEmptyDataFooter(totalPages==0);
    }
}
