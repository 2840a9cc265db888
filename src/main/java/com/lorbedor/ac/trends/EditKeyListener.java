/*
 * Key handler for the post text box: on a Delete key-down it looks for a mention span that ends
 * exactly at the caret, then removes the span, its text and both of the user's map entries in one
 * step.
 */
package com.lorbedor.ac.trends;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

/**
 * Delete right after a user's "@Name " in the post text takes out the whole mention and the
 * user's entry, not just one letter.
 */
public class EditKeyListener implements View.OnKeyListener {

	private final SendTrendsActivitym activity;

	public EditKeyListener(SendTrendsActivitym activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		int selStart = activity.editText_Content.getSelectionStart();
		int selEnd = activity.editText_Content.getSelectionEnd();
		// Only a bare caret past the start counts; with a selection or at position 0, normal
		// deletion runs.
		if (selStart <= 0 || selStart != selEnd) {
			return false;
		}
		Editable text = activity.editText_Content.getEditableText();
		for (String userId : activity.userIdAndSpan.keySet()) {
			SendTrendsActivitym.UserSpan userSpan = activity.userIdAndSpan.get(userId);
			int start = text.getSpanStart(userSpan.span());
			int end = text.getSpanEnd(userSpan.span());
			// A start of -1 marks a span no longer in the text, so it is skipped.
			if (start >= 0 && end == selStart) {
				text.removeSpan(userSpan.span());
				text.delete(start, end);
				activity.userIdAndSpan.remove(userId);
				activity.userIdAndTag.remove(userId);
				// Returning true consumes the key, so the letter before the caret is not deleted
				// as well; returning at once also stops the loop over the key set it just changed.
				return true;
			}
		}
		return false;
	}
}
