/*
 * Takes a video shared from another app into the video post screen. Only an ACTION_SEND intent
 * with a "video/" MIME type goes on. The stream URI is resolved to a path through MediaStore, or
 * else the URI's own path. A missing file ends with a toast. Otherwise it fills the activity's
 * entity, size and text, then starts a DurationLoader.
 */
package com.lorbedor.ac.trends;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorbedor.R;
import com.lorbedor.modelutil.SendActionListener;
import com.lorbedor.modelutil.SendActionType;
import com.lorbedor.util.DialogUtil;

import java.io.File;

/**
 * Takes a video another app shared into the video post screen: its file becomes the post's
 * video and its name the text. Anything else shared is not a video and is refused.
 */
public class ActionSendCallback implements SendActionListener {

	private final SendVideoActivity activity;
	private final Intent intent;

	public ActionSendCallback(SendVideoActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void actionSend(SendActionType ac) {
		if (!Intent.ACTION_SEND.equals(intent.getAction())) {
			return;
		}
		String type = intent.getType();
		if (type == null || !type.startsWith("video/")) {
			DialogUtil.showToast(activity, R.string.your_selection_is_not_an_video_file);
			return;
		}
		Uri uri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
		// A missing stream extra leaves path null, handled like a file that does not exist.
		String path = uri == null ? null : path(uri);
		if (path == null || !new File(path).exists()) {
			DialogUtil.showToast(activity, R.string.audio_and_video_files_can_not_upload);
			return;
		}
		activity.entity.fileType = "0";
		activity.entity.filePath = path;
		activity.tv_size.setText(activity.entity.getSizeText(activity));
		String name = new File(path).getName();
		// The text is the name without its last extension: "clip.mp4" becomes "clip", while ".mp4"
		// (dot at index 0) stays whole.
		activity.editText_Content.setText(name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
		new DurationLoader(activity, path).start();
	}

	private String path(Uri uri) {
		Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst() && cursor.getString(0) != null) {
					return cursor.getString(0);
				}
			} finally {
				cursor.close();
			}
		}
		// With no row or a null DATA value, the URI's path is used; the existence check in
		// actionSend rejects it if no file is there.
		return uri.getPath();
	}
}
