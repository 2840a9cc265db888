package com.lorbedor.ac.set.networkmanage;

import android.content.DialogInterface;

/**
 * The kind of users listed (the first filter): the company's users, users of outside groups,
 * suspended users, or those invited who have not answered. The list loads again with it
 * ("userType" 0 to 3; the company's users are the default and send none).
 */
public class Filter1SelectListener implements DialogInterface.OnClickListener {

	private final UserListActivity activity;

	public Filter1SelectListener(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.filterTV1.setText(activity.filterMenus1[which].getTextRes());
		if (which == 0) {
			activity.filterParams.remove("userType");
		} else {
			activity.filterParams.put("userType", String.valueOf(which));
		}
		activity.new UserListTask(UserListActivity.UserListTask.MODE_REFRESH).execute(new String[0]);
	}
}
