package com.lorbedor.ac.center;

import com.lorbedor.ac.video.UploadingVideosTask;
import com.lorbedor.ac.video.VideoEntity;

import java.util.List;

/**
 * Redraws the video centre's "uploading" list once the uploads still under way are known.
 */
public class UploadingVideosCallback implements UploadingVideosTask.Callback {

	private final VideoFragment fragment;

	public UploadingVideosCallback(VideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUploadingVideos(List<VideoEntity> uploading) {
		if (fragment.isAdded()) {
			fragment.refreshUploading(uploading);
		}
	}
}
