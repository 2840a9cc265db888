package com.lorbedor.ac.wb.face;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the send button while the message box has text, and the voice / keyboard switch in its
 * place while it is empty.
 */
public class FaceTextWatcher implements TextWatcher {

	private final FaceRelativeLayout layout;

	public FaceTextWatcher(FaceRelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		boolean hasText = !TextUtils.isEmpty(s);
		if (layout.sendButton != null) {
			layout.sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
		}
		if (layout.sendSwitchButton != null) {
			layout.sendSwitchButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
		}
	}
}
