package com.lorbedor.ac.trends;

import android.view.View;

/**
 * The second option's text box: hides the function bar and the face panel when it gets the
 * focus.
 */
public class OptionPicFocusListener implements View.OnFocusChangeListener {

	private final SendVoteActivity activity;

	public OptionPicFocusListener(SendVoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		OptionFocus.optionFocused(activity, hasFocus);
	}
}
