package com.lorbedor.ac.trends;

import com.lorbedor.R;
import com.lorbedor.ac.video.VideoEntity;
import com.lorbedor.ac.video.VideoUploadTask;
import com.lorbedor.util.DialogUtil;

/**
 * When the video file is uploaded, goes on to send the post (the second phase of send()); when
 * the upload failed, says so and shows the file's size again.
 */
public class UploadResultListener implements VideoUploadTask.ResultListener {

	private final SendVideoActivity activity;

	public UploadResultListener(SendVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(VideoEntity entity, boolean success) {
		if (success) {
			activity.send();
		} else {
			DialogUtil.showToast(activity.getApplicationContext(), R.string.gen1_video_upload_failed);
			if (!activity.isFinishing()) {
				activity.tv_size.setText(entity.getSizeText(activity));
			}
		}
	}
}
