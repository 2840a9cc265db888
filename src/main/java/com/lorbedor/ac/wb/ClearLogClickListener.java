package com.lorbedor.ac.wb;

import android.content.DialogInterface;

/**
 * "Clear the chat record?" answered yes: deletes the chat's messages kept on the device.
 */
public class ClearLogClickListener implements DialogInterface.OnClickListener {

	private final ChatInfoActivity activity;

	public ClearLogClickListener(ChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.new ClearLogTask().execute(new String[0]);
	}
}
