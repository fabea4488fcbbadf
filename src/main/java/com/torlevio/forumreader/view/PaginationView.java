/*
 * Pager bar with first, previous, next and last buttons plus a button labelled current/total.
 * create inflates a primary view and a secondary footerView that point at each other and share one
 * PaginationState, so page and total changes made through either view are seen by both. Clicks
 * move the shared current page, call requestRefresh and then the shared listener. requestRefresh
 * only flags and invalidates both views; their buttons and label are rebuilt in the next onDraw,
 * and also on attach.
 */
package com.torlevio.forumreader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;

public class PaginationView extends LinearLayout implements View.OnClickListener, View.OnTouchListener{

	/**
	 The paired pagination view: the footer for the header view and the header for the footer
	 */
	PaginationView footerView;
	Button currentPageButton;
	ImageButton firstButton;
	ImageButton previousButton;
	ImageButton nextButton;
	ImageButton lastButton;
	/**
	 * Shared by a pair made with create: the secondary view's own instance is replaced by the
	 * primary's.
	 */
	PaginationState controller = null;
	//Indicates the base pagination view
	boolean primary;
	/**
	 * Set by requestRefresh and cleared in onDraw, so several changes made before a frame cost
	 * only one refresh.
	 */
	boolean needsRefresh;

	public PaginationView(Context context, AttributeSet attrs) {
		super(context,attrs);
		primary = true;
		needsRefresh = false;
		currentPageButton = null;
		footerView = null;
		controller = null;
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutResources.pagination_component, this);
		currentPageButton=(Button) findViewById(IdResources.buttonCurrentPage);
		firstButton = (ImageButton) findViewById(IdResources.buttonFirst);
		previousButton = (ImageButton) findViewById(IdResources.buttonPrevious);
		nextButton = (ImageButton) findViewById(IdResources.buttonNext);
		lastButton = (ImageButton) findViewById(IdResources.buttonLast);
		// LinearLayout skips onDraw by default; without this the deferred refresh in onDraw would
		// never run.
		this.setWillNotDraw(false);
		controller = new PaginationState(this);
		bindClickListeners();
	}

	public static PaginationView create(Context context, ViewGroup parent, boolean footer) {
		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both views are inflated unattached, so the caller decides where the primary and its
		// footerView are added.
		PaginationView pagination = (PaginationView) inflater.inflate(LayoutResources.pagination, parent,false);
		pagination.footerView = (PaginationView) inflater.inflate(LayoutResources.pagination, parent,false);
		pagination.footerView.primary=false;
		pagination.footerView.controller=pagination.controller;
		pagination.footerView.footerView=pagination;
		return pagination;
	}
	private void bindClickListeners() {
		currentPageButton.setOnClickListener(this);
		firstButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		lastButton.setOnClickListener(this);
	}
	
	private void notifyPageChanged(int newPage, int oldPage) {
		if(controller.listener!=null) {
			controller.listener.onPageChanged(newPage, oldPage);
		}	
	}
	
	/**
	 * Needs footerView, which only create sets; a view built straight from its constructor has
	 * none.
	 */
	final void requestRefresh() {
		needsRefresh = true;
		footerView.needsRefresh=true;
		invalidate();//Redraw
		footerView.invalidate();//Redraw
	}

	/**
	 * With 5 pages, page 1 disables first and previous, and page 5 disables next and last; with 0
	 * pages and page 1, all four are disabled.
	 */
	private void updateButtonStates (int selectedPage) {
		//Ensure the last/next buttons are enabled if needed.
		if(selectedPage<=1) {
			previousButton.setEnabled(false);
			firstButton.setEnabled(false);
		}
		else {
			previousButton.setEnabled(true);
			firstButton.setEnabled(true);
		}

		if(selectedPage>=controller.totalPages){
			nextButton.setEnabled(false);
			lastButton.setEnabled(false);
		}
		else {
			nextButton.setEnabled(true);
			lastButton.setEnabled(true);
		}
	}
	private void updatePageLabel() {
		currentPageButton.setText(controller.currentPage
				+ "/" + controller.totalPages);
	}

	private void refreshUi() {
		updateButtonStates(controller.currentPage);
		updatePageLabel();
	}

	public void setTotalPagesInternal(int totalPages) {
		// Refreshes only when the count changes, unlike setTotalPages, which always refreshes.
		if(controller.totalPages != totalPages) {
			controller.totalPages = totalPages;
			requestRefresh();
		}
	}

	//Public APIs

	public int getCurrentPage() {
		return controller.currentPage;
	}
	/**
	 * Sets the current page without causing refresh.
	 */
	public void setCurrentPage(int currentPage) {
		// The label and buttons stay stale until the next refresh or attach.
		controller.currentPage = currentPage;
	}
	
	public void setPageSelectionListener(PageChangeListener listener){
		this.controller.listener=listener;
	}

	public void setTotalPages(int totalPages) {
		controller.totalPages = totalPages;
		requestRefresh();
	}
	public PaginationView getFooterView() {
		// Either view of a pair returns the secondary one.
		return primary?footerView:this;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		refreshUi();//Initialize the UI
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		// Kept as the old page for the listener.
		int lastPage = controller.currentPage;

		if(viewId == IdResources.buttonFirst) {
			if(lastPage <= 1) return; //Ignore the click
			controller.currentPage = 1;
		}
		else if(viewId == IdResources.buttonPrevious) {
			if(lastPage <= 1) return; //Ignore the click
			controller.currentPage -= 1;
		}
		else if(viewId == IdResources.buttonNext) {
			// With 3 pages, next or last on page 3 is ignored, so the page never passes
			// totalPages.
			if(lastPage >= controller.totalPages) return; //Ignore the click
			controller.currentPage += 1;
		}
		else if(viewId == IdResources.buttonLast) {
			if(lastPage >= controller.totalPages) return; //Ignore the click
			controller.currentPage = controller.totalPages;
		}
		//Something other than the primary buttons was clicked
		else {
			// Reached by the current page button; the dialog opens only when there is more than
			// one page.
			if(controller.totalPages > 1) {
				GoToPageDialog dialog = new GoToPageDialog(this);
				// The context must be a FragmentActivity, or this cast throws.
				FragmentActivity activity = (FragmentActivity) getContext();
				if(activity != null) {
					dialog.show(activity.getSupportFragmentManager(), "GOTO_DIALOG");
				}
			}
			return;
		}  
		
		// Both views are flagged for refresh before the listener learns of the change.
		requestRefresh();
		notifyPageChanged(controller.currentPage, lastPage);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(needsRefresh) {
			// Cleared first so the refresh runs once per request.
			needsRefresh = false;
			refreshUi();
		}
		super.onDraw(canvas);
	}
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if(state instanceof Bundle) {
			Bundle st = (Bundle) state;
			// Keys match onSaveInstanceState; any state that is not a Bundle passes to super
			// unchanged.
			controller.currentPage = st.getInt("CurrentSelectedPage");
			controller.totalPages = st.getInt("TotalPages");
			Parcelable superState =st.getParcelable("ParentInstanceState");
			super.onRestoreInstanceState(superState);
		}
		else
			super.onRestoreInstanceState(state);
	}
	@Override
	public Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("ParentInstanceState", super.onSaveInstanceState());
		bundle.putInt("CurrentSelectedPage", controller.currentPage);
		bundle.putInt("TotalPages", controller.totalPages);
		return bundle;
	}
	/**
	 * For down, move and up events this stops v and its parents from intercepting the touch, then
	 * returns false so the event still reaches v's own handling; v must be a ViewGroup.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		PointF downPT = new PointF();
		PointF startPT = new PointF();
		int      eid = event.getAction();
		switch (eid)
		{
			case MotionEvent.ACTION_DOWN :
			case MotionEvent.ACTION_MOVE :
			case MotionEvent.ACTION_UP :
				
				((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
				if (downPT.x == startPT.x && downPT.y == startPT.y)
				{
 
				}
				break;
		}
		return false;
	}
}
