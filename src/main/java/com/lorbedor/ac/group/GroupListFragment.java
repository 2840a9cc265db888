package com.lorbedor.ac.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorbedor.BaseFragment;
import com.lorbedor.R;
import com.lorbedor.model.json.Group;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups the user has joined. Made for picking ({@link #TYPE_PICK}, as the @ picker does) a
 * tap hands the group back ("group", and as a one-group list "groups"); made for picking several
 * ({@link #TYPE_PICK_MANY}) taps tick groups and {@link #finishWithChecked} hands them back
 * ("groups"); otherwise a tap opens the group's posts.
 */
public class GroupListFragment extends BaseFragment implements GroupListTask.Callback, AdapterView.OnItemClickListener {

	public static final int TYPE_PICK = 2;
	public static final int TYPE_PICK_MANY = 3;
	private static final String ARG_TYPES = "types";

	private final List<Group> groups = new ArrayList<Group>();
	private ArrayAdapter<String> adapter;
	private final List<String> names = new ArrayList<String>();
	private ListView list;

	/** A list of the user's groups; the first type says what a tap does. */
	public static GroupListFragment newInstance(int[] types) {
		Bundle extras = new Bundle();
		extras.putIntArray(ARG_TYPES, types);
		return newInstanceWithName(GroupListFragment.class, null, types == null || types.length == 0 ? 0 : types[0], extras);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentViewMy(inflater, R.layout.gen1_fragment_list);
		ListView list = (ListView) view.findViewById(R.id.gen1_list);
		if (intArgument == TYPE_PICK_MANY) {
			adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_multiple_choice, names);
			list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		} else {
			adapter = new ArrayAdapter<String>(context, R.layout.gen1_item_name, names);
		}
		this.list = list;
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		new GroupListTask(context, ResourceUtil.buildUrl("/group/my_joined", null), 1, true,
				view.findViewById(R.id.home_progress), this).execute();
		return view;
	}

	@Override
	public void onGroups(List<Group> loaded) {
		groups.clear();
		groups.addAll(loaded);
		names.clear();
		for (Group group : groups) {
			names.add(group.getName());
		}
		adapter.notifyDataSetChanged();
		if (view != null) {
			view.findViewById(R.id.gen1_empty).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		Group group = groups.get(position);
		if (intArgument == TYPE_PICK_MANY) {
			return;
		}
		if (intArgument == TYPE_PICK) {
			ArrayList<Group> picked = new ArrayList<Group>();
			picked.add(group);
			Intent result = new Intent();
			result.putExtra("group", group);
			result.putExtra("groups", picked);
			context.setResult(Activity.RESULT_OK, result);
			context.finish();
		} else {
			Intent intent = new Intent(context, GroupTrendsActivity.class);
			intent.putExtra("g_id", group.getId());
			intent.putExtra("g_name", group.getName());
			intent.putExtra("g_admins", group.getAdmins());
			intent.putExtra("g_all", group);
			startActivity(intent);
		}
	}

	/** Hands the ticked groups back ("groups", possibly none) and closes the screen. */
	public void finishWithChecked() {
		ArrayList<Group> picked = new ArrayList<Group>();
		if (list != null) {
			SparseBooleanArray checked = list.getCheckedItemPositions();
			for (int i = 0; checked != null && i < groups.size(); i++) {
				if (checked.get(i)) {
					picked.add(groups.get(i));
				}
			}
		}
		Intent result = new Intent();
		result.putExtra("groups", picked);
		context.setResult(Activity.RESULT_OK, result);
		context.finish();
	}
}
