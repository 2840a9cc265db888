/*
 * Keeps the clear button of the login name field in step with the field: visible while it holds
 * text, hidden once it is empty.
 */
package com.lorbedor.ac.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the name field while it holds text.
 */
public class NameWatcher implements TextWatcher {

	private final CreateAccountActivity activity;

	public NameWatcher(CreateAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// INVISIBLE is used rather than GONE so the button keeps its space and the layout does not
		// shift.
		activity.login_clearName_iv.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
