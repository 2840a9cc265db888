package com.lorbedor.ac.video;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.lorbedor.AccountManager;
import com.lorbedor.ac.center.VideoFragment;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Uploads the file of a video post (first phase of sending it; the post follows once the file is
 * on the server). The file goes as multipart form data (field "video", plus the given fields) to
 * the given address, by default /post/upload_video; the reply names where it is ("video_url").
 * While it runs the video is in AccountManager's uploading list and the progress listener hears
 * how far it is; the result listener hears how it ended. With auto start the upload begins as
 * soon as it is set.
 */
public class VideoUploadTask extends AsyncTask<Void, Integer, String> {

	/** Hears how far an upload is, in percent. */
	public interface ProgressListener {
		void onProgress(VideoEntity entity, int percent);
	}

	/** Hears how an upload ended. */
	public interface ResultListener {
		void onResult(VideoEntity entity, boolean success);
	}

	private static final String BOUNDARY = "----lorbedor-video-upload";

	private final Context context;
	private final String url;
	private final Map<String, String> params;
	private final VideoEntity entity;
	private ProgressListener progressListener;
	private ResultListener resultListener;
	private boolean started;

	public VideoUploadTask(Context context, String url, Map<String, String> params, VideoEntity entity) {
		this.context = context.getApplicationContext();
		this.url = url != null ? url : ResourceUtil.buildUploadUrl("/post/upload_video");
		this.params = params;
		this.entity = entity;
	}

	public void setProgressListener(ProgressListener listener) {
		this.progressListener = listener;
	}

	public void setResultListener(ResultListener listener) {
		this.resultListener = listener;
	}

	/** With true, starts the upload now (once). */
	public void setAutoStart(boolean autoStart) {
		if (autoStart && !started) {
			started = true;
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	protected void onPreExecute() {
		AccountManager manager = AccountManager.getInstance(context);
		entity.isUploading = true;
		manager.pendingEntities.remove(entity);
		if (!manager.uploadingVideos.contains(entity)) {
			manager.uploadingVideos.add(entity);
		}
		notifyCentre();
	}

	@Override
	protected String doInBackground(Void... nothing) {
		File file = new File(entity.filePath);
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setChunkedStreamingMode(64 * 1024);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			if (params != null) {
				for (Map.Entry<String, String> field : params.entrySet()) {
					out.writeBytes("--" + BOUNDARY + "\r\n");
					out.writeBytes("Content-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n");
					out.write(String.valueOf(field.getValue()).getBytes("UTF-8"));
					out.writeBytes("\r\n");
				}
			}
			out.writeBytes("--" + BOUNDARY + "\r\n");
			out.write(("Content-Disposition: form-data; name=\"video\"; filename=\"" + file.getName() + "\"\r\n")
					.getBytes("UTF-8"));
			out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
			InputStream in = new FileInputStream(file);
			try {
				long total = Math.max(file.length(), 1);
				long sent = 0;
				int lastPercent = -1;
				byte[] buffer = new byte[64 * 1024];
				int n;
				while ((n = in.read(buffer)) != -1) {
					if (isCancelled()) {
						return null;
					}
					out.write(buffer, 0, n);
					sent += n;
					int percent = (int) (sent * 100 / total);
					if (percent != lastPercent) {
						lastPercent = percent;
						publishProgress(percent);
					}
				}
			} finally {
				in.close();
			}
			out.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
			out.close();
			InputStream reply = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
			if (reply == null) {
				return null;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = reply.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			reply.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			LogUtil.e("VideoUploadTask", "upload of " + entity.filePath + " failed: " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... percent) {
		if (progressListener != null) {
			progressListener.onProgress(entity, percent[0]);
		}
	}

	@Override
	protected void onPostExecute(String body) {
		entity.isUploading = false;
		Map<String, String> reply = ApiRequest.readMap(body);
		String videoUrl = reply == null ? null : reply.get("video_url");
		boolean success = videoUrl != null && videoUrl.length() > 0;
		if (success) {
			entity.videoUrl = videoUrl;
			entity.isVideoUploaded = true;
		} else {
			AccountManager.getInstance(context).uploadingVideos.remove(entity);
		}
		notifyCentre();
		if (resultListener != null) {
			resultListener.onResult(entity, success);
		}
	}

	@Override
	protected void onCancelled() {
		entity.isUploading = false;
		AccountManager.getInstance(context).uploadingVideos.remove(entity);
		notifyCentre();
	}

	/** Lets the video centre redraw its uploading list. */
	private void notifyCentre() {
		Intent intent = new Intent(VideoFragment.refreshAction);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
