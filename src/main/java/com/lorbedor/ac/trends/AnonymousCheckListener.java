package com.lorbedor.ac.trends;

import android.view.View;
import android.widget.CompoundButton;

/**
 * An anonymous vote always shows its result, so the "voters see the result" row is hidden while
 * anonymous is checked.
 */
public class AnonymousCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final SendVoteActivity activity;

	public AnonymousCheckListener(SendVoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (activity.send_vote0seeresult_rl != null) {
			activity.send_vote0seeresult_rl.setVisibility(isChecked ? View.GONE : View.VISIBLE);
		}
	}
}
