package com.lorbedor.ac.trends;

import android.view.View;

/**
 * The first option's text box: hides the function bar and the face panel when it gets the focus.
 */
public class OptionEditFocusListener implements View.OnFocusChangeListener {

	private final SendVoteActivity activity;

	public OptionEditFocusListener(SendVoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		OptionFocus.optionFocused(activity, hasFocus);
	}
}
