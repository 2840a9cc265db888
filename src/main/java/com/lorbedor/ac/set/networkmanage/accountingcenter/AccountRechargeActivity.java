/*
 * Lets the user pick a recharge product and go on to payment. onCreate reads the AccountInfo
 * extra, fills the views through initView, then starts LoadRechargeProductsTask. That task fetches
 * and sorts the product list off the UI thread, then on the UI thread fills the shared list and
 * picks a selection. The product row opens RechargeAmountChoiceActivity, whose result replaces
 * both the list and the selection. The pay button hands the selection to BillPaymentActivity, and
 * this screen finishes once that screen reports RESULT_OK; setValue redraws the amounts whenever
 * the selection changes.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.AccountInfo;
import com.lorbedor.model.json.Product;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.NumberFormatUtil;
import com.lorbedor.util.ResourceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountRechargeActivity extends BaseActivity {

	/**
	 * Shared between the load task and the chooser result; it is final, so the same instance is
	 * cleared and refilled rather than replaced.
	 */
	final List<Product> list = new ArrayList<Product>();
	AccountInfo accountInfo;
	/**
	 * Null until the first successful load or chooser result; setValue and the pay button both
	 * check for null.
	 */
	Product selectedProduct;
	View progressBar;
	TextView tv_packageValue;
	TextView tv_lastBalence;
	
	/* LoadRechargeProductsTask继承自BaseAsyncTask
	 * 并在onPreExecute/doInBackground/onPostExecute方法中实现业务逻辑
	 */
	class LoadRechargeProductsTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchRechargeProducts((String[]) params);
		}
		
		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object obj) {
			applyRechargeProducts((AllResult<Product>) obj);
		}
		
		/**
		 * Runs in doInBackground. Sorting here decides the default product, since
		 * applyRechargeProducts picks index 0 when nothing is selected yet.
		 */
		protected AllResult<Product> fetchRechargeProducts(String... arg0) {
			
			Map<String, String> args = new HashMap<String, String>();
			args.put("access_token", AccountManager.getInstance(context).getAccessToken());
			args.put("format", "json");

			String url = ResourceUtil.buildUrl("/mdprivate/appbilling/getRechargeSerice", null);
			ApiDataUtilParams<Product> params = new ApiDataUtilParams<Product>(url, args, "GET_SSL", responseParser, false, new RechargeProductParser(this));
			AllResult<Product> all = ApiDataUtil.requestList(params);
			if(all.list != null && all.list.size() > 0){
				Collections.sort(all.list, new ProductComparator(this));
			}
			return all;
		}
		
		protected void applyRechargeProducts(AllResult<Product> all) {
			// Called before the checks so the base task's post-execute handling runs even when the
			// result is an error or empty.
			super.onPostExecute(all);

			if(!checkError(context, all)){
				
				if (all.list != null && all.list.size() > 0) {
					list.clear();
					list.addAll(all.list);
					// A selection made before this load, from the chooser, is kept and re-marked
					// in the fresh list; otherwise the first sorted product is chosen.
					if(selectedProduct != null){
						updateSelected();
					}
					else{
						selectedProduct = list.get(0);
						selectedProduct.isSelected = true;
					}
					setValue();
				}
				else{
					DialogUtil.showToast(context, R.string.failed_to_load);
				}
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled()) {
				return;
			}

			// Hands the progress bar to the base task through its progressView field before
			// showing it.
			progressView = progressBar;
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_recharge);
		
		// Must not be null, because initView reads accountInfo.balance straight away.
		this.accountInfo = (AccountInfo) getIntent().getSerializableExtra("accountInfo");
		// initView runs before the task starts, so the TextViews that setValue writes already
		// exist when the result arrives.
		initView();
		new LoadRechargeProductsTask().execute((Object[]) new String[0]);
	}
	
	private void initView() {

		progressBar = findViewById(R.id.recharge_progress_in);
		findViewById(R.id.global_title0left_iv).setOnClickListener(this);
		findViewById(R.id.global_title0right_iv).setVisibility(View.GONE);
		findViewById(R.id.global_title0radiogroup_rg).setVisibility(View.GONE);
		TextView title0middle_tv = (TextView) findViewById(R.id.global_title0middle_tv);
		title0middle_tv.setVisibility(View.VISIBLE);
		title0middle_tv.setText(R.string.zhanghuchongzhi);
		
		findViewById(R.id.accountRecharge_rl_package).setOnClickListener(this);
		findViewById(R.id.accountRecharge_tv_toPay).setOnClickListener(this);
		
		((TextView)findViewById(R.id.recharge_tv_balance)).setText(NumberFormatUtil.getInstance().format(accountInfo.balance));
		tv_packageValue = (TextView) findViewById(R.id.accountRecharge_tv_packageValue);
		tv_lastBalence = (TextView) findViewById(R.id.accountRecharge_tv_lastBalence);
		setValue();
	}
	
	private void setValue() {
		// Before any product is loaded, the screen shows a package value of 0 and the unchanged
		// balance.
		if(selectedProduct == null){
			tv_packageValue.setText(NumberFormatUtil.getInstance().format(0L));
			tv_lastBalence.setText(NumberFormatUtil.getInstance().format(accountInfo.balance));
			return;
		}
		double packageValue = 0;
		// A DefaultPrice of exactly 1 is treated as a unit price and multiplied by ProductCount;
		// any other price is the package total. Example: price 1 and count 50 give 50, while price
		// 30 gives 30 whatever the count. With a balance of 20, these show 70 and 50 as the
		// balance after recharge.
		if(selectedProduct.DefaultPrice == 1d){
			packageValue = selectedProduct.DefaultPrice * selectedProduct.ProductCount;
		}
		else{
			packageValue = selectedProduct.DefaultPrice;
		}
		tv_packageValue.setText(NumberFormatUtil.getInstance().format(packageValue));

		tv_lastBalence.setText(NumberFormatUtil.getInstance().format(packageValue + accountInfo.balance));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.accountRecharge_rl_package:
			// Refuses to open the chooser until products have loaded.
			if(list.size() == 0){
				DialogUtil.showToast(context, R.string.failed_to_load);
				return;
			}
			Intent intent = new Intent(context, RechargeAmountChoiceActivity.class);
			intent.putExtra("selectedProduct", selectedProduct);
			// ArrayList is Serializable, so this cast holds for the list kept in this field.
			intent.putExtra("list", (Serializable) list);
			startActivityForResult(intent, 101);
			break;
		case R.id.accountRecharge_tv_toPay:
			if(selectedProduct == null){
				DialogUtil.showToast(context, R.string.qingxuanzechongzhijine);
				return;
			}
			Intent intent2 = new Intent(context, BillPaymentActivity.class);
			intent2.putExtra("product", selectedProduct);
			intent2.putExtra("accountInfo", accountInfo);
			// The selection, the account and a fixed recordType of "2" go to the payment screen;
			// its RESULT_OK under code 102 closes this screen.
			intent2.putExtra("recordType", "2");
			startActivityForResult(intent2, 102);
			break;
		case R.id.global_title0left_iv:
			finish();
			break;

		default:
			break;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == 101){
			if(resultCode == RESULT_OK){
				// Both the selection and the whole list are taken from the chooser, so changes it
				// made to products replace the local copies.
				selectedProduct = (Product) data.getSerializableExtra("product");
				list.clear();
				list.addAll((List<Product>) data.getSerializableExtra("list"));
				updateSelected();
				setValue();
			}
		}
		else if(requestCode == 102){
			if(resultCode == RESULT_OK){
				finish();
			}
		}
	}
    
	/**
	 * Finds the selected product with List.indexOf, so matching follows Product.equals; if nothing
	 * matches, nothing changes. On a match, the list element is flagged selected and given the
	 * selection's ProductCount. Flags on the other elements are left as they are.
	 */
	private void updateSelected() {
		if(selectedProduct != null){
			int index = list.indexOf(selectedProduct);
			if(index >= 0){
				list.get(index).isSelected = true;
				list.get(index).ProductCount = selectedProduct.ProductCount;
			}
		}
	}
	
}
