package com.lorbedor.ac.trends;

import android.view.View;

/**
 * The back arrow of the browser screen closes it.
 */
public class TitleBackClickListener implements View.OnClickListener {

	private final WebView_Trends activity;

	public TitleBackClickListener(WebView_Trends activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
