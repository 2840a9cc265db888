package com.lorbedor.ac.trends;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the post text: a user whose "@Name " has been erased (its span is gone from the text)
 * is no longer mentioned, so send() does not turn anything into that user's id.
 */
public class ContentTextWatcher implements TextWatcher {

	private final SendTrendsActivitym activity;

	public ContentTextWatcher(SendTrendsActivitym activity) {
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
		for (String userId : activity.userIdAndSpan.keySet()) {
			if (s.getSpanStart(activity.userIdAndSpan.get(userId).span()) < 0) {
				activity.userIdAndSpan.remove(userId);
				activity.userIdAndTag.remove(userId);
			}
		}
	}
}
