/*
 * newInstance keeps the name in the bundle and passes the user id on. loadTitles makes one tab
 * titled with that name, or the all-posts text without one, and adds the "u_id" search parameter.
 * buildUrl points the list at the per-user post address.
 */
package com.lorbedor.ac.user;

import android.os.Bundle;

import com.lorbedor.R;
import com.lorbedor.ac.trends.BaseTrendsFragment;
import com.lorbedor.util.ResourceUtil;

/**
 * The posts of one user, under the user's profile.
 */
public class UserTrendsFragment extends BaseTrendsFragment {

	public static UserTrendsFragment newInstance(String userId, String userName) {
		Bundle extras = new Bundle();
		extras.putString("u_name", userName);
		return newInstanceWithName(UserTrendsFragment.class, userId, 0, extras);
	}

	@Override
	public void loadTitles() {
		String name = getArguments() == null ? null : getArguments().getString("u_name");
		typeTitles = new String[]{name != null ? name : ResourceUtil.getString(context, R.string.gen1_all_posts)};
		typeIds = new String[]{"0"};
		mainTitle = typeTitles[0];
		// A null strArgument is sent as an empty u_id, so the parameter is always present.
		searchParams.put("u_id", strArgument == null ? "" : strArgument);
	}

	@Override
	public void buildUrl() {
		apiUrl = ResourceUtil.buildUrl("/post/v2/user", null);
	}
}
