package com.lorbedor.ac.schedule;

import com.lorbedor.callback.BaseInterface;

/**
 * An invitation was answered in the list: the list loads its first page again, without it.
 */
public class InvitedListCallback implements BaseInterface {

	private final UnconfirmedScheduleActivity activity;

	public InvitedListCallback(UnconfirmedScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callBack(Object result) {
		activity.pageindex = 1;
		activity.new LoadScheduleTask().execute(new String[]{UnconfirmedScheduleActivity.GetDataTypeRefresh});
	}
}
