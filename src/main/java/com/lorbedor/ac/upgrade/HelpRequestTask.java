package com.lorbedor.ac.upgrade;

import android.content.Context;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.Map;

/**
 * Asks for help with setting the company up (/mdprivate/company/applyHelp), sent with an order form, with a progress
 * dialog when asked for; the user is told once the request is in.
 */
public class HelpRequestTask extends BaseAsyncTask<String, Object, Map<String, String>> {

	private final Context context;
	private final boolean showProgress;

	public HelpRequestTask(Context context, boolean showProgress) {
		this.context = context;
		this.showProgress = showProgress;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!isCancelled() && showProgress) {
			progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaitijiaoqingshaohou));
			progressDialog.show();
		}
	}

	@Override
	protected Map<String, String> doInBackground(String... params) {
		return ApiRequest.postRequest(ResourceUtil.buildUrl("/mdprivate/company/applyHelp", null),
				new java.util.HashMap<String, String>());
	}

	@Override
	protected void onPostExecute(Map<String, String> result) {
		super.onPostExecute(result);
		if (!hasError(context, result)) {
			DialogUtil.showToast(context, R.string.gen1_help_requested);
		}
	}
}
