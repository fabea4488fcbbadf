/*
 * Inflated view holding an info text, a progress bar and a frame into which a WebView is added on
 * the first loadContent. clearPage blanks the page but keeps the WebView. destroyWebView removes
 * and destroys it, after which loadContent builds a new one.
 */
package com.torlevio.forumreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;

public class DefaultImageView extends LinearLayout {

	TextView infoText = null;
	ProgressBar progressBar = null;
	WebView webView = null;
	FrameLayout webContainer = null;
	
	public DefaultImageView(Context context) {
		this(context, null);
	}
	
	public DefaultImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		 LayoutInflater inflater = (LayoutInflater) context
		 .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // Inflating with this as root attaches the layout's children to this view, so the lookups
		 // below search this view's tree.
		 View view = inflater.inflate(LayoutResources.default_imageview_component, this);
		 infoText = (TextView) view.findViewById(IdResources.infoText);
		 progressBar = (ProgressBar) view.findViewById(IdResources.progressBar);
		 webContainer = (FrameLayout) view.findViewById(IdResources.imageWebViewContainer);
		
	}
	
	
	private void initWebView() {
	    webView=new WebView(getContext());
	    webContainer.addView(webView);
        // Pages load fully zoomed out to fit their content width.
        webView.getSettings().setLoadWithOverviewMode(true);
	    webView.setWebViewClient(new DefaultImageWebClient(this));
	}
	
	/**
	 * Quickly clears the webview contents
	 */
	public void clearPage () {
		if(webView != null) {
			webView.loadUrl("about:blank");
		}
	}
	
	public void loadContent(String url) {
		if(webView == null) {
			initWebView();
		}
		 webView.loadUrl(url);
	}
	
	/**
	 * Safely destroys the webview 
	 */
	public void destroyWebView() {
		if(webView != null) {
			// The WebView is detached from its container before destroy. The field is then cleared
			// so clearPage skips it and loadContent recreates it.
			webContainer.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}
}
