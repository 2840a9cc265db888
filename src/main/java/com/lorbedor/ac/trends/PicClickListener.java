package com.lorbedor.ac.trends;

import android.view.View;

/**
 * A tap on a picture slot of the post screen asks whether to delete that picture (the slot's tag
 * is its index).
 */
public class PicClickListener implements View.OnClickListener {

	private final SendTrendsActivitym activity;

	public PicClickListener(SendTrendsActivitym activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deletePic((Integer) v.getTag());
	}
}
