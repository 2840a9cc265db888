/*
 * The keyboard's search, done, send or go action runs GroupActivity's search.
 */
package com.lorbedor.ac.set.networkmanage;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The search key of the keyboard searches the groups.
 */
public class GroupSearchEditorActionListener implements TextView.OnEditorActionListener {

	private final GroupActivity activity;

	public GroupSearchEditorActionListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
				|| actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_GO) {
			activity.search();
			// True tells the editor the action was handled, and any other action returns false so
			// the default behavior applies.
			return true;
		}
		return false;
	}
}
