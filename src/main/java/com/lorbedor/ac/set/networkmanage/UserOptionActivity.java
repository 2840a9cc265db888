/*
 * Runs one of three user settings screens, chosen by the integer "type" extra. Type 1 toggles an
 * audit setting, type 2 removes the user passed in the "user" extra, and type 3 sends an
 * activation request for that user. onCreate reads the extras before initView, initViewData and
 * setListener, because all three branch on type. Pressing the right header text starts the
 * AsyncTask that matches type. Each task shows the shared progress bar, posts to an
 * /mdprivate/user endpoint with authToken, and counts the call a success only when the reply's
 * "count" is "1". In type 2 a row also opens AddressBookActivity to pick a user for a handover
 * request.
 */
package com.lorbedor.ac.set.networkmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.addressbook.AddressBookActivity;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.model.json.User;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class UserOptionActivity extends BaseActivity {

	/**
	 * Request code for the AddressBookActivity pick; onActivityResult acts only on results
	 * carrying this code.
	 */
	protected final int REQUEST_HANDOVER = 101;
	private CheckBox switchButton;
	private ImageView rightButtonIV;//右边按钮
	private TextView rightButtonTV;
	private View progressBar;
	private TextView title;//头部标题

	private View detailLayout;//点击查看详细布局
	private TextView detailTV;//详细信息

	private View itemLayout;//选项布局

	private View testEmailLayout;//测试邮箱布局


	/**
	 * Screen mode from the "type" extra, or 0 when the extra is absent. For 0, initView calls
	 * finish(). The mode decides the layout, the texts and which task the right button runs.
	 */
	private int type;
	/**
	 * User the screen acts on. The remove and activate tasks send its id, it is the first handover
	 * id, and type 2 shows its name.
	 */
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_option);
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		user = (User) intent.getSerializableExtra("user");
		initView();
		initViewData();
		setListener();
	}

	protected void initView() {
		rightButtonIV = (ImageView) findViewById(R.id.rightButtonIV);
		rightButtonIV.setVisibility(View.GONE);
		rightButtonTV = (TextView) findViewById(R.id.rightButtonTV);
		title = (TextView) findViewById(R.id.titleTV);
		progressBar = findViewById(R.id.home_progress);

		// Each case reveals only the views for its mode and caches the ones used later. detailTV
		// is looked up only in types 1 and 2, and switchButton only in type 1.
		switch (type) {
		case 0:
			finish();
			break;
		case 1://待审批用户-开启
			rightButtonTV.setVisibility(View.VISIBLE);
			rightButtonTV.setText(R.string.queding);
			title.setText(R.string.shenpiyonghushezhi);
			detailLayout = findViewById(R.id.detail_layout_userOption);
			detailLayout.setVisibility(View.VISIBLE);

			TextView itemTV = (TextView) findViewById(R.id.titleItem_tv_userOption);
			itemTV.setText(R.string.kaiqi);
			detailTV = (TextView) findViewById(R.id.detail_tv_userOption);

			findViewById(R.id.arrow_img_userOption).setVisibility(View.GONE);//后面三角 禁用
			switchButton = (CheckBox) findViewById(R.id.switch_btn_userOption);
			switchButton.setVisibility(View.VISIBLE);
			// The switch is checked only when the extra is 1; any other value, or no extra, leaves
			// it unchecked.
			int isAudit = getIntent().getIntExtra("isAudit", 0);
			switchButton.setChecked(isAudit == 1);
			break;
		case 2: //已离开用户
			rightButtonTV.setVisibility(View.VISIBLE);
			rightButtonTV.setText(R.string.queding);
			title.setText(R.string.yichuyonghu);
			detailLayout = findViewById(R.id.detail_layout_userOption);
			detailLayout.setVisibility(View.VISIBLE);

			detailTV = (TextView) findViewById(R.id.detail_tv_userOption);


			itemLayout = findViewById(R.id.item_layout_userOption);
			// The item row listens for clicks only in type 2, so the handover pick in onClick can
			// be reached only from this mode.
			itemLayout.setOnClickListener(this);
			break;
		case 3://离开用户-启用
			rightButtonTV.setVisibility(View.VISIBLE);
			rightButtonTV.setText(R.string.fasong);
			title.setText(R.string.qiangzhiyouxiangyanzheng);
			// ///检测邮箱///////////////////////////////////////////
			testEmailLayout =  findViewById(R.id.testEmail_layout_userOption);
			testEmailLayout.setVisibility(View.VISIBLE);
			break;

		}

	}

	/**
	 * Fills detailTV after initView has found it; types other than 1 and 2 add no text.
	 */
	protected void initViewData() {
		switch (type) {
		case 1://待审批用户-开启
			detailTV.setText(R.string.zaiyonghushoudaojihuolianjie_detail);

			break;
		case 2: //已离开用户
			SpannableString string2 = new SpannableString(user.name + " " + ResourceUtil.getString(context, R.string.remove_detail));
			// Colours only the first user.name.length() characters, which is the name before the
			// space. For example, a 3-character name colours indices 0 to 2, and the appended text
			// keeps the default colour.
			string2.setSpan(new ForegroundColorSpan(this.getResources().getColor( R.color.text_blue)), 0, user.name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			detailTV.append(string2);
			break;
		}
	}

	protected void setListener() {
		findViewById(R.id.leftButtonIV).setOnClickListener(this);
		rightButtonTV.setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_layout_userOption:
			Intent intent = new Intent(context, AddressBookActivity.class);
			intent.putExtra("type", 0);
			startActivityForResult(intent, REQUEST_HANDOVER);
			break;
		case R.id.rightButtonTV:
			switch (type) {
			case 1://待审批用户
				// Sends "1" when the switch is checked and "0" otherwise. SetAuditTask parses this
				// back into an int for the result intent.
				new SetAuditTask().execute(switchButton.isChecked() ? "1" : "0");
				break;
			case 2: //已离开用户
				new RemoveUsersTask().execute();
				break;
			case 3: ////离开用户-启动
				new ActivateUsersTask().execute();
				break;
			}
			break;
		case R.id.leftButtonIV:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on the matching request code, an OK result and a "user" extra. The current
		// user's id and the picked Common_User's id then go to HandoverTask.
		if (requestCode == REQUEST_HANDOVER && resultCode == RESULT_OK && data.hasExtra("user")) {
			Common_User user2 = (Common_User) data.getSerializableExtra("user");
			new HandoverTask(user.id, user2.getId(), context).requestHandover();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// //移除用户请求//////////
	class RemoveUsersTask extends BaseAsyncTask<String, String, Map<String, String>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress bar is shown only if the task has not been cancelled, and it is first
			// stored in the inherited progressView field.
			if (!isCancelled()) {
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Map<String, String> doInBackground(String... params) {
			return requestRemoveUsers();
		}

		// Removeusers
		protected Map<String, String> requestRemoveUsers(String... params) {
			Map<String, String> param = new HashMap<String, String>();

			// The same param map is passed both to buildUrl and as the request parameters.
			param.put("u_id", user.id);

			String url = ResourceUtil.buildUrl("/mdprivate/user/removeUsers", param);
			LogUtil.log(url);
			return ApiDataUtil.request(new ApiDataUtilParams(url, param, "POST_SSL", authToken));
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			handleRemoveResult(result);
		}

		protected void handleRemoveResult(Map<String, String> result) {
			// Runs BaseAsyncTask's onPostExecute first. If handleCommonError reports that it
			// handled the result, no toast is shown. Otherwise success needs a non-null result
			// whose "count" is exactly "1"; for example, "2" or a missing key gives the failure
			// toast.
			super.onPostExecute(result);
			if (!handleCommonError(context, result)) {
				if (result != null && result.containsKey("count") && "1".equals(result.get("count"))) {
					DialogUtil.showToast(context, R.string.yichuchenggong);
				} else {
					DialogUtil.showToast(context, R.string.fasongshibaishaohouzhongshi);
				}

			}

		}

	}

	// //激活用户请求//////////
	class ActivateUsersTask extends BaseAsyncTask<String, String, Map<String, String>> {


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Map<String, String> doInBackground(String... params) {
			return requestActivateUsers();
		}

		// activateUsers(邀请)
		protected Map<String, String> requestActivateUsers(String... params) {
			Map<String, String> param = new HashMap<String, String>();
			// The activate endpoint uses the key "u_ids", unlike "u_id" for removal, but still
			// sends only this one id.
			param.put("u_ids", user.id);

			String url = ResourceUtil.buildUrl("/mdprivate/user/activateUsers", param);
			return ApiDataUtil.request(new ApiDataUtilParams(url, param, "POST_SSL", authToken));
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			handleActivateResult(result);
		}

		protected void handleActivateResult(Map<String, String> result) {
			super.onPostExecute(result);
			if (!handleCommonError(context, result)) {
				if (result != null && result.containsKey("count") && "1".equals(result.get("count"))) {
					DialogUtil.showToast(context, R.string.fasongchenggong);
				} else {
					DialogUtil.showToast(context, R.string.fasongshibaishaohouzhongshi);
				}

			}

		}
	}

	// //////待审批用户设置请求/////////
	class SetAuditTask extends BaseAsyncTask<String, String, Map<String, String>> {

		/**
		 * Set in the background request and read in handleSetAuditResult to pass the new state
		 * back to the caller.
		 */
		int isAudit;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Map<String, String> doInBackground(String... params) {
			return requestSetAudit(params);
		}

		// setUserAudit
		protected Map<String, String> requestSetAudit(String... params) {
			Map<String, String> param = new HashMap<String, String>();
			param.put("isSetting", params[0]);
			// When the task is started from onClick, params[0] is "1" or "0", so this yields 1 or
			// 0.
			isAudit = Integer.parseInt(params[0]);
			String url = ResourceUtil.buildUrl("/mdprivate/user/setUserAudit", param);
			return ApiDataUtil.request(new ApiDataUtilParams(url, param, "POST_SSL", authToken));
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			handleSetAuditResult(result);
		}

		protected void handleSetAuditResult(Map<String, String> result) {
			super.onPostExecute(result);
			if (!handleCommonError(context, result)) {
				if (result != null && result.containsKey("count") && "1".equals(result.get("count"))) {
					DialogUtil.showToast(context, R.string.fasongchenggong);
					// Puts the new isAudit on the launching intent, so the caller that receives
					// RESULT_OK can read the saved state, and then closes the screen. On failure
					// the screen stays open.
					Intent intent = getIntent();
					intent.putExtra("isAudit", isAudit);
					setResult(Activity.RESULT_OK, intent);
					finish();
				} else {
					DialogUtil.showToast(context, R.string.fasongshibaishaohouzhongshi);
				}

			}

		}

	}
}
