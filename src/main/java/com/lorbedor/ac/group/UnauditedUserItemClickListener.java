/*
 * For GroupUnauditedUserListActivity, a tap on a waiting user opens a dialog titled with their
 * name to accept or refuse them. The choice calls the activity's passUser or refuseUser with the
 * user's id only. Unlike the member-list listener, this one makes no admin check and passes no row
 * position.
 */
package com.lorbedor.ac.group;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.R;
import com.lorbedor.model.json.Common_User;

/**
 * A tap on a user waiting to join lets the admin let them in or turn them away.
 */
public class UnauditedUserItemClickListener implements AdapterView.OnItemClickListener {

	private final GroupUnauditedUserListActivity activity;

	public UnauditedUserItemClickListener(GroupUnauditedUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// A row whose item is not a Common_User gets no dialog.
		if (!(item instanceof Common_User)) {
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
									activity.passUser(user.getId());
								} else {
									activity.refuseUser(user.getId());
								}
							}
						})
				.show();
	}
}
