/*
 * Posts a work handover from one user to another in the background and shows a progress dialog
 * while the request runs. A caller builds the task with both user ids and a context, then calls
 * requestHandover. The reply's count field decides which toast appears.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.Context;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a member's work (tasks, schedules, groups they administer) over to a colleague
 * (/mdprivate/user/handoverWork) and tells how it went.
 */
public class HandoverTask extends BaseAsyncTask<String, Object, Map<String, String>> {

	private final String fromUserId;
	private final String toUserId;
	private final Context context;

	public HandoverTask(String fromUserId, String toUserId, Context context) {
		this.fromUserId = fromUserId;
		this.toUserId = toUserId;
		this.context = context;
	}

	/** Starts the handover. */
	public void requestHandover() {
		execute(new String[0]);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!isCancelled()) {
			progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaitijiaoqingshaohou));
			progressDialog.show();
		}
	}

	@Override
	protected Map<String, String> doInBackground(String... params) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("fromUserID", fromUserId);
		form.put("toUserID", toUserId);
		// Both ids are sent as POST form fields, fromUserID and toUserID, and the reply comes back
		// as string pairs.
		return ApiRequest.postRequest(ResourceUtil.buildUrl("/mdprivate/user/handoverWork", null), form);
	}

	@Override
	protected void onPostExecute(Map<String, String> result) {
		super.onPostExecute(result);
		// When hasError reports that the request failed, no success or failure toast is shown.
		if (hasError(context, result)) {
			return;
		}
		// Example: count "1" shows shezhichenggong, while "0" or a missing key shows shezhishibai.
		boolean done = "1".equals(result.get("count"));
		DialogUtil.showToast(context, done ? R.string.shezhichenggong : R.string.shezhishibai);
	}
}
