package com.lorbedor.ac.networkconfigure;

import android.view.View;

/**
 * A tap on the network name shows its cursor again (every other tap on the screen hides it).
 */
public class ProjectNameClickListener implements View.OnClickListener {

	private final ConfigureNetworkActivity activity;

	public ProjectNameClickListener(ConfigureNetworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pName_et.setCursorVisible(true);
	}
}
