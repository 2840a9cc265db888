/*
 * Adapts a group's Common_User members to rows of the shared gen1_item_text layout, with avatar,
 * name, job and an admin label. The list is kept as passed in, so changes the owning activity
 * makes to it show after notifyDataSetChanged. The SwipeListView argument is not stored.
 */
package com.lorbedor.ac.group;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.lorbedor.R;
import com.lorbedor.model.json.Common_User;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of a group's members: avatar, name, job and an "admin" mark on the group's admins.
 */
public class GroupUserAdapter extends BaseAdapter {

	private final GroupUserListActivity activity;
	final List<Common_User> users;
	/** Whether the current user administers the group (may manage members). */
	final boolean isAdmin;

	public GroupUserAdapter(GroupUserListActivity activity, List<Common_User> users, SwipeListView list, boolean isAdmin) {
		this.activity = activity;
		this.users = users;
		this.isAdmin = isAdmin;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of throwing.
		return users == null ? 0 : users.size();
	}

	@Override
	public Common_User getItem(int position) {
		// Assumes a non-null list, which holds for any position below a non-zero getCount.
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when the list offers one, and a new one is inflated only
		// otherwise.
		View row = convertView != null ? convertView : View.inflate(activity, R.layout.gen1_item_text, null);
		Common_User user = getItem(position);
		// Each of the four views the row uses is set on every call, the admin label to an empty
		// string for non-admins. A recycled row therefore keeps nothing of the user it showed
		// before.
		ImageLoader.getInstance().displayImage(user.getAvstar(), (ImageView) row.findViewById(R.id.gen1_item_avatar));
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(user.getName());
		((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(user.getJob());
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText(user.isAdmin() ? activity.getString(R.string.gen1_admin) : "");
		return row;
	}
}
