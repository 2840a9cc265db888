package com.lorbedor.ac.schedule;

import com.lorbedor.view.RefreshListener;

/**
 * Pulling the invitation list down loads its first page again.
 */
public class UnconfirmedRefresh implements RefreshListener {

	private final UnconfirmedScheduleActivity activity;

	public UnconfirmedRefresh(UnconfirmedScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageindex = 1;
		activity.new LoadScheduleTask().execute(new String[]{UnconfirmedScheduleActivity.GetDataTypeRefresh});
	}
}
