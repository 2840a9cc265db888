package com.lorbedor.ac.wb;

import android.view.View;
import android.widget.AdapterView;

/**
 * The members of a one-to-one chat: the other person (opens the profile) and "add", which picks
 * people for a new discussion group with both.
 */
public class PrivateMemberClickListener implements AdapterView.OnItemClickListener {

	private final ChatInfoActivity activity;

	public PrivateMemberClickListener(ChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == activity.mGridAdapter.getCount() - 1) {
			MemberPick.pickUsers(activity);
		} else {
			MemberPick.showUser(activity, activity.mGridAdapter.getMemberId(position),
					activity.getIntent().getStringExtra("name"));
		}
	}
}
