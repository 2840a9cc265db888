/*
 * Lets the user choose how many users to add to the account, shows the price the server quotes for
 * that count, and hands the purchase to BillPaymentActivity. Each change of the count, whether
 * from the plus and minus buttons or from query, rebuilds the getPrice request and sends it.
 * onRequestSuccess stores the IncreaseProduct reply, and setValue then redraws the tips and the
 * price. The plus and minus buttons get listeners only once a price has loaded. Paying starts
 * BillPaymentActivity with record type "4" and request code 101, and a RESULT_OK from it closes
 * this screen too.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.AccountInfo;
import com.lorbedor.app.models.IncreaseProduct;
import com.lorbedor.app.models.Product;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.CoinFormatUtil;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;

import java.util.HashMap;
import java.util.Map;

public class BuyIncrePackageActivity extends BaseActivity{
    AccountInfo accountInfo;
	TextView tv_userPackage,tv_tip1,tv_tip2,tv_price,et_num;
	/**
	 * The count the price is requested for. The buttons keep it between 1 and 500, and it is set
	 * to 0 when query fails to parse.
	 */
	int userCount = 1;
	/**
	 * The last price reply, or null before one arrives or after a failed load; while it is null,
	 * paying is blocked.
	 */
	IncreaseProduct product;
	View progressBar;
	NetworkRequest mGetDataEngine;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_incre_package);
		accountInfo = (AccountInfo) getIntent().getSerializableExtra("accountInfo");
		initView();
		setValue();
		// The first price request uses the field's initial text "1", set in initView.
		setGetDataEngine(et_num.getText().toString());
		get(mGetDataEngine);
	}
	
	@Override
	public void initData() {
	}

	@Override
	public void setListener() {
	}

	@Override
	public void initView() {
		progressBar = findViewById(R.id.increPackage_progress_in);
		findViewById(R.id.global_title0left_iv).setOnClickListener(this);
		findViewById(R.id.global_title0right_iv).setVisibility(View.GONE);
		findViewById(R.id.global_title0right_tv).setVisibility(View.GONE);
		findViewById(R.id.global_title0radiogroup_rg).setVisibility(View.GONE);
		TextView title0middle_tv = (TextView) findViewById(R.id.global_title0middle_tv);
		title0middle_tv.setVisibility(View.VISIBLE);
		title0middle_tv.setText(R.string.buy_incremental_user_package);
		findViewById(R.id.increPackage_tv_toPay).setOnClickListener(this);
		((TextView) findViewById(R.id.increPackage_tv_userNum)).setText(accountInfo.effectiveUsersCount+ResUtil.getStringRes(R.string.human));
		((TextView) findViewById(R.id.increPackage_tv_userNumUpperLimit)).setText(accountInfo.userLimitNumber+ResUtil.getStringRes(R.string.human));
		tv_userPackage = (TextView) findViewById(R.id.increPackage_tv_userPackage);
		et_num =  (TextView) findViewById(R.id.increPackage_et_num);
		et_num.clearFocus();
		et_num.setOnClickListener(this);
		tv_tip1 = (TextView) findViewById(R.id.increPackage_tv_tip1);
		tv_tip2 = (TextView) findViewById(R.id.increPackage_tv_tip2);
		tv_price = (TextView) findViewById(R.id.increPackage_tv_price);
		et_num.setText(userCount+"");
	}
	
	/**
	 * Checks a typed count. It parses the field's current text, and if that is above 500 or not
	 * positive, or the new text holds a decimal point or a minus sign, it shows a toast and puts
	 * oldValue back. The new text is then parsed and priced: a field of "600" with oldValue "5"
	 * becomes 5, and a request for 5 is sent. Any parse error sets userCount to 0, which blocks
	 * paying.
	 */
	private void query(String  oldValue , Editable newValue){
		try {
			userCount = Integer.parseInt(et_num.getText().toString());
			if(userCount > 500 || userCount <= 0 || newValue.toString().contains(".") || newValue.toString().contains("-")){
				Toastor.showSingletonToast(App.getAppContext(), R.string.single_user_delta_package_can_buy_100_to_500);
				newValue.replace(0, newValue.length(), oldValue);
			}
			userCount = Integer.parseInt(newValue.toString());
			setGetDataEngine(userCount+"");
			get(mGetDataEngine);
		} catch (Exception e) {
			e.printStackTrace();
			userCount = 0;
		}
	}
	
	private void setValue() {
		if(product == null){
			// Without a price, the tips show 0 added users, the current limit and a price of 0.
			chageValue(0,accountInfo.userLimitNumber,0);
		}else{
			// The new limit is the current limit plus the package's user count, so a limit of 50
			// plus 10 shows 60.
			chageValue(product.totalUserCount,accountInfo.userLimitNumber+product.totalUserCount,product.totalPrice);
			// Listeners are set again on each successful load, and each call replaces the previous
			// listener.
			findViewById(R.id.increPackage_tv_add).setOnClickListener(this);
			findViewById(R.id.increPackage_tv_minus).setOnClickListener(this);
		}
	}
	
	private void chageValue(int num1,int num2,double price){
		tv_tip1.setText(String.format(ResUtil.getStringRes(R.string.after_buy_add_user_number), num1));
		tv_tip2.setText(String.format(ResUtil.getStringRes(R.string.after_buy_upper_limit_number_up_to), num2));
		tv_price.setText(CoinFormatUtil.getCurrencyFormat().format(price));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.increPackage_tv_add:
			try {
				userCount = Integer.parseInt(et_num.getText().toString());
				// At 500 the count is not raised and no request is sent. Below that it goes up by
				// one and the price is fetched again.
				if(userCount >= 500){
					Toastor.showSingletonToast(App.getAppContext(), R.string.single_user_delta_package_can_buy_100_to_500);
					userCount = 500;
				}else{
					userCount = userCount+1;
					et_num.setText(userCount+"");
					et_num.clearFocus();
					setGetDataEngine(userCount+"");
					get(mGetDataEngine);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.increPackage_tv_minus:
			try {
				userCount = Integer.parseInt(et_num.getText().toString());
				// At 1 or below, the count is pinned to 1 without a request. Otherwise it drops by
				// one and is priced again.
				if(userCount <= 1){
					Toastor.showSingletonToast(App.getAppContext(), R.string.single_user_delta_package_can_buy_100_to_500);
					userCount = 1;
				}else{
					userCount = userCount-1;
					et_num.setText(userCount+"");
					et_num.clearFocus();
					setGetDataEngine(userCount+"");
					get(mGetDataEngine);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.increPackage_et_num:
			// Opens a numeric input dialog, and autoDismiss(false) leaves closing it to the
			// callbacks.
			new MaterialDialog.Builder(context)
			.title(R.string.add_user_number)
			.negativeText(R.string.cancel)
			.autoDismiss(false)
			.inputType(InputType.TYPE_CLASS_NUMBER)
			.callback(new DialogActionCallback(BuyIncrePackageActivity.this))
			.input(context.getString(R.string.please_enter_add_user_number), "", false, new PasswordInputCallback(BuyIncrePackageActivity.this))
			.show();
			break;
		case R.id.increPackage_tv_toPay:
			if(product == null){
				Toastor.showSingletonToast(App.getAppContext(),  R.string.is_loading_or_load_failed);
			}
			//确定
			else if(userCount > 0 && product.totalUserCount > 0){
				Intent intent = new Intent(context, BillPaymentActivity.class);
				Product product2 = new Product();
				product2.DefaultQuantity = product.totalUserCount;
				product2.DefaultPrice = product.totalPrice;
				intent.putExtra("product", product2);
				intent.putExtra("accountInfo", accountInfo);
				intent.putExtra("recordType", "4");
				startActivityForResult(intent,101);
			}else{
				Toastor.showSingletonToast(App.getAppContext(),  R.string.please_enter_number);
				et_num.requestFocus();
			}
			break;
		case R.id.global_title0left_iv:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful payment screen also closes this one.
		if(requestCode == 101 && resultCode == RESULT_OK){
			finish();
		}
	}

	//requests the package price for the given user count
	final void setGetDataEngine(String userCount){
		// Only rebuilds mGetDataEngine; the caller must pass it to get for the request to be sent.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userCount", userCount);
		params.put("appVersion", "58");
		mGetDataEngine = new NetworkRequest.Builder()
		.url(ApiUrls.getUrl("/mdprivate/appbilling/getPrice"))
		.params(params)
		.resultType(IncreaseProduct.class)
		.build();
	}
	
	@Override
	public void onRequestSuccess(String tag, Object result, int requestCode) {
		super.onRequestSuccess(tag, result, requestCode);
		if(mGetDataEngine != null && tag.equals(mGetDataEngine.getTag())){
			// A null reply clears product, so setValue falls back to zeros and paying stays
			// blocked until a later load succeeds.
			if(result == null){
				Toastor.showSingletonToast(App.getAppContext(),R.string.failed_to_load);
			product = null;
			}else{
				product = (IncreaseProduct) result;
			}
			setValue();
		}
	}
	
	@Override
	public boolean isShowLoadingDialog() {
		return true;
	}
}
