package com.lorbedor.ac.photoaibum;

import android.view.View;

/**
 * Back on the album list: closes it without a pick.
 */
public class AlbumBackListener implements View.OnClickListener {

	private final PhotoAlbumActivity activity;

	public AlbumBackListener(PhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
