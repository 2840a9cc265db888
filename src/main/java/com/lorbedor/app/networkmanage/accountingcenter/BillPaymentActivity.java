/*
 * Lets the user pay for a purchase or bill, either by placing a new order first or by settling an
 * order passed in through the Intent. onCreate reads the product, account info, order, bill and
 * record type extras, builds the screen, fills in the amounts through setValue and registers a
 * receiver for the pay-success broadcast. A click on the pay button checks the chosen mode, then
 * either calls toPay for an existing order or sends an add-order request. The BillOrder reply to
 * that request is stored and paid at once in onRequestSuccess. toPay branches on the checked radio
 * button: balance payment over the network, the Alipay or WeChat tasks, or copying bank transfer
 * details.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.AccountInfo;
import com.lorbedor.app.models.AppBill;
import com.lorbedor.app.models.Bill;
import com.lorbedor.app.models.BillOrder;
import com.lorbedor.app.models.MDAccount;
import com.lorbedor.app.models.Product;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.upgrade.AlipayPaymentTask;
import com.lorbedor.app.upgrade.ProgressLoadTask;
import com.lorbedor.app.upgrade.WeixinPayTask;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.CoinFormatUtil;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class BillPaymentActivity extends BaseActivity{
	/**
	 * Broadcast action that PaymentSuccessReceiver listens for; whoever sends it makes this screen
	 * finish with RESULT_OK.
	 */
	public static final String ACTION_PAY_SUCCES = "com.lorbedor.BillPaymentActivity.paysucces";
	Bill bill;
	AppBill appBill;
	MDAccount mdAccount;
	AccountInfo accountInfo;
	BillOrder billOrder;
	Product product;
	/**
	 * Record type codes drive the screen: "2" hides balance payment, "4" prices and orders a user
	 * package, and "5" and "6" leave balance payment as the only choice.
	 */
	String recordType;
	View ll_balance, progressView;
	RadioGroup rg_payMode;
	TextView tv_payMoney,tv_balance,tv_toPay,billPay_tv_userName,billPay_tv_account,billPay_tv_bank,title0middle_tv;
	Switch billPay_sb_help;
	View billPay_rl_help,billPay_rl_info;
	EditText billPayment_tv_inputPwd;
	PaymentSuccessReceiver broadcastReceiver;
	/**
	 * Requests are kept as fields so onRequestSuccess can tell replies apart by comparing tags.
	 */
	private NetworkRequest mLorbedorPayEngine,mAddOrderEngine;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_payment);
		// All extras are read in one try block, so a failed cast leaves the later fields null, and
		// initView and setValue still run.
		try {
			product = (Product) getIntent().getSerializableExtra("product");			
			recordType = getIntent().getStringExtra("recordType");
			accountInfo = (AccountInfo) getIntent().getSerializableExtra("accountInfo");
			billOrder = (BillOrder) getIntent().getSerializableExtra("orderInfo");
			appBill = (AppBill) getIntent().getSerializableExtra("appBill");
			bill = (Bill) getIntent().getSerializableExtra("bill");
			
			// appBill is checked before bill, and either one overrides the recordType extra.
			if(appBill != null){
				//debitType "1" maps to record type 5, anything else to 6
				recordType = "1".equals(appBill.DebitType) ? "5" : "6";
			}else if(bill != null){
				recordType = bill.recordType+"";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// initView must run before setValue, because setValue reads the checked pay mode and
		// writes to views that initView looks up.
		initView();
		setValue();
		broadcastReceiver = new PaymentSuccessReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_PAY_SUCCES);
		registerReceiver(broadcastReceiver, filter);
		new ProgressLoadTask(progressView, new PaymentLoadCallback(BillPaymentActivity.this)).start();
	}
	
	@Override
	public void initData() {
	}

	@Override
	public void setListener() {
	}

	@Override
	public void initView() {
		progressView = findViewById(R.id.home_progress);
		findViewById(R.id.global_title0left_iv).setVisibility(View.GONE);
		TextView cancelTV = (TextView) findViewById(R.id.leftButtonTV);
		cancelTV.setVisibility(View.VISIBLE);
		cancelTV.setText(R.string.cancel);
		cancelTV.setOnClickListener(this);
		findViewById(R.id.global_title0radiogroup_rg).setVisibility(View.GONE);
		title0middle_tv = (TextView) findViewById(R.id.global_title0middle_tv);
		title0middle_tv.setVisibility(View.VISIBLE);
		title0middle_tv.setText(R.string.bill_pay);
		findViewById(R.id.global_title0right_iv).setVisibility(View.GONE);
		ll_balance = findViewById(R.id.billPay_ll_balance);
		ll_balance.setVisibility(View.GONE);
		billPay_rl_help = findViewById(R.id.billPay_rl_help);
		billPay_rl_info = findViewById(R.id.billPay_rl_info);
		billPay_rl_help.setVisibility(View.GONE);
		billPay_rl_info.setVisibility(View.GONE);
		tv_toPay=(TextView) findViewById(R.id.billPay_tv_toPay);
		tv_toPay.setOnClickListener(this);
		tv_toPay.setText(R.string.confirm_pay);
		rg_payMode = (RadioGroup) findViewById(R.id.billPay_rg_payMode);
		rg_payMode.setOnCheckedChangeListener(new OnPayModeChangedListener(this));
		// Balance payment is the default mode; for recordType "2" the default moves to Alipay
		// below, after the balance option is hidden.
		rg_payMode.check(R.id.billPay_rb_mingdaopay);
		tv_payMoney = (TextView) findViewById(R.id.billPayment_tv_payMoney);
		tv_balance = (TextView) findViewById(R.id.billPay_tv_balance);
		billPayment_tv_inputPwd = (EditText)findViewById(R.id.billPayment_tv_inputPwd);
		billPay_sb_help = (Switch) findViewById(R.id.billPay_sb_help);
		billPay_tv_userName = (TextView) findViewById(R.id.billPay_tv_userName);
		billPay_tv_account = (TextView) findViewById(R.id.billPay_tv_account);
		billPay_tv_bank = (TextView) findViewById(R.id.billPay_tv_bank);
		if("2".equals(recordType)){//明道充值
			findViewById(R.id.billPay_rb_mingdaopayDevider).setVisibility(View.GONE);
			findViewById(R.id.billPay_rb_mingdaopay).setVisibility(View.GONE);
			rg_payMode.check(R.id.billPay_rb_alipay);
		}else if("5".equals(recordType) || "6".equals(recordType)){//账单付款
			findViewById(R.id.billPay_rb_alipayDevider).setVisibility(View.GONE);
			findViewById(R.id.billPay_rb_alipay).setVisibility(View.GONE);
			findViewById(R.id.billPay_rb_weixinPaymentDevider).setVisibility(View.GONE);
			findViewById(R.id.billPay_rb_weixinPayment).setVisibility(View.GONE);
			findViewById(R.id.billPay_rb_bankTransferDevider).setVisibility(View.GONE);
			findViewById(R.id.billPay_rb_bankTransfer).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Works out the amount to show and sets the pay button for the current mode. An existing order
	 * wins: its price is shown and the help row is hidden. Otherwise the product decides: record
	 * type "4" uses DefaultPrice, and other products use ProductCount times DefaultPrice. With no
	 * order and no product the amount stays 0.
	 */
	private void setValue() {
		double value = 0.0;
		billPay_rl_help.setVisibility(View.VISIBLE);
		if(billOrder != null && !TextUtils.isEmpty(billOrder.ordercode)){
			billPay_rl_help.setVisibility(View.GONE);
			value = billOrder.price;
			switch (rg_payMode.getCheckedRadioButtonId()) {
			case  R.id.billPay_rb_mingdaopay:
				tv_toPay.setText(R.string.confirm_pay);
				// In balance mode, an amount above the account balance makes the pay button
				// unclickable and shows the tip; nothing in this method makes the button clickable
				// again.
				if(billOrder != null && billOrder.price > accountInfo.balance){
					findViewById(R.id.billPay_tv_toPay).setClickable(false);
					findViewById(R.id.billPay_tv_tip).setVisibility(View.VISIBLE);
				}
				break;
			case R.id.billPay_rb_bankTransfer:
				tv_toPay.setText(R.string.copy_info);
				break;	
			default:
				tv_toPay.setText(R.string.to_pay);
				break;
			}
		}else if(product!=null){
			//用户版本
			if("4".equals(recordType)){
				value = product.DefaultPrice;
			}
			//其他
			else if (!TextUtils.isEmpty(product.ProductID) && product.ProductCount >= 0) {
				// A count of 0 is stored back as 1. So with DefaultPrice 20.0, ProductCount 0
				// gives 20.0 and ProductCount 3 gives 60.0. Negative counts and products without
				// an ID leave the amount at 0.
				if(product.ProductCount == 0){
					product.ProductCount = 1;
				}
				value = product.ProductCount * product.DefaultPrice;
			}
			tv_toPay.setText(R.string.commit_order_form);
			switch (rg_payMode.getCheckedRadioButtonId()) {
			case  R.id.billPay_rb_mingdaopay:
				tv_toPay.setText(R.string.confirm_pay);
				if(value > accountInfo.balance){
					findViewById(R.id.billPay_tv_toPay).setClickable(false);
					findViewById(R.id.billPay_tv_tip).setVisibility(View.VISIBLE);
				}
				break;	
			case R.id.billPay_rb_bankTransfer:
				tv_toPay.setText(R.string.copy_info);
				break;	
			default:
				tv_toPay.setText(R.string.to_pay);
				break;
			}
		}
		tv_payMoney.setText(CoinFormatUtil.getCurrencyFormat().format(value));
		// The balance uses the same currency format, and accountInfo must be non-null here.
		tv_balance.setText(CoinFormatUtil.getCurrencyFormat().format(accountInfo.balance));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.leftButtonTV:
			finish();
			break;
		case R.id.billPay_tv_toPay:
			billPayment_tv_inputPwd.clearFocus();
			//银行付款
			if(rg_payMode.getCheckedRadioButtonId() == R.id.billPay_rb_bankTransfer){
				// Bank transfer needs the receiving account first. With none held, a load task is
				// started and the click ends, so the user has to tap again.
				if(mdAccount == null){
					new ProgressLoadTask(progressView, new AccountLoadCallback(BillPaymentActivity.this)).start();
					return;
				}
				// With an order already placed, bank transfer only copies the details. Without
				// one, control falls through and an order is placed, and toPay copies the details
				// after the reply.
				if(billOrder != null && !TextUtils.isEmpty(billOrder.ordercode) && billOrder.price > 0){
					copyAccountInfo();
					Toastor.showSingletonToast(App.getAppContext(), R.string.copy_success);
					return;
				}
				
			}
			//明道支付
			else if(rg_payMode.getCheckedRadioButtonId() == R.id.billPay_rb_mingdaopay){
				// Balance payment stops on an empty password before any order is created.
				if(TextUtils.isEmpty(billPayment_tv_inputPwd.getText().toString())){
					billPayment_tv_inputPwd.requestFocus();
					Toastor.showSingletonToast(App.getAppContext(), R.string.please_enter_password);
					return;
				}
			}
			
			/*接着分别去下单*/
			//订单不为空说明已经下单
			if(billOrder != null && !TextUtils.isEmpty(billOrder.ordercode) && billOrder.price > 0){
				toPay();
			}
			//订单为空说明未下单                            
			else if(product != null){
				// The sales-assistance switch is sent as "1" or "0".
				String isChecked = billPay_sb_help.isChecked()?"1":"0";
				// User packages send DefaultQuantity as the user count. Other products need an ID
				// and a count above 0; setValue, by contrast, also accepts a count of 0.
				if("4".equals(recordType)){
					setAddOrderEngine(recordType, isChecked, product.DefaultQuantity+"");	
					get(mAddOrderEngine);
				}else if (!TextUtils.isEmpty(product.ProductID) && product.ProductCount > 0) {
					setAddOrderEngine(recordType, isChecked, product.ProductID, product.ProductCount+"");
					get(mAddOrderEngine);
				} 
			}else{
				Toastor.showSingletonToast(App.getAppContext(), R.string.no_payable_order_form);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds the add-order request for a user package, sending the count as userCount; the reply
	 * is parsed as a BillOrder.
	 */
	private void setAddOrderEngine(String recordType,String isHelps,String buyCount){
		Map<String, String> params = new HashMap<String, String>();
		params.put("productType", recordType);
		params.put("salesAssistance", isHelps);
		params.put("userCount", buyCount);
		mAddOrderEngine = new NetworkRequest.Builder()
		.url(ApiUrls.getUrl("/mdprivate/appbilling/addorder"))
		.params(params)
		.resultType(BillOrder.class)
		.build();
	}
	
	/**
	 * Builds the add-order request for a specific product, sending productId and quantity instead
	 * of userCount.
	 */
	private void setAddOrderEngine(String recordType,String isHelps,String id,String buyCount){
		Map<String, String> params = new HashMap<String, String>();
		params.put("productType", recordType);
		params.put("salesAssistance", isHelps);
		params.put("productId", id);
		params.put("quantity", buyCount);
		mAddOrderEngine = new NetworkRequest.Builder()
		.url(ApiUrls.getUrl("/mdprivate/appbilling/addorder"))
		.params(params)
		.resultType(BillOrder.class)
		.build();
	}
	
	@Override
	public void onRequestSuccess(String tag, Object result, int requestCode) {
		super.onRequestSuccess(tag, result, requestCode);
		// An order reply with a non-empty code replaces billOrder, refreshes the amounts and goes
		// straight to payment in the selected mode. RESULT_OK is set as soon as the order exists,
		// before payment completes.
		if(mAddOrderEngine != null && tag.equals(mAddOrderEngine.getTag())){
			if(result != null && result instanceof BillOrder && !TextUtils.isEmpty(((BillOrder) result).ordercode)){
				billOrder = (BillOrder) result;
				setValue();
				toPay();
				setResult(RESULT_OK);
			}else{
				Toastor.showSingletonToast(App.getAppContext(),R.string.commit_order_form_failed_please_commit_again);
			}
		}else if(mLorbedorPayEngine != null && tag.equals(mLorbedorPayEngine.getTag())){
			// The balance-payment reply is a raw map, and only a "count" value of "1" counts as
			// success, which ends the screen with RESULT_OK.
			if(result != null){
				Map<String, String> map = (Map<String, String>) result;
				if(map != null && "1".equals(map.get("count"))){
					Toastor.showSingletonToast(App.getAppContext(),R.string.pay_success);
					setResult(RESULT_OK);
					finish();
				}else{
					Toastor.showSingletonToast(App.getAppContext(),R.string.pay_failed);
				}
			}
		}
	}
	
	@Override
	public boolean isShowLoadingDialog() {
		return true;
	}
	
	/**
	 * Pays billOrder in the checked mode, so billOrder must be set. Balance payment sends orderId
	 * and the password, the Alipay and WeChat modes use ordercode and price, and bank transfer
	 * copies the receiving details.
	 */
	private void toPay() {
		//内部支付
		if(rg_payMode.getCheckedRadioButtonId() == R.id.billPay_rb_mingdaopay){
			String pwd = billPayment_tv_inputPwd.getText().toString();
			if(TextUtils.isEmpty(pwd)){
				billPayment_tv_inputPwd.requestFocus();
				Toastor.showSingletonToast(App.getAppContext(), R.string.please_enter_password);
			}else{
				setLorbedorPayEngine(billOrder.orderId,pwd,recordType);
				get(mLorbedorPayEngine);
			}
		}
		//支付宝
		else if(rg_payMode.getCheckedRadioButtonId() == R.id.billPay_rb_alipay){
			String subject;
			// The payment subject follows the record type: recharge for "2", user package for "4",
			// bill payment otherwise. The WeChat branch repeats the same choice.
			if("2".equals(recordType)){
				subject = ResUtil.getStringRes(R.string.lorbedor_recharge);
			}else if("4".equals(recordType)){
				subject = ResUtil.getStringRes(R.string.buy_user_package);
			}else{
				subject = ResUtil.getStringRes(R.string.bill_pay);
			}
			new AlipayPaymentTask(BillPaymentActivity.this, billOrder.ordercode, subject, subject, billOrder.price, "").startPayment();
		}
		//微信
		else if(rg_payMode.getCheckedRadioButtonId() == R.id.billPay_rb_weixinPayment){
			IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID");
			//minimum WeChat API level that supports payment
			boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
			// When the installed WeChat is too old, only a toast is shown and no payment request
			// is sent.
			if(!isPaySupported){
				Toast.makeText(context, ResUtil.getStringRes(R.string.does_not_support_weixin_payment), Toast.LENGTH_SHORT).show();
			}else{
				String subject;
				if("2".equals(recordType)){
					subject = ResUtil.getStringRes(R.string.lorbedor_recharge);
				}else if("4".equals(recordType)){
					subject = ResUtil.getStringRes(R.string.buy_user_package);
				}else{
					subject = ResUtil.getStringRes(R.string.bill_pay);
				}
				new WeixinPayTask(context, billOrder.ordercode, billOrder.price, subject).sendPayRequest();
			}
		}
		//转账
		else if(rg_payMode.getCheckedRadioButtonId() == R.id.billPay_rb_bankTransfer){
			copyAccountInfo();
			Toastor.showSingletonToast(App.getAppContext(), ResUtil.getStringRes(R.string.transfe_payment_hint));
		}
	}
	
	/**
	 * Builds a multi-line text with the receiving company name, account number, bank and order
	 * total, then puts it on the clipboard through AppUtil.copy. Nothing happens when mdAccount is
	 * null, and any exception while building is swallowed, so nothing gets copied.
	 */
	private void copyAccountInfo(){
		if(mdAccount != null){
			StringBuilder sb = new StringBuilder();
			try{
				sb.append(ResUtil.getStringRes(R.string.app_name)).append(ResUtil.getStringRes(R.string.the_receivable_account_information_colon))
				.append("\n").append(ResUtil.getStringRes(R.string.user_name_colon)).append(mdAccount.companyName).append(";")
				.append("\n").append(ResUtil.getStringRes(R.string.number_of_a_bank_account_colon)).append(mdAccount.account).append(";")
				.append("\n").append(ResUtil.getStringRes(R.string.bank_account)).append(mdAccount.openAccount).append(";")
				.append("\n").append(ResUtil.getStringRes(R.string.total_price_colon)).append(CoinFormatUtil.getCurrencyFormat().format(billOrder.price));
				AppUtil.copy(sb.toString());
			}
			catch (Exception e)
			{
			}
		}
	}
	
	/**
	 * Finishes the activity with RESULT_OK when the ACTION_PAY_SUCCES broadcast arrives; other
	 * actions are ignored.
	 */
	class PaymentSuccessReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(ACTION_PAY_SUCCES.equals(intent.getAction())){					
				BillPaymentActivity.this.setResult(RESULT_OK);
				finish();
			}
		}
		
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in onCreate so it does not outlive the activity.
		if(broadcastReceiver != null){
			unregisterReceiver(broadcastReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Builds the balance-payment request with the order ID, the entered password and the record
	 * type. The reply is kept as a raw Map for the count check in onRequestSuccess.
	 */
	private void setLorbedorPayEngine(String orderID,String mdPwd,String recordType){
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderID", orderID);
		params.put("mdPwd", mdPwd);
		params.put("recordType", recordType);
		mLorbedorPayEngine = new NetworkRequest.Builder()
		.url(ApiUrls.getUrl("/mdprivate/appbilling/payOrderByBalance"))
		.params(params)
		.rawResultType(Map.class)
		.build();
	}
}
