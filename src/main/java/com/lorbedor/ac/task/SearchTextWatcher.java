package com.lorbedor.ac.task;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * The project search box: each change lists the matching projects, and the clear mark shows
 * while there is text.
 */
public class SearchTextWatcher implements TextWatcher {

	private final TaskProjectActivity activity;

	public SearchTextWatcher(TaskProjectActivity activity) {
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
		if (activity.global_search0close_ib != null) {
			activity.global_search0close_ib.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
		}
		if (activity.allData != null) {
			activity.refreshContactList(s.toString());
		}
	}
}
