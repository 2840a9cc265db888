/*
 * Runs on a Timer thread, so it moves to the UI thread before touching any view. There it focuses
 * the search box and asks for the soft keyboard.
 */
package com.lorbedor.ac.task;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Shortly after the parent-task search opens, puts the keyboard up for its search box.
 */
public class SearchInputTimerTask extends TimerTask {

	private final SearchParentTaskActivity activity;

	public SearchInputTimerTask(SearchParentTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The timer may fire after the screen has started closing; then nothing is shown.
				if (activity.isFinishing()) {
					return;
				}
				activity.global_search_et.requestFocus();
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(activity.global_search_et, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}
}
