package com.lorbedor.ac.trends;

import android.view.View;

/**
 * A tap on the "all my followers" row checks or unchecks it.
 */
public class AllFollowRowClickListener implements View.OnClickListener {

	private final SelectAreaActivitym activity;

	public AllFollowRowClickListener(SelectAreaActivitym activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.checkBox_allmyfollow.toggle();
	}
}
