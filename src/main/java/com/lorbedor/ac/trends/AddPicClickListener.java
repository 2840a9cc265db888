package com.lorbedor.ac.trends;

import android.view.View;

/**
 * The "add" slot after the last picture of the post screen: opens the picture menu.
 */
public class AddPicClickListener implements View.OnClickListener {

	private final SendTrendsActivitym activity;

	public AddPicClickListener(SendTrendsActivitym activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectPic();
	}
}
