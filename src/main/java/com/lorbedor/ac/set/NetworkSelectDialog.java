/*
 * Shows the account's networks in a single-choice dialog, with the one whose id matches the
 * current project id checked. A tap closes the dialog and passes the tapped index to the
 * activity's loginFromSelectNet.
 */
package com.lorbedor.ac.set;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lorbedor.AccountManager;
import com.lorbedor.R;
import com.lorbedor.model.json.CompanyProject;

import java.util.List;

/**
 * Lists the networks of the account, the current one checked; picking another signs in to it.
 */
public class NetworkSelectDialog {

	private final Context context;
	private final SetMainActivity activity;
	private final List<CompanyProject> networks;

	public NetworkSelectDialog(Context context, SetMainActivity activity, List<CompanyProject> networks) {
		this.context = context;
		this.activity = activity;
		this.networks = networks;
	}

	public AlertDialog show() {
		String current = AccountManager.getInstance(context).getProjectId();
		String[] names = new String[networks.size()];
		// Stays -1, so nothing is checked, when no network id matches the current project.
		int checked = -1;
		for (int i = 0; i < names.length; i++) {
			names[i] = networks.get(i).getName();
			// Networks with a null id are never checked.
			if (networks.get(i).getId() != null && networks.get(i).getId().equals(current)) {
				checked = i;
			}
		}
		return new AlertDialog.Builder(context)
				.setTitle(R.string.gen1_choose_network)
				.setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// which indexes networks directly, because names was built in the same
						// order.
						activity.loginFromSelectNet(which);
					}
				})
				.setNegativeButton(R.string.quxiao, null)
				.show();
	}
}
