package com.lorbedor.ac.task;

import android.view.View;

/**
 * The clear mark of the project search: empties the search box (which lists every project again).
 */
public class CloseSearchClickListener implements View.OnClickListener {

	private final TaskProjectActivity activity;

	public CloseSearchClickListener(TaskProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.home_searchET.setText("");
	}
}
