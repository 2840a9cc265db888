/*
 * Posts the order form on a background thread behind a progress dialog and hands the order from
 * the reply to the callback on the main thread. The callback is not called when hasError reports a
 * failure. It is also skipped when the reply carries no order; a retry toast is shown instead.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.content.Context;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.BillOrder;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the order to pay (/mdprivate/appbilling/addOrder): execute(record type, "1" to ask for
 * help, then a package size — or a product id and count). The callback gets the order.
 */
public class OrderSubmitTask extends BaseAsyncTask<String, Object, AllResult<BillOrder>> {

	/** Gets the order created. */
	public interface Callback {
		void onOrder(BillOrder order);
	}

	private final Context context;
	private final Callback callback;

	public OrderSubmitTask(Context context, Callback callback) {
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
	protected AllResult<BillOrder> doInBackground(String... params) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("recordType", params[0]);
		form.put("isHelp", params[1]);
		// At least three parameters are needed. Four or more select the product form, three the
		// package form: ("2","0","10") sends quantity=10, while ("1","0","p7","3") sends
		// productID=p7 and productCount=3.
		if (params.length > 3) {
			form.put("productID", params[2]);
			form.put("productCount", params[3]);
		} else {
			form.put("quantity", params[2]);
		}
		return ApiRequest.requestObject(ResourceUtil.buildUrl("/mdprivate/appbilling/addOrder", null), BillOrder.class, form);
	}

	@Override
	protected void onPostExecute(AllResult<BillOrder> result) {
		super.onPostExecute(result);
		if (hasError(context, result)) {
			return;
		}
		if (result.object == null) {
			DialogUtil.showToast(context, R.string.commit_order_form_failed_please_commit_again);
			return;
		}
		callback.onOrder(result.object);
	}
}
