package com.lorbedor.ac.trends;

import android.view.View;

/**
 * A tap on a thumbnail of the picture screen shows that picture.
 */
public class ThumbClickListener implements View.OnClickListener {

	private final OriginalImageActivity activity;
	private final int index;

	public ThumbClickListener(OriginalImageActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.photoViewPager.setCurrentItem(index);
	}
}
