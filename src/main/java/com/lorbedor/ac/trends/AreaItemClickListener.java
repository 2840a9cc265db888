package com.lorbedor.ac.trends;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a group of the share screen checks or unchecks it; a checked group replaces "all my
 * followers" and "only me".
 */
public class AreaItemClickListener implements AdapterView.OnItemClickListener {

	private final SelectAreaActivitym activity;

	public AreaItemClickListener(SelectAreaActivitym activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AreaListAdapter adapter = activity.saa;
		if (adapter == null) {
			return;
		}
		Boolean checked = adapter.checkedStates.get(position);
		boolean now = !(checked != null && checked);
		adapter.checkedStates.put(position, now);
		if (now) {
			activity.checkBox_allmyfollow.setChecked(false);
			activity.checkBox_myself.setChecked(false);
		}
		adapter.notifyDataSetChanged();
	}
}
