package com.lorbedor.ac.networkconfigure;

import android.content.DialogInterface;

/**
 * "OK" of leaving the network set-up: closes the set-up's screens (as skipping does).
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {

	private final ConfigureNetworkActivity activity;

	public ExitConfirmListener(ConfigureNetworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.skip();
	}
}
