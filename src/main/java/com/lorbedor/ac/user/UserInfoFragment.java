/*
 * newInstance stores the user as a Serializable argument, and onCreateView reads it back.
 * onCreateView turns each non-empty field into a label/value row for a SimpleAdapter, in a fixed
 * order. When the arguments or the user are missing, or every field is empty, the list has no rows
 * and the empty view is shown instead.
 */
package com.lorbedor.ac.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lorbedor.BaseFragment;
import com.lorbedor.R;
import com.lorbedor.model.json.Common_UserDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The details of a user under the profile header: company, department, job, e-mail, mobile and
 * work phone — the ones the user has filled in.
 */
public class UserInfoFragment extends BaseFragment {

	private static final String ARG_USER = "user";

	public static UserInfoFragment newInstance(Common_UserDetail user) {
		Bundle extras = new Bundle();
		extras.putSerializable(ARG_USER, user);
		// A null user still gives a fragment, named with a null id, that shows only the empty
		// view.
		return newInstanceWithName(UserInfoFragment.class, user == null ? null : user.id, 0, extras);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentViewMy(inflater, R.layout.gen1_fragment_list);
		Common_UserDetail user = getArguments() == null ? null : (Common_UserDetail) getArguments().getSerializable(ARG_USER);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		if (user != null) {
			add(rows, R.string.gen1_company, user.company);
			add(rows, R.string.gen1_department, user.department);
			add(rows, R.string.gen1_job, user.job);
			add(rows, R.string.gen1_email, user.email);
			add(rows, R.string.gen1_mobile_phone, user.mobile_phone);
			add(rows, R.string.gen1_work_phone, user.work_phone);
		}
		ListView list = (ListView) view.findViewById(R.id.gen1_list);
		// Each row map's "label" and "value" keys fill the title and subtitle views of the item
		// layout, in that order.
		list.setAdapter(new SimpleAdapter(context, rows, R.layout.gen1_item_text,
				new String[]{"label", "value"}, new int[]{R.id.gen1_item_title, R.id.gen1_item_subtitle}));
		view.findViewById(R.id.gen1_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
		return view;
	}

	private void add(List<Map<String, String>> rows, int label, String value) {
		// Null and empty values add no row, so a user with only an e-mail gives a single row.
		if (TextUtils.isEmpty(value)) {
			return;
		}
		Map<String, String> row = new HashMap<String, String>();
		row.put("label", getString(label));
		row.put("value", value);
		rows.add(row);
	}
}
