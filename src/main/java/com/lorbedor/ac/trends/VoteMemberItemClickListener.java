/*
 * Opens the tapped voter's profile from the member screen, by id and name.
 */
package com.lorbedor.ac.trends;

import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.ac.user.UserProfileNavigator;
import com.lorbedor.model.json.Post;

/**
 * A tap on a voter opens the voter's profile.
 */
public class VoteMemberItemClickListener implements AdapterView.OnItemClickListener {

	private final VoteMemberActivity activity;

	public VoteMemberItemClickListener(VoteMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Looks the member up through the screen's adapter by position, so that adapter must hold
		// the rows the list shows.
		Post.PostDetail.PostDetailOption.PostDetailOptionMember member = activity.memberAdapter.getItem(position);
		UserProfileNavigator.openProfile(activity, member.id, member.name);
	}
}
