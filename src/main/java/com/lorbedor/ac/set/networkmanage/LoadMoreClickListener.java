package com.lorbedor.ac.set.networkmanage;

import android.view.View;

/**
 * "Load more" under the user list or the admin list: the next page is added below.
 */
public class LoadMoreClickListener implements View.OnClickListener {

	private final UserListActivity userList;
	private final AdminListActivity adminList;

	public LoadMoreClickListener(UserListActivity activity) {
		this.userList = activity;
		this.adminList = null;
	}

	public LoadMoreClickListener(AdminListActivity activity) {
		this.userList = null;
		this.adminList = activity;
	}

	@Override
	public void onClick(View v) {
		if (userList != null) {
			userList.new UserListTask(UserListActivity.UserListTask.MODE_LOAD_MORE).execute(new String[0]);
		} else {
			adminList.new LoadAdminsTask(AdminListActivity.LoadAdminsTask.TYPE_LOAD_MORE).execute(new String[0]);
		}
	}
}
