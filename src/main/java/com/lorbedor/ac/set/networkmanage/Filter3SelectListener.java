package com.lorbedor.ac.set.networkmanage;

import android.content.DialogInterface;

/**
 * The e-mail filter of the user list: all, company addresses ("emailType" 1) or other addresses
 * (2). The list loads again with it.
 */
public class Filter3SelectListener implements DialogInterface.OnClickListener {

	private final UserListActivity activity;

	public Filter3SelectListener(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.filterTV3.setText(activity.filterMenus3[which].getTextRes());
		if (which == 0) {
			activity.filterParams.remove("emailType");
		} else {
			activity.filterParams.put("emailType", String.valueOf(which));
		}
		activity.new UserListTask(UserListActivity.UserListTask.MODE_REFRESH).execute(new String[0]);
	}
}
