/*
 * Shows the payment screen for an order chosen on earlier screens and lets the user pay by WeChat,
 * Alipay or bank transfer. The intent supplies the user count, the year count and an optional
 * OrderInfo. The pay button picks the next step from the current state: it loads the receiving
 * bank account, creates an order with AddOrderTask, runs UpgradeTask, or calls toPay. setValues
 * shows or hides the cancel, help and total-price views depending on whether orderInfo has an
 * OrderID, and it runs again when a new order arrives. toPay starts the chosen payment and
 * finishes the earlier screens of the flow through their static instance fields.
 */
package com.lorbedor.ac.upgrade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.MDAccount;
import com.lorbedor.model.json.OrderInfo;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.AppUtil;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.NumberFormatUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.SwitchButton;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity{
	/**
	 * Counts chosen on the previous screen. AddOrderTask sends them as userCount and yearPack, and
	 * onClick creates an order only if there are at least 10 users and a positive year count.
	 */
	int selectUserNum;
	int selectYearNum;
	/**
	 * The current order. If it is null or has no OrderID or OrderCode, no order has been created
	 * yet; AddOrderTask replaces it on success.
	 */
	OrderInfo orderInfo;
	View progressView;
	/**
	 * Public static reference to the running activity, assigned as the last step of onCreate.
	 */
	public static PayActivity instance;
	TextView tv_toPay;
	RelativeLayout rl_info;
	TextView pay_tv_bank;
	TextView pay_tv_account;
	TextView pay_tv_userName;
	/**
	 * The receiving bank account. It stays null until the bank-transfer branch of onClick loads
	 * it, and copyAccountInfo dereferences it, so it must be set before that call.
	 */
	MDAccount mdAccount;
	SwitchButton sb_help;
	RadioGroup rg_payMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		Bundle bundle = getIntent().getExtras();
		selectUserNum = bundle.getInt("selectUserNum");
		selectYearNum = bundle.getInt("selectYearNum");
		orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
		// initView must run before setValues, because setValues reads rg_payMode and tv_toPay.
		initView();
		setValues();
		// progressView is looked up before the task is built so the task receives the view to show
		// while loading.
		progressView = findViewById(R.id.home_progress);
		new LoadingTask(context, progressView, new InitCallback(this)).execute();
		instance = this;
	}

	private void initView() {
		findViewById(R.id.leftButton).setOnClickListener(this);
		findViewById(R.id.order_tv_cancelOrder).setOnClickListener(this);
		
		pay_tv_account = (TextView) findViewById(R.id.pay_tv_account);
		pay_tv_bank = (TextView) findViewById(R.id.pay_tv_bank);
		pay_tv_userName = (TextView) findViewById(R.id.pay_tv_userName);
		rl_info = (RelativeLayout) findViewById(R.id.pay_rl_info);
		// A long press on the account-info block is handled by InfoLongClickListener; the block
		// starts hidden below.
		rl_info.setOnLongClickListener(new InfoLongClickListener(this));
		tv_toPay = (TextView) findViewById(R.id.order_tv_toPay);
		sb_help = (SwitchButton) findViewById(R.id.pay_sb_help);
		
		tv_toPay.setOnClickListener(this);
		
		rg_payMode = (RadioGroup) findViewById(R.id.pay_rg_payMode);
		// The listener is registered before the default button is checked below, so
		// PayModeCheckedListener also receives that initial WeChat selection.
		rg_payMode.setOnCheckedChangeListener(new PayModeCheckedListener(this));
		
		rl_info.setVisibility(View.GONE);// 默认隐藏账户信息
		((RadioButton) findViewById(R.id.pay_rb_weixinPayment)).setChecked(true);// 默认微信支付
	}
	
	private void setValues(){
		// With no order (null or empty OrderID), the cancel button and total price are hidden and
		// the sales-help row is shown. With an order, this is reversed and the price is formatted
		// into the total.
		if (orderInfo == null || TextUtils.isEmpty(orderInfo.OrderID)) {
			findViewById(R.id.order_tv_cancelOrder).setVisibility(View.GONE);
			findViewById(R.id.pay_rl_help).setVisibility(View.VISIBLE);
			findViewById(R.id.pay_ll_totalPrice).setVisibility(View.GONE);
			// The button text changes only when bank transfer is selected. At startup WeChat is
			// checked, so neither branch changes the text then.
			if(rg_payMode.getCheckedRadioButtonId() == R.id.pay_rb_bankTransfer){
				tv_toPay.setText(R.string.to_complete_the_purchase);
			}
		}else{
			findViewById(R.id.order_tv_cancelOrder).setVisibility(View.VISIBLE);
			findViewById(R.id.pay_rl_help).setVisibility(View.GONE);
			findViewById(R.id.pay_ll_totalPrice).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.pay_tv_totalPrice)).setText(NumberFormatUtil.getFormat().format(orderInfo.Price));
			
			if(rg_payMode.getCheckedRadioButtonId() == R.id.pay_rb_bankTransfer){
				tv_toPay.setText(R.string.fuzhixinxi);
			}
		}
	}
	
	final void copyAccountInfo() {//复制打款账户信息
		// Builds one text block: the app name and heading, then company name, account number,
		// opening bank and total price, each on its own line. It copies the block with
		// AppUtil.copyText and needs both mdAccount and orderInfo to be non-null.
		String copyContent = ResourceUtil.getString(context, R.string.app_name) 
				+ ResourceUtil.getString(context, R.string.the_receivable_account_information_colon) + "\n"
				+ ResourceUtil.getString(context, R.string.user_name_colon) + mdAccount.companyName + ";\n" 
				+ ResourceUtil.getString(context, R.string.number_of_a_bank_account_colon) + mdAccount.account + ";\n"
				+ ResourceUtil.getString(context, R.string.bank_account) + mdAccount.openAccount + ";\n"
				+ ResourceUtil.getString(context, R.string.total_price_colon) + NumberFormatUtil.getFormat().format(orderInfo.Price);
		AppUtil.copyText(context, copyContent);
	}
	
	@Override
	public void onClick(View paramView) {
		super.onClick(paramView);
		switch (paramView.getId()) {
		case R.id.order_tv_toPay:
			// Branches are tried in order. With bank transfer and no account loaded, the account
			// is loaded first. With no order code, an order is created only for 10 or more users
			// and a positive year count, so 5 users does nothing. With an order priced zero or
			// less, UpgradeTask runs. Otherwise the payment starts.
			int mode = rg_payMode.getCheckedRadioButtonId();
				if (mode == R.id.pay_rb_bankTransfer && mdAccount == null) {//银行汇款
					new LoadingTask(context, progressView, new AccountLoadCallback(this)).execute();
				} else if (orderInfo == null || TextUtils.isEmpty(orderInfo.OrderCode)) {
					if(selectUserNum >= 10 && selectYearNum > 0)
						new AddOrderTask().execute();
				} else if (orderInfo == null || TextUtils.isEmpty(orderInfo.OrderCode) || orderInfo.Price <= 0) {
					new UpgradeTask(context, new UpgradeCallback(this)).execute();
				} else {
					toPay();
				}
			break;
		case R.id.order_tv_cancelOrder:
			// The cancel button is visible only when an order exists, as set in setValues.
			new CancelOrderTask().execute();
			break;
		case R.id.leftButton:
			finish();
			break;
		}
	}
	
	class CancelOrderTask extends BaseAsyncTask {
		protected Map<String, String> requestCancelOrder(String... params) {
			// The order ID goes into the URL query, and the request is sent with no body
			// parameters.
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("format", "json");
			paramsMap.put("orderID", orderInfo.OrderID);
			String url = ResourceUtil.buildUrl("/mdprivate/company/cancelOrder", paramsMap);
			return ApiRequest.request(url, (Map<String, String>) null);
		}

		protected void handleCancelOrderResult(Map<String, String> result) {
			super.onPostExecute(result);
			if (isError(context, result))
				return;

			// Success requires the server to return count equal to "1"; the activity then closes.
			// Any other result shows the failure message.
			if (result.containsKey("count") && "1".equals(result.get("count"))) {
				DialogUtil.showMessage(context, ResourceUtil.getString(context, R.string.quxiaochenggong));
				context.finish();
			} else {
				DialogUtil.showMessage(context, ResourceUtil.getString(context, R.string.shibai));
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestCancelOrder((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleCancelOrderResult((Map<String, String>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// If the task was cancelled before it started, no progress dialog is shown.
			if (isCancelled())
				return;

			progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaiquxiaoqingshaohou));
			progressDialog.show();
		}
	}
	
	class AddOrderTask extends BaseAsyncTask {
		protected AllResult<OrderInfo> requestAddOrder(String... params) {
			// These parameters are posted with POST_SSL as the request body, and the URL is built
			// with no query. The sales-assistance flag is "1" when the help switch is on and "0"
			// when it is off.
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("format", "json");
			paramsMap.put("access_token", AccountManager.getInstance().getAccessToken());
			paramsMap.put("userCount", String.valueOf(selectUserNum));
			paramsMap.put("yearPack", String.valueOf(selectYearNum));
			paramsMap.put("salesAssistance", sb_help.isChecked() ? "1" : "0");
			paramsMap.put("appVersion", "58");
			
			String url = ResourceUtil.buildUrl("/mdprivate/company/addOrder", (Map<String, String>) null);
			ApiDataUtilParams<OrderInfo> apiDataUtilParams = new ApiDataUtilParams<OrderInfo>(url, 
					paramsMap, "POST_SSL", tag, true, OrderInfo.class);
			return ApiDataUtil.requestAllResult(apiDataUtilParams);
		}

		protected void handleAddOrderResult(AllResult<OrderInfo> result) {
			super.onPostExecute(result);
			if (isError(context, result))
				return;

			boolean flag = false;
			// The new order is accepted only when errorCode is not "-1" and the returned order has
			// an OrderCode and a positive price. For example, a price of 0 shows the failure
			// message.
			if (result != null && !"-1".equals(result.errorCode) && result.object != null && !TextUtils.isEmpty(result.object.OrderCode)
					&& result.object.Price > 0) {
				flag = true;
			}
			if (flag) {
				orderInfo = result.object;
				// setValues runs before toPay so the cancel button and total price appear for the
				// new order.
				setValues();
				toPay();
			} else {
				DialogUtil.showMessage(context, ResourceUtil.getString(context, R.string.shibai));
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestAddOrder((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleAddOrderResult((AllResult<OrderInfo>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled())
				return;

			progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaitijiaoqingshaohou));
			progressDialog.show();
		}
	}
	
	
	final void toPay() {
		int id = rg_payMode.getCheckedRadioButtonId();
		// For WeChat, the installed client must report at least the required API level. If it does
		// not, a toast is shown and the method returns without closing the other screens.
		if (id == R.id.pay_rb_weixinPayment) {
			IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID");
			// 微信支付所需的最低 SDK 版本
			boolean weixinIsOk = iwxapi.getWXAppSupportAPI() >= 570425345;
			if (!weixinIsOk) {
				Toast.makeText(context, ResourceUtil.getString(context, R.string.does_not_support_weixin_payment), Toast.LENGTH_SHORT).show();
				return;
			}
			String body = ResourceUtil.getString(context, R.string.pay_body);
			new WeixinPayTask(context, orderInfo.OrderCode, orderInfo.Price, body).execute();
		} else if (id == R.id.pay_rb_alipay) {
			String body = ResourceUtil.getString(context, R.string.pay_body);
			// Alipay gets the same text for both the subject and body arguments, and an empty
			// string as the last argument.
			new AlipayTask(context, orderInfo.OrderCode, body, body, orderInfo.Price, "").pay();
		} else if (id == R.id.pay_rb_bankTransfer && mdAccount != null) {
			copyAccountInfo();
			DialogUtil.showMessage(context, ResourceUtil.getString(context, R.string.transfe_payment_hint));
		}
		
		// Every path that does not return early finishes these earlier flow screens if they are
		// alive, and clears their static references so they are not finished twice.
		if(UpgradeOperationActivity.instance != null){
			UpgradeOperationActivity.instance.finish();
			UpgradeOperationActivity.instance = null;
		}
		
		if(ToBuyActivity.instance != null){
			ToBuyActivity.instance.finish();
			ToBuyActivity.instance = null;
		}
		if (OrderFormActivity .instance != null) {
			OrderFormActivity.instance.finish();
			OrderFormActivity.instance = null;
		}
	}
}
