/*
 * Sends a question about one billing item to the server. The item id comes from the launching
 * intent's "id" extra, and the text comes from the input field. The submit button rejects empty
 * text and otherwise starts SubmitQuestionTask with the id and the text. The task sends them over
 * GET_SSL in the background, then on the UI thread shows a success or failure toast. On success it
 * closes with RESULT_OK.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class SubmitQuestionActivity extends BaseActivity{
	
	/**
	 * Billing item id from the "id" extra, sent as appBillingId.
	 */
	String appBillingId;
	
	EditText et_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_question);
		
		appBillingId = getIntent().getStringExtra("id");
		initView();
	}

	private void initView() {
		findViewById(R.id.global_title0radiogroup_rg).setVisibility(View.GONE);
		
		TextView global_title0middle_tv = (TextView)findViewById(R.id.global_title0middle_tv);
		global_title0middle_tv.setVisibility(View.VISIBLE);
		global_title0middle_tv.setText(R.string.tijiaozhiyi);
		
		findViewById(R.id.global_title0right_iv).setVisibility(View.GONE);
		
		TextView global_title0right_tv = (TextView)findViewById(R.id.global_title0right_tv);
		global_title0right_tv.setVisibility(View.VISIBLE);
		global_title0right_tv.setText(R.string.tijiao);
		global_title0right_tv.setOnClickListener(this);
		
		et_content = (EditText)findViewById(R.id.question_et_content);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.global_title0right_tv:
			String content = et_content.getText().toString();
			// Only empty text is rejected. Text is not trimmed, so input of spaces alone is sent
			// as is.
			if(TextUtils.isEmpty(content)){
				DialogUtil.showToast(context, R.string.shuruzhiyineirong);
			} else {
				// The order matters: buildSubmitParams reads index 0 as the id and index 1 as the
				// text.
				new SubmitQuestionTask().execute(new String[]{appBillingId,content});
			}
			break;

		default:
			break;
		}
	}
	
	class SubmitQuestionTask extends BaseAsyncTask{

		@Override
		protected Object doInBackground(Object[] params) {
			return buildSubmitParams((String[]) params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			showSubmitResult((Map<String, String>) result);
		}
		
		// param[0] is the billing id, param[1] the question text
		protected Map<String,String> buildSubmitParams(String ... param){
			
			Map<String, String> params = new HashMap<String, String>();
			
			params.put("access_token", AccountManager.getInstance((Context) context).getAccessToken());
			params.put("format", "json");
			
			params.put("appBillingId", param[0]);
			params.put("des", param[1]);
			
			String url = ResourceUtil.buildUrl("/mdprivate/appbilling/queryAppBill", null);
			
			// Sends the id and text over GET_SSL to the queryAppBill path and hands the returned
			// map to onPostExecute.
			return ApiDataUtil.getMap(new ApiDataUtilParams(url, params, "GET_SSL", callback, true));
		}
		
		protected void showSubmitResult(Map<String,String> result){
			super.onPostExecute(result);
			if(!isResultError(context, result)){
				// A submission counts as successful only with no error from isResultError and a
				// "count" of exactly "1". The success result carries no data.
				if(result != null && "1".equals(result.get("count"))){
					DialogUtil.showToast(context, R.string.zhiyichenggong);
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					DialogUtil.showToast(context, R.string.zhiyishibai);
				}
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog is shown only if the task was not cancelled before it started.
			if (!isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaitijiaoqingshaohou));
				progressDialog.show();
			}
		};
	
	}
}
