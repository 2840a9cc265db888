/*
 * Handles a tap on an invitation in GroupInviteLogActivity with a dialog titled by the invited
 * account and offering two choices. Each choice starts a new inner task of the activity: resend
 * gets the account, withdraw gets the invitation's token.
 */
package com.lorbedor.ac.group;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.R;
import com.lorbedor.model.json.InviteUser;

/**
 * A tap on a group invitation offers to send it again or to withdraw it.
 */
public class InviteLogItemClickListener implements AdapterView.OnItemClickListener {

	private final GroupInviteLogActivity activity;

	public InviteLogItemClickListener(GroupInviteLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// A row whose item is not an InviteUser gets no dialog.
		if (!(item instanceof InviteUser)) {
			return;
		}
		final InviteUser invitation = (InviteUser) item;
		String[] actions = {activity.getString(R.string.gen1_invite_again), activity.getString(R.string.gen1_invite_withdraw)};
		new AlertDialog.Builder(activity)
				.setTitle(invitation.account)
				.setItems(actions, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the index into actions: 0 resends, and any other index
						// withdraws.
						if (which == 0) {
							activity.new ResendInviteTask().execute(new String[]{invitation.account});
						} else {
							// Withdrawing identifies the invitation by its token, not by the
							// account.
							activity.new CloseInviteTask().execute(new String[]{invitation.token});
						}
					}
				})
				.show();
	}
}
