package com.lorbedor.ac.photoaibum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an album opens its pictures to pick from (with the same limit); the pick comes back
 * to the album list.
 */
public class AlbumItemClickListener implements AdapterView.OnItemClickListener {

	private final PhotoAlbumActivity activity;

	public AlbumItemClickListener(PhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, PhotoActivity.class);
		intent.putExtra("aibum", activity.list.get(position));
		intent.putExtra("maxCount", activity.maxCount);
		activity.startActivityForResult(intent, PhotoAlbumActivity.RequestCode_ContentResolver_build);
	}
}
