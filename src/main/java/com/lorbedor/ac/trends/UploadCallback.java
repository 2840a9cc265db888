package com.lorbedor.ac.trends;

import android.app.Activity;

import com.lorbedor.R;
import com.lorbedor.util.DialogUtil;

/**
 * The end of sending a video post: on success the post screen closes with RESULT_OK (the video
 * centre then reloads), otherwise the user is told and may send again.
 */
public class UploadCallback implements MediaUploadTask.Callback {

	private final SendVideoActivity activity;

	public UploadCallback(SendVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSent(boolean success) {
		DialogUtil.showToast(activity.getApplicationContext(), success ? R.string.fabuchenggong : R.string.fabushibaishaohouzhongshi);
		if (success && !activity.isFinishing()) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
