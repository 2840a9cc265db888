package com.lorbedor.ac.set;

import android.content.DialogInterface;

/**
 * "OK" of switching networks while uploads are still under way: goes on to pick the network.
 */
public class SwitchNetConfirmListener implements DialogInterface.OnClickListener {

	private final SetMainActivity activity;

	public SwitchNetConfirmListener(SetMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.switchNet();
	}
}
