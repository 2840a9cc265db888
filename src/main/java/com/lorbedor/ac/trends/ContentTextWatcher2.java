package com.lorbedor.ac.trends;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the video post's text (the entity's contentText) in step with the text box.
 */
public class ContentTextWatcher2 implements TextWatcher {

	private final SendVideoActivity activity;

	public ContentTextWatcher2(SendVideoActivity activity) {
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
		activity.entity.contentText = s.toString();
	}
}
