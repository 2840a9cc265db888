/*
 * Loads each followed link in the same WebView and shows the browser screen's progress bar from
 * page start to page finish.
 */
package com.lorbedor.ac.trends;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the browser screen and shows its progress bar while a page loads.
 */
public class WebViewClientImpl extends WebViewClient {

	private final WebView_Trends activity;

	public WebViewClientImpl(WebView_Trends activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// True tells the WebView the link is handled, since loadUrl above already started it.
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// A null bar is skipped here and at finish.
		if (activity.pb != null) {
			activity.pb.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (activity.pb != null) {
			activity.pb.setVisibility(View.GONE);
		}
	}
}
