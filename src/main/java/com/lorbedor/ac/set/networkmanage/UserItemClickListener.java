package com.lorbedor.ac.set.networkmanage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.model.json.User;

/**
 * A tap on a user of the list opens the user's settings; coming back changed reloads the list.
 */
public class UserItemClickListener implements AdapterView.OnItemClickListener {

	private final UserListActivity activity;

	public UserItemClickListener(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof User)) {
			return;
		}
		Intent intent = new Intent(activity, UserSetActivity.class);
		intent.putExtra("user", (User) item);
		activity.startActivityForResult(intent, UserListActivity.REQUEST_SETINFO);
	}
}
