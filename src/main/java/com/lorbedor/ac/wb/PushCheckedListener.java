package com.lorbedor.ac.wb;

import android.widget.CompoundButton;

/**
 * The "push messages of this group" switch: saves the new choice on the server. When a save fails
 * the screen marks the switch (tag "0") before it turns it back, and that turn-back is not saved
 * again.
 */
public class PushCheckedListener implements CompoundButton.OnCheckedChangeListener {

	/** Made by the screen's group detail load, once the group's setting is shown. */
	public PushCheckedListener(ChatInfoActivity.GroupDetailTask task) {
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if ("0".equals(buttonView.getTag())) {
			buttonView.setTag(null);
			return;
		}
		ChatInfoActivity activity = (ChatInfoActivity) buttonView.getContext();
		activity.new SetPushTask(isChecked).execute(new String[0]);
	}
}
