package com.lorbedor.ac.set.networkmanage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The department search box: its clear button shows while it holds text, and emptying it lists all departments again.
 */
public class DepartSearchTextWatcher implements TextWatcher {

	private final DepartManageActivity activity;
	private boolean hadText;

	public DepartSearchTextWatcher(DepartManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		hadText = s.length() > 0;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.searchClose.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		if (hadText && s.length() == 0) {
			activity.search();
		}
	}
}
