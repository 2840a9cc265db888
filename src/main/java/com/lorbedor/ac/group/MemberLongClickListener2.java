package com.lorbedor.ac.group;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.AccountManager;
import com.lorbedor.R;
import com.lorbedor.model.json.Common_User;

/**
 * A long press on a member, for a group admin: make or unmake them an admin, or take them out of
 * the group. Others, and the admin's own row, get nothing.
 */
public class MemberLongClickListener2 implements AdapterView.OnItemLongClickListener {

	private final GroupUserListActivity activity;

	public MemberLongClickListener2(GroupUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!activity.isAdmin || !(item instanceof Common_User)) {
			return false;
		}
		final Common_User user = (Common_User) item;
		if (user.getId() == null || user.getId().equals(AccountManager.getInstance(activity).getCurrentUserId())) {
			return false;
		}
		String adminAction = activity.getString(user.isAdmin() ? R.string.gen1_remove_admin : R.string.gen1_make_admin);
		new AlertDialog.Builder(activity)
				.setTitle(user.getName())
				.setItems(new String[]{adminAction, activity.getString(R.string.yichu)}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 1) {
							activity.removeUser(user.getId());
						} else if (user.isAdmin()) {
							activity.removeAdmin(user.getId());
						} else {
							activity.addAdmin(user.getId());
						}
					}
				})
				.show();
		return true;
	}
}
