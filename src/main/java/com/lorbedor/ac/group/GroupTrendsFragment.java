/*
 * Shows one group's posts through the shared trends fragment. newInstance stores the group id as
 * the string argument and the name under "g_name". loadTitles turns these into a single title and
 * the "g_id" search parameter, and buildUrl points loading at /post/v2/group. When the settings
 * screen returns a changed Group, the name fields and the on-screen title take its new name.
 */
package com.lorbedor.ac.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.ac.trends.BaseTrendsFragment;
import com.lorbedor.model.json.Group;
import com.lorbedor.util.ResourceUtil;

/**
 * The posts of one group (under the group screen's bar).
 */
public class GroupTrendsFragment extends BaseTrendsFragment {

	public static GroupTrendsFragment newInstance(String groupName, String groupId) {
		Bundle extras = new Bundle();
		extras.putString("g_name", groupName);
		return newInstanceWithName(GroupTrendsFragment.class, groupId, 0, extras);
	}

	@Override
	public void loadTitles() {
		String name = getArguments() == null ? null : getArguments().getString("g_name");
		// Without a stored name the title falls back to the generic all-posts string; the single
		// type id "0" pairs with that one title.
		typeTitles = new String[]{name != null ? name : ResourceUtil.getString(context, R.string.gen1_all_posts)};
		typeIds = new String[]{"0"};
		mainTitle = typeTitles[0];
		// A missing group id is sent as an empty g_id rather than null.
		searchParams.put("g_id", strArgument == null ? "" : strArgument);
	}

	@Override
	public void buildUrl() {
		apiUrl = ResourceUtil.buildUrl("/post/v2/group", null);
	}

	/** The group's settings screen came back with the group changed: its new name shows. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The instanceof test also rejects a missing extra, since null is never an instance. A
		// null view means no layout exists yet, so nothing is updated.
		if (resultCode == Activity.RESULT_OK && data != null && data.getSerializableExtra("group") instanceof Group
				&& view != null) {
			Group group = (Group) data.getSerializableExtra("group");
			mainTitle = group.getName();
			// typeTitles is filled by loadTitles, so that must have run before a result arrives.
			typeTitles[0] = group.getName();
			TextView title = (TextView) view.findViewById(R.id.titleTV);
			if (title != null) {
				title.setText(group.getName());
			}
		}
	}
}
