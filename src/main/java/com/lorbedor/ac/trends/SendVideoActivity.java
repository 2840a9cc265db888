/*
 * Lets the user pick one video, preview it and post it with a caption, on top of the
 * SendTrendsActivitym post screen. initView replaces the picture row with a video panel, and
 * tapping that panel opens VideoPlayerActivity. onActivityResult fills the shared VideoEntity from
 * either pick branch with its path, thumbnail, size, caption and duration. The share-scope result
 * sets entity.sharedType and then calls send. send runs its checks in order and starts at most one
 * step per call: a VideoUploadTask queued on AccountManager, or a MediaUploadTask once the video
 * is up. The canUseVideo value on AccountManager is carried through instance-state saves.
 */
package com.lorbedor.ac.trends;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.R;
import com.lorbedor.ac.video.VideoEntity;
import com.lorbedor.ac.video.VideoFileResolver;
import com.lorbedor.ac.video.VideoPlayerActivity;
import com.lorbedor.ac.video.VideoUploadTask;
import com.lorbedor.modelutil.ActionSendHelper;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.FileTypeChecker;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.PrefUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.util.StorageUtil;

import java.io.File;

/**
 * 　发送视频
 */
public class SendVideoActivity extends SendTrendsActivitym {

	LinearLayout ll_container;
	ImageView iv_play;
	TextView tv_size;
	AlertDialog.Builder builder;

	/**
	 * Holds the chosen video's path, type, upload flags, task and share target; both pick branches
	 * write it and send reads it.
	 */
	protected VideoEntity entity = new VideoEntity();
	/**
	 * Upload limit in bytes: 1023 × 1024 × 1024 = 1,072,693,248, which still fits in an int before
	 * widening; send divides it back to 1023 for the "1023M" message.
	 */
	protected long maxSize = 1023 * 1024 * 1024;

