/*
 * Overlay layout that swaps places with a sibling view tagged "hideonload" in the same parent.
 * While loading, on error or with a message it hides that sibling and shows itself with a progress
 * bar, info text or message view; showContent reverses this. Hiding after a load goes through a
 * ProgressHider posted with a delay, and showProgress, showError and showMessage cancel a pending
 * one first. Visibility of the inner views and the info text are saved and restored in a Bundle
 * under the view's id, wrapped around the layout's own saved state.
 */
package com.torlevio.forumreader.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;

public class ProgressView extends LinearLayout {
	private View progressBar;
	private TextView infoText;
	private MessageView messageView;
	/**
	 * Tag the content view must carry; if no view under the parent has it, each show method does
	 * nothing.
	 */
	private String hideTag = "hideonload";
	// bound to the thread that made the view, normally the UI thread
	private Handler handler = new Handler();
	private ProgressHider hider = new ProgressHider(this);

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater inflater = (LayoutInflater) 
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutResources.progressview_component, this);
		
		infoText = (TextView) findViewById(IdResources.infoText);
		progressBar = findViewById(IdResources.progressBar);
		messageView = (MessageView) findViewById(IdResources.messageView);
		
		// Starts hidden and skips its own onDraw; its children still draw once a show method makes
		// the view visible.
		setWillNotDraw(true);
		setVisibility(GONE);
	}
	
	public void showLoading() {
		showProgress("Loading...");
	}
	
	public void showProgress(String message) {
		// A hide still pending from an earlier load would hide this one.
		handler.removeCallbacks(hider);
		View tagged = getTaggedView();
		if (tagged != null) {
			tagged.setVisibility(GONE);
			infoText.setVisibility(VISIBLE);
			infoText.setText(message);
			
			messageView.setVisibility(GONE);
			progressBar.setVisibility(VISIBLE);
			setVisibility(VISIBLE);
		}
	}
	
	public void scheduleHide() {
		// showContent runs 500 ms later on the view's handler, unless a show method comes first.
		handler.postDelayed(hider, 500);
	}
	
	public void showContent() {
		View tagged = getTaggedView();
		if (tagged != null) {
			setVisibility(GONE);
			tagged.setVisibility(VISIBLE);
		}
	}
	
	public void showError(String err) {
		handler.removeCallbacks(hider);
		View tagged = getTaggedView();
		if (tagged != null) {
			tagged.setVisibility(GONE);
			progressBar.setVisibility(GONE);
			infoText.setVisibility(GONE);
			// Uses the message view's error display; showMessage below differs only in calling
			// showInfo.
			messageView.showError(err);
			messageView.setVisibility(VISIBLE);
			
			this.setVisibility(VISIBLE);
		}
	}
	
	public void showMessage(String message) {
		handler.removeCallbacks(hider);
		View tagged = getTaggedView();
		if (tagged != null) {
			tagged.setVisibility(GONE);
			progressBar.setVisibility(GONE);
			infoText.setVisibility(GONE);
			messageView.showInfo(message);
			messageView.setVisibility(VISIBLE);
			
			this.setVisibility(VISIBLE);
		}
	}
	
	private View getTaggedView() {
		// Needs an attached parent that is a ViewGroup; findViewWithTag searches that parent and
		// its whole subtree and returns the first view with the tag.
		ViewGroup parent = (ViewGroup)this.getParent();	
		return parent.findViewWithTag(hideTag);
	}
	
	@Override
	protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
		if (this.getId() != View.NO_ID) {
			// Expects the entry under this id to be the Bundle written by
			// dispatchSaveInstanceState, so it only works for a view that has an id.
			Bundle bundle = (Bundle) container.get(getId());
			Parcelable superState = bundle.getParcelable("layoutState");
			
			// Each saved visibility falls back to the current one when its key is missing.
			int vis = bundle.getInt("infoText.visibility", infoText.getVisibility());
			infoText.setVisibility(vis);
			vis = bundle.getInt("progressBar.visibility", progressBar.getVisibility());
			progressBar.setVisibility(vis);
			vis = bundle.getInt("messageView.visibility", messageView.getVisibility());
			messageView.setVisibility(vis);
			
			String text = bundle.getString("infoText.text");
			if (text != null)
				infoText.setText(text);
			
			// Putting the layout's own state back under the id lets the super call restore this
			// view and its children as if no wrapping had happened.
			container.put(getId(), superState);
		}
		
		super.dispatchRestoreInstanceState(container);
	}
	
	@Override
	protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
		// super runs first so the layout and its children have written their states; this view's
		// entry is then replaced by a Bundle that holds it plus the extra values.
		super.dispatchSaveInstanceState(container);
		
		if (this.getId() != View.NO_ID) {
			Parcelable superState = container.get(this.getId());
			
			Bundle ret = new Bundle();
			ret.putParcelable("layoutState", superState);
			ret.putInt("infoText.visibility", infoText.getVisibility());
			ret.putString("infoText.text", infoText.getText().toString());
			ret.putInt("progressBar.visibility", progressBar.getVisibility());
			ret.putInt("messageView.visibility", messageView.getVisibility());
			
			container.remove(getId());
			container.put(getId(), ret);
		}
	}
}
