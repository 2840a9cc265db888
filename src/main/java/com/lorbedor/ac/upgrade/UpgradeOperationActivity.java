/*
 * Shows upgrade information in a WebView and offers buying, a trial or a sales contact. Trial
 * eligibility is held in isCanTrial with three states: null means unknown, true means allowed and
 * false means refused. A TrialCheckTask started in onCreate fills it without any UI. A trial tap
 * re-runs the check with a progress dialog while the state is null. Returning from the trial order
 * screen with RESULT_OK resets the state to null, so the next tap checks again.
 */
package com.lorbedor.ac.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UpgradeOperationActivity extends BaseActivity {
	/**
	 * Set in onCreate to the activity being created.
	 */
	public static UpgradeOperationActivity instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upgrade_operation);
		initView();
		// Silent check: with showProgress false the result only sets isCanTrial, with no dialog,
		// navigation or toast.
		new TrialCheckTask(false).execute();
		instance = this;
	}
	
	private void initView(){
		WebView webView = (WebView)findViewById(R.id.upgrade_wv_content);
		Locale formatLocale = Locale.getDefault();
		// Compares only the language code, so any English locale gets the English page and all
		// others get the default one.
		if(Locale.ENGLISH.getLanguage().equals(formatLocale.getLanguage())) {
			webView.loadUrl("file:///android_asset/upgrade_content_en.html");
		} else {
			webView.loadUrl("file:///android_asset/upgrade_content.html");
		}
		
		findViewById(R.id.leftButton).setOnClickListener(this);
		findViewById(R.id.upgrade_tv_upgrade).setOnClickListener(this);
		findViewById(R.id.upgrade_tv_tryout).setOnClickListener(this);
		findViewById(R.id.upgrade_tv_contackSales).setOnClickListener(this);
	}

	/**
	 * null means the eligibility is not known, so a trial tap asks the server first.
	 */
	Boolean isCanTrial = null;
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;
		case R.id.upgrade_tv_upgrade:
			//立即升级
			Intent intent = new Intent(context, ToBuyActivity.class);
			startActivity(intent);
			break;

		case R.id.upgrade_tv_tryout:
			// With a known answer no request is made: true opens the order form, and false shows a
			// toast.
			if(isCanTrial == null) {
				//申请试用
				new TrialCheckTask(true).execute();
			} else {
				if(isCanTrial) {
					gotoTrial();
				} else {
					DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.can_not_apply_for_a_trial));
				}
			}
			break;
		case R.id.upgrade_tv_contackSales:
			//联系销售
			new ContactSalesTask(context, true).execute();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Request code 101 ties the result to onActivityResult, which then resets the cached
	 * eligibility.
	 */
	private void gotoTrial() {
		Intent intent = new Intent(context, OrderFormActivity.class);
		intent.putExtra("from", UpgradeOperationActivity.class.getSimpleName());
		startActivityForResult(intent, 101);//重新检测申请权限
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Clearing the cache makes the next trial tap run a fresh check with progress.
		if(requestCode == 101 && resultCode == RESULT_OK) {
			isCanTrial = null;
		}
	}
	
	class TrialCheckTask extends BaseAsyncTask{
		/**
		 * Decides both whether a progress dialog appears and whether the result leads to
		 * navigation or a toast.
		 */
		boolean showProgress = false;

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchData((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showData((Map) result);
		}
		
		public TrialCheckTask(boolean showProgress) {
			super();
			this.showProgress = showProgress;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!isCancelled()) {
				if(showProgress) {
					progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.requesting));
					progressDialog.show();
				}
			}
		}
		
		/**
		 * Runs in the background and returns the response as a string map, with only the format
		 * parameter sent.
		 */
		protected Map<String, String> fetchData(String... params) {
			Map<String, String> apiParams = new HashMap<String, String>();
			apiParams.put("format", "json");
			return ApiRequest.requestMap(ResourceUtil.buildUrl("/mdprivate/company/isCanTrial", apiParams), null);
		}

		protected void showData(Map<String, String> json) {
			super.onPostExecute(json);
			if(!handleError(context, json)){
				// For example {"count":"1"} gives true and {"count":"0"} gives false, and a map
				// without "count" resets the value to null.
				if(json.containsKey("count") && "1".equals(json.get("count"))) {
					//可试用 
					isCanTrial = true;
					if(showProgress) {
						gotoTrial();
					}
				} else if(json.containsKey("count") && !"1".equals(json.get("count"))) {
					// 不可试用
					isCanTrial = false;
					if(showProgress) {
						DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.can_not_apply_for_a_trial));
					}
				} else if(!json.containsKey("count")){
					isCanTrial = null;
					if(showProgress) {
						DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.shibai));
					}
				}
			}
		}
	}

}
