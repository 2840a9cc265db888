/*
 * Pays in three steps that share the WeChat api object. onPreExecute creates the api and cancels
 * the task when WeChat is missing. doInBackground posts the order code, price and body to get the
 * payment fields. onPostExecute copies those fields into a PayReq and sends it through the same
 * api. Every value the request needs comes from the server reply except the app id, which is the
 * constant used to create the api.
 */
package com.lorbedor.ac.upgrade;

import android.content.Context;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.presentation.common.constant.ThirdPartyConstant;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order with WeChat: the server prepares the payment for the order
 * (/mdprivate/company/getWeixinPayInfo: prepay id and signature), then WeChat is asked to pay it;
 * its answer goes to WXPayEntryActivity. Without WeChat installed the user is told, and the order
 * stays unpaid.
 */
public class WeixinPayTask extends BaseAsyncTask<String, Object, Map<String, String>> {

	private final Context context;
	private final String orderCode;
	private final double price;
	private final String body;
	/**
	 * Created in onPreExecute and needed again in onPostExecute, so it must stay a field rather
	 * than a local.
	 */
	private IWXAPI api;

	public WeixinPayTask(Context context, String orderCode, double price, String body) {
		this.context = context;
		this.orderCode = orderCode;
		this.price = price;
		this.body = body;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		api = WXAPIFactory.createWXAPI(context, ThirdPartyConstant.WECHAT_APP_ID);
		if (!api.isWXAppInstalled()) {
			DialogUtil.showToast(context, R.string.does_not_support_weixin_payment);
			// Cancelling before the progress dialog is made leaves nothing to dismiss, and a
			// cancelled AsyncTask gets onCancelled instead of onPostExecute, so no request is
			// built.
			cancel(false);
			return;
		}
		progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaijiazaiqingshaohou));
		progressDialog.show();
	}

	@Override
	protected Map<String, String> doInBackground(String... params) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("orderCode", orderCode);
		// The double goes through String.valueOf, so a price of 1200 is sent as "1200.0".
		form.put("price", String.valueOf(price));
		form.put("body", body);
		return ApiRequest.postRequest(ResourceUtil.buildUrl("/mdprivate/company/getWeixinPayInfo", null), form);
	}

	@Override
	protected void onPostExecute(Map<String, String> info) {
		super.onPostExecute(info);
		if (hasError(context, info)) {
			return;
		}
		PayReq request = new PayReq();
		request.appId = ThirdPartyConstant.WECHAT_APP_ID;
		request.partnerId = info.get("partnerid");
		request.prepayId = info.get("prepayid");
		request.packageValue = info.get("package");
		request.nonceStr = info.get("noncestr");
		request.timeStamp = info.get("timestamp");
		request.sign = info.get("sign");
		// The failure toast shows when there is no prepay id or when sendReq returns false. A true
		// return only means WeChat took the request.
		if (request.prepayId == null || !api.sendReq(request)) {
			DialogUtil.showToast(context, R.string.pay_failed);
		}
	}
}
