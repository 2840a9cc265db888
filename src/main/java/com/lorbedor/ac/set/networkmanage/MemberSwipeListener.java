/*
 * Opens a member's profile when the front of their swipe row is tapped, taking the member from the
 * activity's users list by row position.
 */
package com.lorbedor.ac.set.networkmanage;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.lorbedor.ac.user.UserProfileNavigator;
import com.lorbedor.model.json.Common_User;

/**
 * A tap on the front of a group member's row opens the member's profile.
 */
public class MemberSwipeListener extends BaseSwipeListViewListener {

	private final GroupUserListActivity activity;

	public MemberSwipeListener(GroupUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickFrontView(int position) {
		// Taps are ignored when users is null or the position lies outside it, so a stale position
		// cannot throw.
		if (activity.users != null && position >= 0 && position < activity.users.size()) {
			Common_User user = activity.users.get(position);
			UserProfileNavigator.openProfile(activity, user.getId(), user.getName());
		}
	}
}
