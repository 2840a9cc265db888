package com.lorbedor.ac.trends;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.lorbedor.model.json.Group;

import java.util.HashMap;
import java.util.List;

/**
 * The groups one can share to, each with its check state (checkedStates, one entry a row, all
 * unchecked at first). An item is the group's id.
 */
public class AreaListAdapter extends BaseAdapter {

	private final Context context;
	private final List<Group> groups;
	final HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

	public AreaListAdapter(Context context, List<Group> groups) {
		this.context = context;
		this.groups = groups;
		for (int i = 0; i < getCount(); i++) {
			checkedStates.put(i, false);
		}
	}

	@Override
	public int getCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public String getItem(int position) {
		return groups.get(position).getId();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Whether any group is checked. */
	public boolean hasChecked() {
		return checkedStates.containsValue(true);
	}

	/** Unchecks every group. */
	public void clearChecked() {
		for (int i = 0; i < getCount(); i++) {
			checkedStates.put(i, false);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: View.inflate(context, android.R.layout.simple_list_item_multiple_choice, null));
		row.setText(groups.get(position).getName());
		Boolean checked = checkedStates.get(position);
		row.setChecked(checked != null && checked);
		return row;
	}
}
