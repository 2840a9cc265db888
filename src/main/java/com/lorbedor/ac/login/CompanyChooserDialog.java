package com.lorbedor.ac.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lorbedor.R;
import com.lorbedor.model.json.CompanyProject;

import java.util.List;

/**
 * Lets an account that belongs to several networks pick the one to sign in to; the pick signs in
 * again with that network.
 */
public class CompanyChooserDialog {

	private final CreateAccountActivity activity;
	private final List<CompanyProject> projects;

	public CompanyChooserDialog(CreateAccountActivity activity, List<CompanyProject> projects) {
		this.activity = activity;
		this.projects = projects;
	}

	public AlertDialog show() {
		String[] names = new String[projects.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = projects.get(i).getName();
		}
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.gen1_choose_network)
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						activity.loginFromSelectNet(which);
					}
				})
				.setNegativeButton(R.string.quxiao, null)
				.show();
	}
}
