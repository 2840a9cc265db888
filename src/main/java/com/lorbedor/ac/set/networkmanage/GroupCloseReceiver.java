package com.lorbedor.ac.set.networkmanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A group was closed or dissolved (GroupDetailActivity's broadcast): both group lists load again
 * with the filter in use.
 */
public class GroupCloseReceiver extends BroadcastReceiver {

	private final GroupActivity activity;

	public GroupCloseReceiver(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.groupFgmON.filterGroups(activity.type);
		activity.groupFgmOFF.filterGroups(activity.type);
	}
}
