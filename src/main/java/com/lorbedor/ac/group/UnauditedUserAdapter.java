/*
 * Adapts users waiting for approval to rows of the shared text layout: avatar, name, e-mail and a
 * fixed waiting label. The public final users field holds the caller's list itself, so removing an
 * entry there and notifying changes the rows. The SwipeListView argument is not stored.
 */
package com.lorbedor.ac.group;

import android.content.Context;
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
 * Rows of the users waiting to join a group: avatar, name and e-mail. users is the list itself, so
 * a screen that lets one in or out removes them here.
 */
public class UnauditedUserAdapter extends BaseAdapter {

	private final Context context;
	public final List<Common_User> users;

	public UnauditedUserAdapter(Context context, List<Common_User> users, SwipeListView list) {
		this.context = context;
		this.users = users;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return users == null ? 0 : users.size();
	}

	@Override
	public Common_User getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when offered, so each view is set again below.
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
		Common_User user = getItem(position);
		// Every row gets the same waiting label, since each user in this list is still waiting.
		ImageLoader.getInstance().displayImage(user.getAvstar(), (ImageView) row.findViewById(R.id.gen1_item_avatar));
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(user.getName());
		((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(user.getEmail());
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText(R.string.gen1_waiting);
		return row;
	}
}
