package com.lorbedor.ac.trends;

import android.view.View;

/**
 * The text box of an option added later: hides the function bar and the face panel when it gets
 * the focus.
 */
public class NewOptionFocusListener implements View.OnFocusChangeListener {

	private final SendVoteActivity activity;

	public NewOptionFocusListener(SendVoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		OptionFocus.optionFocused(activity, hasFocus);
	}
}
