package com.lorbedor.ac.trends;

import android.content.DialogInterface;

import com.lorbedor.util.PrefUtil;

/**
 * "Leave without sending" on the video screen: the chosen video cannot be kept, so the draft is
 * dropped with it and the screen closes.
 */
public class DiscardConfirmListener implements DialogInterface.OnClickListener {

	private final SendVideoActivity activity;

	public DiscardConfirmListener(SendVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PrefUtil.putString(activity.contentKey, "", activity);
		activity.finish();
	}
}
