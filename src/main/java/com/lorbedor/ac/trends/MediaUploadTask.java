package com.lorbedor.ac.trends;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.video.VideoEntity;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the post of an uploaded video (second phase of a video post): execute(text, shared
 * range), where the range is null for all the user's followers, the user's own id for "only me",
 * or group ids. The video then leaves the uploading list and the callback hears how it went.
 */
public class MediaUploadTask extends BaseAsyncTask<String, Object, Map<String, String>> {

	/** Hears whether the post was sent. */
	public interface Callback {
		void onSent(boolean success);
	}

	private final Context context;
	private final VideoEntity entity;
	private final Callback callback;
	private final boolean showProgress;

	public MediaUploadTask(Context context, VideoEntity entity, Callback callback, boolean showProgress) {
		this.context = context;
		this.entity = entity;
		this.callback = callback;
		this.showProgress = showProgress;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		entity.isSending = true;
		if (!isCancelled() && showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
			progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaifasongqingshaohou));
			progressDialog.show();
		}
	}

	@Override
	protected Map<String, String> doInBackground(String... params) {
		String text = params.length > 0 ? params[0] : null;
		String shared = params.length > 1 ? params[1] : null;
		Map<String, String> form = new HashMap<String, String>();
		form.put("p_msg", text == null ? "" : text);
		form.put("p_type", "8");
		form.put("video_url", entity.videoUrl);
		form.put("video_duration", String.valueOf(entity.duration));
		String me = AccountManager.getInstance(context).getCurrentUserId();
		if (TextUtils.isEmpty(shared)) {
			form.put("s_type", "0");
		} else if (shared.equals(me)) {
			form.put("s_type", "3");
		} else {
			form.put("s_type", "1");
			form.put("g_id", shared);
		}
		return ApiRequest.postRequest(ResourceUtil.buildUrl("/post/update", null), form);
	}

	@Override
	protected void onPostExecute(Map<String, String> result) {
		super.onPostExecute(result);
		entity.isSending = false;
		boolean success = !hasError(context, result);
		if (success) {
			entity.isMediaUploaded = true;
			AccountManager.getInstance(context).uploadingVideos.remove(entity);
		}
		if (callback != null) {
			callback.onSent(success);
		}
	}
}
