/*
 * On a long press in GroupInviteMemberActivity, offers a single remove entry. Choosing it deletes
 * that index from the activity's static joinedUser list and refreshes memberAdapter.
 */
package com.lorbedor.ac.group;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.R;

/**
 * A long press on a picked colleague offers to take them off the invite list.
 */
public class MemberLongClickListener implements AdapterView.OnItemLongClickListener {

	private final GroupInviteMemberActivity activity;

	public MemberLongClickListener(GroupInviteMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		new AlertDialog.Builder(activity)
				.setItems(new String[]{activity.getString(R.string.yichu)}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The position was captured at the press, and the bounds check stops a
						// list that shrank while the dialog was open from throwing. Removal is by
						// index, so row positions must match joinedUser indices.
						if (position < GroupInviteMemberActivity.joinedUser.size()) {
							GroupInviteMemberActivity.joinedUser.remove(position);
							activity.memberAdapter.notifyDataSetChanged();
						}
					}
				})
				.show();
		// Returning true consumes the long press.
		return true;
	}
}
