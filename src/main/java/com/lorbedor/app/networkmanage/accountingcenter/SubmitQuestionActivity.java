/*
 * Lets the user write a question about one billing record and send it to the server. The record id
 * comes from the id extra. Tapping commit rejects empty text; otherwise it builds a request with
 * the id and the text and sends it. A response whose count is "1" closes the screen with
 * RESULT_OK, while any other response keeps it open with a failure toast.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.dalteza.assist.Toastor;

import java.util.HashMap;
import java.util.Map;

public class SubmitQuestionActivity extends BaseActivity {
	EditText et_content;
	/**
	 * Taken from the id extra and sent as appBillingId; it is null when the extra is missing.
	 */
	String appBillingId;
	
	private NetworkRequest mCommitTaskEngine;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_question);
		appBillingId=getIntent().getStringExtra("id");
		initView();
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initView() {
		findViewById(R.id.global_title0radiogroup_rg).setVisibility(View.GONE);
		TextView midtv = (TextView) findViewById(R.id.global_title0middle_tv);
		midtv.setVisibility(View.VISIBLE);
		midtv.setText(R.string.commit_question);
		findViewById(R.id.global_title0right_iv).setVisibility(View.GONE);
		TextView right_tv = (TextView) findViewById(R.id.global_title0right_tv);
		right_tv.setVisibility(View.VISIBLE);
		right_tv.setText(R.string.commit);
		right_tv.setOnClickListener(this);
		et_content=(EditText) findViewById(R.id.question_et_content);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.global_title0right_tv:
			String content=et_content.getText().toString();
			// TextUtils.isEmpty rejects only null or zero-length text, so a content of three
			// spaces passes and is submitted.
			if(TextUtils.isEmpty(content)){
				Toastor.showSingletonToast(App.getContext(),R.string.please_enter_question_content);
			}else{
				// A new request is built on each tap so it carries the current text; responses are
				// matched against this instance's tag.
				setCommitTaskEngine(appBillingId,content);
				get(mCommitTaskEngine);
			}
			
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean isShowLoadingDialog() {
		return true;
	}
	
	/**
	 * The text is sent unchanged under the des key, without trimming.
	 */
	private void setCommitTaskEngine(String appBillingId2, String content) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appBillingId", appBillingId2);
		params.put("des", content);
		mCommitTaskEngine = new NetworkRequest.Builder()
				.url(ApiUrls.getUrl("/mdprivate/appbilling/queryAppBill")) 
				.responseClass(Map.class).params(params).build();
	}
	
	@Override
	public void onRequestSuccess(String tag, Object result, int nextPageIndex) {
		super.onRequestSuccess(tag, result, nextPageIndex);
		if (mCommitTaskEngine != null && tag.equals(mCommitTaskEngine.getTag())) {
			Map<String, String> map = (Map<String, String>) result;
			if(map!=null&&"1".equals(map.get("count"))){
				Toastor.showSingletonToast(App.getContext(), R.string.question_success);
				// No data intent is attached, so the caller receives only RESULT_OK.
				setResult(RESULT_OK);
				finish();
			}else{
				Toastor.showSingletonToast(App.getContext(),R.string.question_failed_please_retry_later);
			}
		}
	}

}
