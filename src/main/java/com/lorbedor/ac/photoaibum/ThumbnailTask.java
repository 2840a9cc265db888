package com.lorbedor.ac.photoaibum;

import android.database.Cursor;
import android.provider.MediaStore;

import com.lorbedor.ac.photoaibum.entities.PhotoItem;

import java.io.File;

/**
 * Looks up the media store's thumbnail of one picture off the main thread; once found, the grid
 * shows it instead of the full picture.
 */
public class ThumbnailTask implements Runnable {

	private final PhotoActivity activity;
	private final PhotoItem item;

	public ThumbnailTask(PhotoActivity activity, PhotoItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void run() {
		Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Thumbnails.DATA}, MediaStore.Images.Thumbnails.IMAGE_ID + "=?",
				new String[]{String.valueOf(item.getPhotoID())}, null);
		if (cursor == null) {
			return;
		}
		try {
			if (cursor.moveToFirst()) {
				String thumb = cursor.getString(0);
				if (thumb != null && new File(thumb).exists()) {
					item.thumbPath = thumb;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							activity.adapter.notifyDataSetChanged();
						}
					});
				}
			}
		} finally {
			cursor.close();
		}
	}
}
