package com.lorbedor.ac.upgrade;

import android.content.Context;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.OrderInfo;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

/**
 * Asks the server for the company's upgrade order still to be paid
 * (/mdprivate/company/orderDetail); the callback gets it, or null when there is none.
 */
public class UpgradeTask extends BaseAsyncTask<String, Object, AllResult<OrderInfo>> {

	/** Gets the order waiting to be paid, null when there is none. */
	public interface Callback {
		void onOrder(OrderInfo order);
	}

	private final Context context;
	private final Callback callback;

	public UpgradeTask(Context context, Callback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!isCancelled()) {
			progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaijiazaiqingshaohou));
			progressDialog.show();
		}
	}

	@Override
	protected AllResult<OrderInfo> doInBackground(String... params) {
		return ApiRequest.requestResult(ResourceUtil.buildUrl("/mdprivate/company/orderDetail", null), OrderInfo.class);
	}

	@Override
	protected void onPostExecute(AllResult<OrderInfo> result) {
		super.onPostExecute(result);
		if (hasError(context, result)) {
			return;
		}
		callback.onOrder(result.object);
	}
}
