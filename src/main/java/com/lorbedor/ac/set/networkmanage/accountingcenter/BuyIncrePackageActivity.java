/*
 * Lets the user choose how many extra users to buy (1 to 500), loads the server price for that
 * count, and hands the result to BillPaymentActivity as a user-package purchase. The count is kept
 * in et_num and userCount, and the plus and minus buttons change both before starting a
 * PriceLoadTask. Each finished load stores the returned IncreaseProduct in product and calls
 * setValue to refresh the tips and price. Paying needs a loaded price, and the screen closes when
 * the payment screen returns RESULT_OK.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.AccountInfo;
import com.lorbedor.model.json.IncreaseProduct;
import com.lorbedor.model.json.Product;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.NumberFormatUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买增量用户包
 */
public class BuyIncrePackageActivity extends BaseActivity {
	TextView tv_userPackage; // 用户包规则
	TextView tv_tip1; // 提示信息1
	TextView tv_tip2; // 提示信息2
	TextView tv_price; // 价格
	TextView et_num; // 输入框
	/**
	 * Null until a price load succeeds, and null again after a load that returns nothing; setValue
	 * and the pay button branch on it.
	 */
	IncreaseProduct product; // 定价
	/**
	 * Starts at 1, which initView writes into et_num before the first price load reads it.
	 */
	int userCount = 1; // 用户人数
	AccountInfo accountInfo; // 账户信息
	View progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_incre_package);

		// Must be present, because initView and setValue read its user counts without a null
		// check.
		accountInfo = (AccountInfo) getIntent().getSerializableExtra("accountInfo");

		initView();
		setValue();

		// 加载定价
		new PriceLoadTask().execute(new String[] { et_num.getText().toString() });
	}

	/**
	 * initView
	 * 
	 * @description 初始化view
	 */
	private void initView() {
		progressBar = findViewById(R.id.increPackage_progress_in);
		findViewById(R.id.global_title0left_iv).setOnClickListener(this);
		findViewById(R.id.global_title0right_iv).setVisibility(View.GONE);
		findViewById(R.id.global_title0right_tv).setVisibility(View.GONE);
		findViewById(R.id.global_title0radiogroup_rg).setVisibility(View.GONE);
		TextView middleTV = (TextView) findViewById(R.id.global_title0middle_tv);
		middleTV.setVisibility(View.VISIBLE);
		middleTV.setText(R.string.goumaizengliangyonghubao);
		findViewById(R.id.increPackage_tv_toPay).setOnClickListener(this);

		// 账户信息
		((TextView) findViewById(R.id.increPackage_tv_userNum)).setText(accountInfo.effectiveUsersCount + ResourceUtil.getString(context, R.string.ren));
		((TextView) findViewById(R.id.increPackage_tv_userNumUpperLimit)).setText(accountInfo.userLimitNumber + ResourceUtil.getString(context, R.string.ren));

		tv_userPackage = (TextView) findViewById(R.id.increPackage_tv_userPackage);
		et_num = (TextView) findViewById(R.id.increPackage_et_num);
		et_num.clearFocus();
		et_num.setOnClickListener(this);
		tv_tip1 = (TextView) findViewById(R.id.increPackage_tv_tip1);
		tv_tip2 = (TextView) findViewById(R.id.increPackage_tv_tip2);
		tv_price = (TextView) findViewById(R.id.increPackage_tv_price);
		et_num.setText(userCount + "");
	}

	/**
	 * query
	 * 
	 * @param s
	 *            超出范围时恢复的文本
	 * @param e
	 *            输入的人数
	 * @description 校验输入人数并加载价格
	 */
	private void query(String s, Editable e) {
		try {
			// The range check reads et_num, but the kept value is parsed from e. On 0, more than
			// 500, or text containing "." or "-", a toast shows and e is reset to s first; for
			// example, 600 with s "12" loads the price for 12. If parsing throws, userCount
			// becomes 0, so the pay button asks for a quantity.
			userCount = Integer.parseInt(et_num.getText().toString());
			if (userCount > 500 || userCount <= 0 || e.toString().contains(".") || e.toString().contains("-")) {
				DialogUtil.showToast(context, R.string.zengliangyonghubaokegoumaifanwei);
				e.replace(0, e.length(), s);
			}
			userCount = Integer.parseInt(e.toString());
			// 加载价格
			new PriceLoadTask().execute(new String[] { userCount + "" });
		} catch (Exception e2) {
			e2.printStackTrace();
			userCount = 0;
		}
	}

	/**
	 * setValue
	 * 
	 * @description 设置值
	 */
	private void setValue() {
		// Before any price has loaded, 0 users and price 0 are shown with the current limit, and
		// plus and minus get no listener. After a load, the shown limit is the current limit plus
		// totalUserCount, for example 50 + 20 shows 70.
		if (product == null) {
			chageValue(0, accountInfo.userLimitNumber, 0);
		} else {
			chageValue(product.totalUserCount, accountInfo.userLimitNumber + product.totalUserCount, product.totalPrice);
			findViewById(R.id.increPackage_tv_add).setOnClickListener(this);
			findViewById(R.id.increPackage_tv_minus).setOnClickListener(this);
		}
	}

	/**
	 * chageValue
	 * 
	 * @param userNum
	 *            购买用户包
	 * @param userUpperLimit
	 *            用户限制上限
	 * @param price
	 *            价格
	 * @description 修改值
	 */
	private void chageValue(int userNum, int userUpperLimit, double price) {
		// Both strings are format patterns filled with the package size and the new upper limit.
		tv_tip1.setText(String.format(ResourceUtil.getString(context, R.string.goumaihouzengjiawangluoyonghushu_placeholder_ren), userNum));
		tv_tip2.setText(String.format(ResourceUtil.getString(context, R.string.wangluoshangxianrenshuzengjiadao_placeholder_ren), userUpperLimit));
		tv_price.setText(NumberFormatUtil.getFormat().format(price));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.increPackage_tv_add:
			try {

				userCount = Integer.parseInt(et_num.getText().toString());
				// Capped at 500: at 500 or more, the toast shows and no price load starts.
				if (userCount >= 500) {
					DialogUtil.showToast(context, R.string.zengliangyonghubaokegoumaifanwei);
					userCount = 500;
					return;
				}
				userCount++;
				et_num.setText(userCount + "");
				// 刷新焦点位置
				et_num.clearFocus();

				// 加载价格
				new PriceLoadTask().execute(new String[] { userCount + "" });
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.increPackage_tv_minus:
			try {
				userCount = Integer.parseInt(et_num.getText().toString());
				// At 1 or below, the toast shows, so this button never takes the count under 1.
				if (userCount <= 1) {
					DialogUtil.showToast(context, R.string.zengliangyonghubaokegoumaifanwei);
					userCount = 1;
					return;
				}
				userCount--;
				et_num.setText(userCount + "");
				// 刷新焦点位置
				et_num.clearFocus();

				// 加载价格
				new PriceLoadTask().execute(new String[] { userCount + "" });
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.global_title0left_iv:
			finish();
			break;
		case R.id.increPackage_et_num:
			DialogUtil.showInputDialog(context, ResourceUtil.getString(context, R.string.shururenshu), et_num.getText().toString(), false, ResourceUtil.getString(context, R.string.queding),
					new QuantityInputCallback(this), ResourceUtil.getString(context, R.string.quxiao), InputType.TYPE_CLASS_NUMBER);
			break;
		case R.id.increPackage_tv_toPay:// 去支付
			// The payment screen gets a new Product whose DefaultQuantity and DefaultPrice come
			// from the loaded totals rather than from userCount, plus recordType "4", which
			// BillPaymentActivity treats as a user-package purchase.
			if (this.product == null) {
				DialogUtil.showToast(context, R.string.zhengzaijiazaihuojiazaishibai);
			} else {
				if (userCount > 0 && this.product.totalUserCount > 0) {
					Intent intent = new Intent(context, BillPaymentActivity.class);
					Product p = new Product();
					p.DefaultQuantity = this.product.totalUserCount;
					p.DefaultPrice = this.product.totalPrice;
					intent.putExtra("product", p);
					intent.putExtra("accountInfo", accountInfo);
					intent.putExtra("recordType", "4");
					// Request code 101 is the one matched in onActivityResult.
					startActivityForResult(intent, 101);
				} else {
					DialogUtil.showToast(context, R.string.qingshurushuliang);
					et_num.requestFocus();
				}
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101 && resultCode == RESULT_OK) {
			finish();
		}
	}

	/**
	 * PriceLoadTask
	 * 
	 * @description 加载定价
	 */
	class PriceLoadTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return loadPrice((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((AllResult) result);
		}

		/**
		 * params[0] is the user count as text; it is sent as the userCount query parameter of the
		 * GET request.
		 */
		protected AllResult<IncreaseProduct> loadPrice(String... params) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("userCount", params[0]);
			map.put("appVersion", "58");
			String URL = ResourceUtil.buildUrl("/mdprivate/appbilling/getPrice", map);
			return ApiDataUtil.getResult(new ApiDataUtilParams<>(URL, null, "GET_SSL", requestHandler, false, IncreaseProduct.class));
		}

		protected void handleResult(AllResult<IncreaseProduct> result) {
			super.onPostExecute(result);
			// When checkError reports an error, product and the display are left as they were; an
			// empty result clears product and shows a toast.
			if (!checkError(BuyIncrePackageActivity.this.context, result)) {
				if (result != null && result.object != null) {
					product = result.object;
				} else {
					DialogUtil.showToast(BuyIncrePackageActivity.this.context, R.string.failed_to_load);
					product = null;
				}
				setValue();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The progress bar becomes the task's loadingView and is shown only when the task has
			// not been cancelled.
			if (!isCancelled()) {
				loadingView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}

}
