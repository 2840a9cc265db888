package com.lorbedor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;

import com.lorbedor.ac.login.LoginTask;
import com.lorbedor.model.json.PushResult;

import java.util.List;

/**
 * "Yes" of the network-switch question that a push from another network raises: signs in again,
 * with the same account, on the push's network (its project id), from the screen in front.
 */
public class SwitchNetworkListener implements DialogInterface.OnClickListener {

	private final BroadcastReceiver receiver;
	private final PushResult pushResult;

	public SwitchNetworkListener(BroadcastReceiver receiver, PushResult pushResult) {
		this.receiver = receiver;
		this.pushResult = pushResult;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AccountManager manager = AccountManager.getInstance();
		if (manager == null || pushResult == null) {
			return;
		}
		Context context = manager;
		List<Activity> open = manager.activities;
		synchronized (open) {
			if (!open.isEmpty()) {
				context = open.get(open.size() - 1);
			}
		}
		new LoginTask(context, null).execute(new String[]{manager.getUsername(), manager.getPassword(),
				pushResult.getProjectid()});
	}
}
