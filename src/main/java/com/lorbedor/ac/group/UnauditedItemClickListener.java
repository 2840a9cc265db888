/*
 * In GroupUserListActivity, a tap on a Common_User row gives an admin a dialog titled with the
 * user's name to accept or refuse them. The choice calls the activity's passUser or refuseUser
 * with the user's id and the tapped row position.
 */
package com.lorbedor.ac.group;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.R;
import com.lorbedor.model.json.Common_User;

/**
 * A tap on a user waiting to join the group (in the member list) lets an admin let them in or
 * turn them away.
 */
public class UnauditedItemClickListener implements AdapterView.OnItemClickListener {

	private final GroupUserListActivity activity;

	public UnauditedItemClickListener(GroupUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Non-admins, and rows whose item is not a Common_User, get no dialog.
		if (!activity.isAdmin || !(item instanceof Common_User)) {
			return;
		}
		final Common_User user = (Common_User) item;
		new AlertDialog.Builder(activity)
				.setTitle(user.getName())
				.setItems(new String[]{activity.getString(R.string.gen1_let_in), activity.getString(R.string.gen1_turn_away)},
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// which 0 is the accept entry, and any other index refuses.
								if (which == 0) {
									activity.passUser(user.getId(), position);
								} else {
									activity.refuseUser(user.getId(), position);
								}
							}
						})
				.show();
	}
}
