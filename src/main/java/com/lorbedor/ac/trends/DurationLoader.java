package com.lorbedor.ac.trends;

import android.media.MediaMetadataRetriever;

import com.lorbedor.util.LogUtil;

/**
 * Reads the length of the chosen video off the main thread into the post's entity (seconds).
 */
public class DurationLoader extends Thread {

	private final SendVideoActivity activity;
	private final String path;

	public DurationLoader(SendVideoActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void run() {
		if (path == null) {
			return;
		}
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			activity.entity.duration = millis == null ? 0 : (int) (Long.parseLong(millis) / 1000);
		} catch (RuntimeException e) {
			LogUtil.e("DurationLoader", "no duration for " + path + ": " + e);
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				// nothing more to do
			}
		}
	}
}
