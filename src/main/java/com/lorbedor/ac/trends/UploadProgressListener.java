package com.lorbedor.ac.trends;

import com.lorbedor.R;
import com.lorbedor.ac.video.VideoEntity;
import com.lorbedor.ac.video.VideoUploadTask;

/**
 * Shows how far the video file of the post screen is uploaded, in place of its size.
 */
public class UploadProgressListener implements VideoUploadTask.ProgressListener {

	private final SendVideoActivity activity;

	public UploadProgressListener(SendVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(VideoEntity entity, int percent) {
		if (!activity.isFinishing()) {
			activity.tv_size.setText(activity.getString(R.string.gen1_uploading_percent, percent));
		}
	}
}
