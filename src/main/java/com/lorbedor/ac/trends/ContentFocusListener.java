package com.lorbedor.ac.trends;

import android.view.View;

/**
 * The vote's text box: shows the function bar while it has the focus.
 */
public class ContentFocusListener implements View.OnFocusChangeListener {

	private final SendVoteActivity activity;

	public ContentFocusListener(SendVoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		OptionFocus.contentFocused(activity, hasFocus);
	}
}
