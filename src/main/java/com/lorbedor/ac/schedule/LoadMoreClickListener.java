package com.lorbedor.ac.schedule;

import android.view.View;

/**
 * "Load more" under the invitation list: the next page is added below.
 */
public class LoadMoreClickListener implements View.OnClickListener {

	private final UnconfirmedScheduleActivity activity;

	public LoadMoreClickListener(UnconfirmedScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageindex++;
		activity.new LoadScheduleTask().execute(new String[]{UnconfirmedScheduleActivity.GetDataTypeNext});
	}
}
