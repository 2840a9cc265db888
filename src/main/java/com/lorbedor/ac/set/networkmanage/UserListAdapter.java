/*
 * Binds each User of a list owned by the caller to a row of avatar, name, "department job" and
 * e-mail. The list is kept by reference, so callers change it and then call notifyDataSetChanged.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.json.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of the network's users: avatar, name, department and job, and e-mail.
 */
public class UserListAdapter extends BaseAdapter {

	private final Context context;
	private final List<User> users;

	public UserListAdapter(Context context, List<User> users) {
		this.context = context;
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public User getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, not user ids, so they shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; every view is set below, so nothing from an
		// earlier user remains.
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
		User user = getItem(position);
		// Below, a missing department or job becomes an empty string, so a user with only a job
		// shows " Engineer" with a leading space.
		ImageLoader.getInstance().displayImage(user.avatar, (ImageView) row.findViewById(R.id.gen1_item_avatar));
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(user.name);
		((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(
				(user.department == null ? "" : user.department) + " " + (user.job == null ? "" : user.job));
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText(user.email);
		return row;
	}
}
