package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.content.Context;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order from the company balance (/mdprivate/appbilling/payByBalance): execute(order id,
 * balance password, record type). The server checks the password and the balance; the callback
 * hears whether it paid.
 */
public class PayTask extends BaseAsyncTask<String, Object, Map<String, String>> {

	/** Hears whether the order was paid. */
	public interface Callback {
		void onPaid(boolean paid);
	}

	private final Context context;
	private final Callback callback;

	public PayTask(Context context, Callback callback) {
		this.context = context;
		this.callback = callback;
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
		form.put("orderId", params[0]);
		form.put("password", params[1]);
		form.put("recordType", params[2]);
		return ApiRequest.postRequest(ResourceUtil.buildUrl("/mdprivate/appbilling/payByBalance", null), form);
	}

	@Override
	protected void onPostExecute(Map<String, String> result) {
		super.onPostExecute(result);
		if (hasError(context, result)) {
			callback.onPaid(false);
			return;
		}
		callback.onPaid("1".equals(result.get("count")));
	}
}
