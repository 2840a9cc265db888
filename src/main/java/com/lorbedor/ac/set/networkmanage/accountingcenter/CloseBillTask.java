package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.content.Context;

import com.lorbedor.AsyncTaskTips;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Closes a bill, or cancels its order (/mdprivate/appbilling/closeBill): start(order id), with the
 * record type (1 bill, 2 app bill) and the progress text given. The listener hears how it went.
 */
public class CloseBillTask extends AsyncTaskTips {

	/** Hears whether the bill was closed. */
	public interface Listener {
		void onClosed(boolean closed);
	}

	private final Context context;
	private final Listener listener;
	private final int recordType;
	private final String progressText;

	public CloseBillTask(Context context, Listener listener, int recordType, String progressText) {
		this.context = context;
		this.listener = listener;
		this.recordType = recordType;
		this.progressText = progressText;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!isCancelled()) {
			progressDialog = DialogUtil.createProgressDialog(context, progressText);
			progressDialog.show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("orderID", String.valueOf(params[0]));
		form.put("recordType", String.valueOf(recordType));
		return ApiRequest.postRequest(ResourceUtil.buildUrl("/mdprivate/appbilling/closeBill", null), form);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (hasError(context, result)) {
			return;
		}
		listener.onClosed("1".equals(((Map<String, String>) result).get("count")));
	}
}
