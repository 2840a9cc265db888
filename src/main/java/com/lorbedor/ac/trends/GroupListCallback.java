package com.lorbedor.ac.trends;

import com.lorbedor.ac.group.GroupListTask;
import com.lorbedor.model.json.Group;

import java.util.List;

/**
 * The joined groups have come: the share screen lists them and checks the range it was given.
 */
public class GroupListCallback implements GroupListTask.Callback {

	private final SelectAreaActivitym activity;

	public GroupListCallback(SelectAreaActivitym activity) {
		this.activity = activity;
	}

	@Override
	public void onGroups(List<Group> groups) {
		if (activity.isFinishing()) {
			return;
		}
		activity.saa = new AreaListAdapter(activity, groups);
		activity.areaListView.setAdapter(activity.saa);
		activity.initDefaultChecked();
	}
}
