package com.lorbedor.ac.group;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks which invitations the record shows (all, colleagues, outside people): the title follows
 * and the record loads again.
 */
public class InviteTypeItemClickListener implements AdapterView.OnItemClickListener {

	private final GroupInviteLogActivity activity;

	public InviteTypeItemClickListener(GroupInviteLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.popupWindow.dismiss();
		if (activity.currentId == position) {
			return;
		}
		activity.currentId = position;
		activity.middle.setText(activity.TITLES[position]);
		activity.new LoadInviteLogTask().execute(new String[0]);
	}
}
