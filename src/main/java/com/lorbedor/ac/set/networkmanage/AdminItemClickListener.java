/*
 * Handles a tap on an admin row with a dialog that depends on the activity's roleType. For
 * roleType 3, the two choices start EditRoleStatusTask with the admin id and "1" for grant or "2"
 * for turn down; any other roleType offers one choice that starts DeleteAdminTask.
 */
package com.lorbedor.ac.set.networkmanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.R;
import com.lorbedor.model.json.Admin;

/**
 * A tap on an admin: on the request tab the request is granted or turned down; on the role tabs
 * the role can be taken away.
 */
public class AdminItemClickListener implements AdapterView.OnItemClickListener {

	private final AdminListActivity activity;

	public AdminItemClickListener(AdminListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows that do not hold an Admin, such as headers, do nothing.
		if (!(item instanceof Admin)) {
			return;
		}
		final Admin admin = (Admin) item;
		// Only roleType 3 gets grant and turn down; every other value gets role removal.
		if (activity.roleType == 3) {
			new AlertDialog.Builder(activity)
					.setTitle(admin.name)
					.setItems(new String[]{activity.getString(R.string.gen1_grant), activity.getString(R.string.gen1_turn_down)},
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The first choice (which 0) sends "1" and the second sends
									// "2".
									activity.new EditRoleStatusTask().execute(new String[]{admin.id, which == 0 ? "1" : "2"});
								}
							})
					.show();
		} else {
			new AlertDialog.Builder(activity)
					.setTitle(admin.name)
					.setItems(new String[]{activity.getString(R.string.gen1_remove_role)}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							activity.new DeleteAdminTask().execute(new String[]{admin.id});
						}
					})
					.show();
		}
	}
}
