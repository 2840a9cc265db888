package com.lorbedor.ac.wb;

import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.util.ConnectionManager;

/**
 * The members of a discussion group: "add" picks people to add; in remove mode a member is taken
 * out of the group (the list reloads when the chat connection confirms); otherwise a member's
 * profile opens.
 */
public class GroupMemberClickListener implements AdapterView.OnItemClickListener {

	/** Made by the screen's group detail load, once the members are shown. */
	public GroupMemberClickListener(ChatInfoActivity.GroupDetailTask task) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChatInfoActivity activity = (ChatInfoActivity) parent.getContext();
		ChatInfoActivity.MemberAdapter adapter = activity.mGridAdapter;
		if (position == adapter.getCount() - 1) {
			MemberPick.pickUsers(activity);
		} else if (activity.isDel == 2) {
			ConnectionManager.getInstance().removeGroupMembers(activity.id,
					new String[] { adapter.getMemberId(position) });
		} else {
			MemberPick.showUser(activity, adapter.getMemberId(position), adapter.members.get(position).getName());
		}
	}
}
