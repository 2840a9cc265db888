package com.lorbedor.ac.video;

import android.content.Context;

import com.lorbedor.AccountManager;
import com.lorbedor.AsyncTaskTips;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the user's videos still under way: those uploading or waiting to, whose post is not sent
 * yet. Sent ones leave the uploading list. The callback gets the rest.
 */
public class UploadingVideosTask extends AsyncTaskTips {

	/** Gets the videos still under way. */
	public interface Callback {
		void onUploadingVideos(List<VideoEntity> uploading);
	}

	private final Context context;
	private final Callback callback;

	public UploadingVideosTask(Context context, Callback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		AccountManager manager = AccountManager.getInstance(context);
		List<VideoEntity> uploading;
		synchronized (manager.uploadingVideos) {
			for (int i = manager.uploadingVideos.size() - 1; i >= 0; i--) {
				if (manager.uploadingVideos.get(i).isMediaUploaded) {
					manager.uploadingVideos.remove(i);
				}
			}
			uploading = new ArrayList<VideoEntity>(manager.uploadingVideos);
		}
		synchronized (manager.pendingEntities) {
			for (VideoEntity pending : manager.pendingEntities) {
				if (!uploading.contains(pending)) {
					uploading.add(pending);
				}
			}
		}
		return uploading;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		callback.onUploadingVideos((List<VideoEntity>) result);
	}
}
