package com.lorbedor.ac.wb;

import android.view.View;

/**
 * "Loading failed, tap to retry" of the chat info screen: loads the group's details again.
 */
public class RetryClickListener implements View.OnClickListener {

	private final ChatInfoActivity activity;

	public RetryClickListener(ChatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.chatInfo_tv_failed.setVisibility(View.GONE);
		activity.new GroupDetailTask().execute(new String[0]);
	}
}