	@Override
	protected void initView() {
		super.initView();
		TextView titleTV = (TextView) this.findViewById(R.id.titleTV);
		titleTV.setText(ResourceUtil.getString(context, R.string.send_audio_and_video));
		this.findViewById(R.id.sendTrends_ll_Pic).setVisibility(View.GONE);
		ll_container = (LinearLayout) findViewById(R.id.sendTrends_ll_container);
		View view = LayoutInflater.from(context).inflate(R.layout.send_video, null);
		// The video panel goes in at index 0 so it sits above whatever the base layout already
		// placed in the container.
		ll_container.addView(view, 0);
		// Clicks on the play area reach onClick below, which opens the player only after a file is
		// set.
		view.findViewById(R.id.video_rl_play).setOnClickListener(this);
		iv_play = (ImageView) findViewById(R.id.video_iv_play);
		tv_size = (TextView) findViewById(R.id.video_tv_size);
		editText_Content.addTextChangedListener(new ContentTextWatcher2(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState = outState == null ? new Bundle() : outState;
		// Puts the account-wide canUseVideo value in the state bundle so onRestoreInstanceState
		// can set it back when the activity is recreated.
		outState.putString("isCanUseVideo", AccountManager.getInstance().canUseVideo);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			AccountManager.getInstance().canUseVideo = (savedInstanceState.getString("isCanUseVideo"));
		}
	}

	@Override
	protected void isActionSend(Intent intent) {
		super.isActionSend(intent);
		// After the base handling of a shared intent, ActionSendHelper gets a callback bound to
		// that same intent.
		ActionSendHelper.execute(context, new ActionSendCallback(this, intent), true, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_rl_play:
			// Nothing is played until a pick has set filePath; the player gets both path and type.
			if (entity.filePath != null) {
				Intent intent = new Intent(context, VideoPlayerActivity.class);
				intent.putExtra("videoPath", entity.filePath);
				intent.putExtra("fileType", entity.fileType);
				LogUtil.debug("filetype: " + entity.fileType);
				startActivity(intent);
			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void confirmLeave() {
		// A confirm dialog appears when the caption has non-blank text or a video is set;
		// otherwise the saved draft under contentKey is blanked and the screen closes at once.
		if (editText_Content.getText().toString().trim().length() > 0 || !TextUtils.isEmpty(entity.filePath)) {
			String message = ResourceUtil.getString(context, R.string.shipinweifasongquedinglikai);
			String confirmButtonText = ResourceUtil.getString(context, R.string.queding);
			String cancelButtonText = ResourceUtil.getString(context, R.string.quxiao);
			DialogUtil.showConfirm(context, null, message, confirmButtonText, new DiscardConfirmListener(this),
					cancelButtonText);
		} else {
			PrefUtil.putString(contentKey, "", context);
			context.finish();
		}
	}

	private void getDuration(final String path) {
		// Duration is read by a DurationLoader started on its own thread, so onActivityResult
		// returns without waiting for it.
		new DurationLoader(this, path).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 101: the result is resolved to a new file under the storage dir with a generated
		// name, and VideoFileResolver is also given the thumbnail and size views.
		if (requestCode == 101) {
			super.onActivityResult(requestCode, resultCode, data);
			if (resultCode == RESULT_OK) {
				entity.fileType = "0";
				String videoFileName = StorageUtil.createFileName();
				String videoFilePath = StorageUtil.getStorageDir() + File.separator + videoFileName;
				entity.filePath = VideoFileResolver.resolve(context, videoFilePath, data, iv_play, tv_size);
				// The caption defaults to the generated name without its extension, for example
				// "abc.mp4" gives "abc".
				editText_Content.setText(videoFileName.substring(0, videoFileName.lastIndexOf(".")));
				getDuration(entity.filePath);
			} else {
				builder.show();
			}
		} else if (requestCode == 102) {
			super.onActivityResult(requestCode, resultCode, data);
			if (resultCode == RESULT_OK) {
				entity.fileType = "0";
				String filePath = getFilePath(data.getData());
				FileTypeChecker checker = new FileTypeChecker();
				String type = checker.getFileType(filePath);
				if (!checker.isVideoFile(type)) {
					DialogUtil.showToast(context, R.string.your_selection_is_not_an_video_file);
				} else {
					// The Uri is queried directly first; if that gives no cursor, the external
					// video table is searched for a DATA column equal to the resolved path.
					Cursor cursor = context.getContentResolver().query(data.getData(), null, null, null, null);
					if (cursor == null) {
						cursor = context
								.getContentResolver()
								.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media.DATA + "=?",
										new String[] { getFilePath(data.getData()) }, null);
					}
					// showThumbnail reads only the first row; the cursor is closed here, after it
					// returns.
					showThumbnail(cursor);
					if (cursor != null) {
						cursor.close();
					}
					// When the cursor had no row, filePath keeps whatever value it held before.
					if (entity.filePath != null) {
						// The caption is the file name between the last separator and the last
						// dot, so "/x/y/clip.mp4" gives "clip".
						String videoFileName = entity.filePath.substring(entity.filePath.lastIndexOf(File.separator) + 1, entity.filePath.lastIndexOf("."));
						editText_Content.setText(videoFileName);
						getDuration(entity.filePath);
					}
				}
			} else {
				builder.show();
			}
		} else if (requestCode == 4) {
			// Request 4 returns the share scope, and the post is sent straight away.
			if (RESULT_OK == resultCode && data != null) {
				shared_type = data.getStringExtra("shared_type");
				// "allmyfollow" leaves sharedType null and "myself" uses the current user id. Any
				// other value loses its last character, so "a,b," becomes "a,b".
				if ("allmyfollow".equals(shared_type)) {
					entity.sharedType = null;
				}
				else if ("myself".equals(shared_type)) {
					entity.sharedType = AccountManager.getInstance((Context) context).getCurrentUserId();
				} else {
					entity.sharedType = shared_type.substring(0, shared_type.length() - 1);
				}
				send();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void send() {
		LogUtil.debug("发送视频");
		// Checks run in this order: missing file, size over maxSize, upload in progress, send in
		// progress, then the two upload steps. Only the first match acts, and when both upload
		// flags are set nothing happens.
		if (entity.filePath == null || !new File(entity.filePath).exists()) {
			DialogUtil.showToast(context, R.string.audio_and_video_files_can_not_upload);
		} else if (new File(entity.filePath).length() > maxSize) {
			String message = ResourceUtil.getString(context, R.string.size_can_not_exceed);
			DialogUtil.showToast(context, String.format(message, (maxSize / 1024 / 1024) + "M"));
		} else if (entity.isUploading) {
			DialogUtil.showToast(context, R.string.zhengzaishangchuanqingshaohou);
		} else if (entity.isSending) {
			DialogUtil.showToast(context, R.string.zhengzaifasongqingshaohou);
		} else if (!entity.isVideoUploaded) {
			// The upload task gets progress and result listeners and auto-start, then the entity
			// is added to AccountManager.pendingEntities.
			entity.uploadTask = new VideoUploadTask(context, null, null, entity);
			entity.uploadTask.setProgressListener(new UploadProgressListener(this));
			entity.uploadTask.setResultListener(new UploadResultListener(this));
			entity.uploadTask.setAutoStart(true);
			AccountManager.getInstance().pendingEntities.add(entity);
		} else if (!entity.isMediaUploaded) {
			// Once the video is uploaded, MediaUploadTask posts the caption text and share target
			// along with the entity.
			new MediaUploadTask(context, entity, new UploadCallback(this), true).execute(new String[] { entity.contentText, entity.sharedType });
		}
	}

	/**
	 * Returns the DATA column of the Uri's first row, or an empty string when that column is
	 * absent. When the query gives no cursor or no row it returns uri.getPath(). Any cursor it
	 * opens is closed before returning.
	 */
	private String getFilePath(Uri uri) {
		String filePath = "";
		Cursor cr = context.getContentResolver().query(uri, null, null, null, null);
		if (cr != null && cr.moveToNext()) {
			// MediaStore.Images.Media.DATA is the shared "_data" column name, so it also matches
			// video rows.
			int index = cr.getColumnIndex(MediaStore.Images.Media.DATA);
			if (index >= 0) {
				filePath = cr.getString(index);
			}
		} else {
			filePath = uri.getPath();
		}
		if (cr != null) {
			cr.close();
		}
		return filePath;
	}

	private void showThumbnail(final Cursor cursor) {
		if (cursor != null && cursor.moveToNext()) {
			String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
			entity.filePath = path;
			tv_size.setText(entity.getSizeText(context));
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID));
			// The thumbnail is the MICRO_KIND image for the row's _ID.
			Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
			iv_play.setImageBitmap(bitmap);
		}
	}

}
