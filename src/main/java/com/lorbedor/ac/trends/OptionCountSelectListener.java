package com.lorbedor.ac.trends;

import android.view.View;
import android.widget.AdapterView;

/**
 * The count spinner of the vote: remembers how many options a voter may pick (its 0-based
 * position).
 */
public class OptionCountSelectListener implements AdapterView.OnItemSelectedListener {

	private final SendVoteActivity activity;

	public OptionCountSelectListener(SendVoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.optionCount = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
