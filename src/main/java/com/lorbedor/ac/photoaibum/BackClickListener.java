package com.lorbedor.ac.photoaibum;

import android.view.View;

/**
 * Back on an album's pictures: returns to the album list without a pick.
 */
public class BackClickListener implements View.OnClickListener {

	private final PhotoActivity activity;

	public BackClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
