package com.lorbedor.ac.wb;

import android.content.DialogInterface;

import com.lorbedor.util.ConnectionManager;

/**
 * "Leave the discussion group?" answered yes: asks the chat connection to take one out of it (the
 * screen closes when it confirms).
 */
public class ExitGroupClickListener implements DialogInterface.OnClickListener {

	private final ChatInfoActivity activity;

	public ExitGroupClickListener(ChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ConnectionManager.getInstance().exitGroup(activity.id);
	}
}
