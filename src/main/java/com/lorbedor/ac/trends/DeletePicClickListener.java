package com.lorbedor.ac.trends;

import android.view.View;

/**
 * The small delete mark on a picture slot: asks whether to delete that picture (the mark's tag is
 * its index).
 */
public class DeletePicClickListener implements View.OnClickListener {

	private final SendTrendsActivitym activity;

	public DeletePicClickListener(SendTrendsActivitym activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deletePic((Integer) v.getTag());
	}
}
