/*
 * Shows one member's profile, passed in as the "user" extra, and lets it be edited and saved.
 * isEdit selects the mode: showView hides or shows the avatar, last-login and join-day rows, swaps
 * the menu icon for a save text button and toggles every field's focusability. Saving runs
 * SaveUserInfoTask, which sends the non-empty fields and either finishes with RESULT_OK or refills
 * the fields from user and returns to view mode. Work-site picking and handover come back through
 * onActivityResult, and the chat, SMS and call buttons act on the shown user.
 */
package com.lorbedor.ac.set.networkmanage;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.wb.WebChatActivity;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.BottomMenu;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.model.json.User;
import com.lorbedor.model.json.WorkSite;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSetActivity extends BaseActivity {

	protected ImageView leftButton;
	protected ImageView rightButton;
	protected TextView title;
	protected TextView rightButtonTV;
	protected CircleImageView avatar;

	/**
	 * Profile being shown. initViewData reads from it, and the work-site picker writes into its
	 * work_site, so a picked site survives a failed save when the fields are refilled.
	 */
	protected User user;

	protected EditText name;
	protected EditText department;
	protected EditText job;
	protected EditText workSite;
	protected EditText workphone;
	protected EditText phone;
	protected EditText lastLogin;
	protected EditText joinDays;
	/**
	 * All eight fields sit in one array so showView can toggle them together, lastLogin and
	 * joinDays included.
	 */
	protected EditText[] editTexts;

	/**
	 * False shows the read-only profile, true the edit form; showView must run after each change,
	 * as both tasks here do.
	 */
	protected boolean isEdit = false;

	protected View avatarLayout;
	protected View lastLoginLayout;
	protected View joinDaysLayout;
	protected View bottomLayout;

	protected View chatBtn;
	protected View msgBtn;
	protected View callBtn;

	protected View progressBar;

	/**
	 * Request code for a handover pick; its result starts HandoverTask from the shown user to the
	 * chosen one.
	 */
	public static final int REQUEST_HANDOVER = 101;

	public static final int REMOVE_USER = 2;
	public static final int TEST_EMAIL_FORCE = 3;

	protected String workSiteString;
	/**
	 * Set from the work-site response in WorkSitesLoadTask; when it equals "1", workSite becomes
	 * read-only and a tap opens the picker.
	 */
	protected String enabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_user_info);

		// No null check follows: initViewData dereferences user, so this extra is required.
		user = (User) getIntent().getSerializableExtra("user");

		// Order matters: initView finds the views and runs showView in view mode, since isEdit
		// starts false, before initViewData fills them and setListener wires them.
		initView();
		initViewData();
		setListener();
	}

	protected void initView() {

		progressBar = findViewById(R.id.home_progress);
		avatar = (CircleImageView) findViewById(R.id.avatar_img_setUserInfo);
		title = (TextView) findViewById(R.id.titleTV);
		leftButton = (ImageView) findViewById(R.id.leftButtonIV);
		rightButton = (ImageView) findViewById(R.id.rightButtonIV);
		rightButtonTV = (TextView) findViewById(R.id.rightButtonTV);

		name = (EditText) findViewById(R.id.name_et_setUserInfo);
		department = (EditText) findViewById(R.id.department_et_setUserInfo);
		job = (EditText) findViewById(R.id.job_et_setUserInfo);
		workphone = (EditText) findViewById(R.id.workphone_et_setUserInfo);
		workSite = (EditText) findViewById(R.id.workSite_et_setUserInfo);
		phone = (EditText) findViewById(R.id.phone_et_setUserInfo);

		lastLogin = (EditText) findViewById(R.id.lastLogin_et_setUserInfo);
		joinDays = (EditText) findViewById(R.id.joinDays_et_setUserInfo);

		avatarLayout = findViewById(R.id.avatar_layout_setUserInfo);
		lastLoginLayout = findViewById(R.id.lastLogin_layout_setUserInfo);
		joinDaysLayout = findViewById(R.id.joinDays_layout_setUserInfo);

		bottomLayout = findViewById(R.id.chatBottom_layout_setUserInfo);
		chatBtn = findViewById(R.id.chat_btn_setUserInfo);
		msgBtn = findViewById(R.id.msg_btn_setUserInfo);
		callBtn = findViewById(R.id.call_btn_setUserInfo);

		// Built after every field is found and before showView, which iterates it.
		editTexts = new EditText[] { name, department, job, workphone, workSite, phone, lastLogin, joinDays };
		showView();
	}

	protected void initViewData() {
		name.setText(user.name);
		department.setText(user.department);
		job.setText(user.job);
		workphone.setText(user.work_phone);
		workSite.setText(user.work_site);
		phone.setText(user.mobilephone);

		lastLogin.setText(user.lastLoginTime);
		joinDays.setText(user.enterDay);

		ImageLoader.getInstance().displayImage(user.avatar, avatar);
	}

	protected void setListener() {
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		rightButtonTV.setOnClickListener(this);

		chatBtn.setOnClickListener(this);
		msgBtn.setOnClickListener(this);
		callBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Single dispatch point for the buttons wired in setListener, and for workSite, which gets
		// this listener only when enabled is "1".
		switch (v.getId()) {
		case R.id.leftButtonIV:
			finish();
			break;
		case R.id.rightButtonIV:
			showMenu();
			break;
		case R.id.rightButtonTV:
			new SaveUserInfoTask().executeTask(new String[0]);
			break;
		case R.id.workSite_et_setUserInfo:
			Intent intent = new Intent(UserSetActivity.this, WorkSitesManageActivity.class);
			intent.putExtra("status", WorkSitesManageActivity.STATUS_FILTER);
			// Both the status extra and the request code are STATUS_FILTER (300), so
			// onActivityResult recognises the picker's answer by that code.
			startActivityForResult(intent, WorkSitesManageActivity.STATUS_FILTER);
			break;
		case R.id.chat_btn_setUserInfo:
			// Chat with oneself is refused by comparing the logged-in user id with the shown
			// user's id.
			if (AccountManager.getInstance().getCurrentUserId().equals(user.id)) {
				DialogUtil.showToast(context, R.string.bunengjizijifasixin);
			} else {

				Common_User user_ = new Common_User();
				user_.setAvstar(user.avatar);
				user_.setId(user.id);
				user_.setName(user.name);
				Intent intent2 = new Intent(this, WebChatActivity.class);
				intent2.putExtra("user", user_);
				intent2.putExtra("type", "1");
				startActivity(intent2);
			}
			break;
		case R.id.call_btn_setUserInfo:
			callPhone(user.mobilephone);
			break;
		case R.id.msg_btn_setUserInfo:
			// An empty number and a number containing any '*' each show a toast instead of opening
			// SMS.
			if (TextUtils.isEmpty(user.mobilephone)) {
				Toast.makeText(UserSetActivity.this, ResourceUtil.getString(context, R.string.benyonghumeiyoushezhishoujihaoma), Toast.LENGTH_SHORT).show();
			} else {
				if (user.mobilephone.contains("*")) {
					Toast.makeText(UserSetActivity.this, ResourceUtil.getString(context, R.string.duifangbashoujihaomashezhiweifeigongkai), Toast.LENGTH_SHORT).show();
				} else {
					ResourceUtil.sendSms(UserSetActivity.this, user.mobilephone, "");
				}
			}
			break;
		}
	}

	private void showMenu() {
		List<BottomMenu> menus = new ArrayList<BottomMenu>();
		// The same list is handed, with this activity, to UserSetMenuClickListener, which handles
		// the chosen entry.
		menus.add(new BottomMenu(R.string.yichu));
		menus.add(new BottomMenu(R.string.zantingquanxian));
		menus.add(new BottomMenu(R.string.yonghuxinxishezhi));
		menus.add(new BottomMenu(R.string.qiangzhiyouxiangyanzheng));
		menus.add(new BottomMenu(R.string.jiaojiegongzuo));

		DialogUtil.showBottomMenu(context, menus, true, new UserSetMenuClickListener(this, menus));
	}

	private void showView() {
		if (isEdit) {
			avatarLayout.setVisibility(View.GONE);
			lastLoginLayout.setVisibility(View.GONE);
			joinDaysLayout.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
			rightButtonTV.setVisibility(View.VISIBLE);
			title.setText(R.string.yonghuxinxishezhi);
			bottomLayout.setVisibility(View.GONE);
		} else {
			avatarLayout.setVisibility(View.VISIBLE);
			lastLoginLayout.setVisibility(View.VISIBLE);
			joinDaysLayout.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			rightButtonTV.setVisibility(View.GONE);
			title.setText(R.string.yonghushezhi);
		}

		// Applies the current mode to every field; the enabled rule below may then override
		// workSite.
		for (EditText editText : editTexts) {
			setEditTextEditable(editText, isEdit);
		}

		// the work site is then picked from the list instead of typed
		if ("1".equals(enabled)) {
			setEditTextEditable(workSite, false);
			workSite.setOnClickListener(this);
		}
	}

	/**
	 * Toggles focusability in touch mode, not the enabled state: with it false, a single tap
	 * reaches the click listener instead of giving focus, which lets workSite open the picker.
	 */
	private void setEditTextEditable(EditText editText, boolean editable) {
		if (editable) {
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
		} else {
			editText.setFocusableInTouchMode(false);
			editText.clearFocus();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_HANDOVER && resultCode == RESULT_OK) {
			if (data.hasExtra("user")) {
				Common_User user = (Common_User) data.getSerializableExtra("user");
				// The shown user is the source and the picked user the target; this.user is needed
				// because the local variable shadows the field.
				new HandoverTask(this.user.id, user.getId(), context).executeTask(new String[0]);
			}
		}

		if (requestCode == WorkSitesManageActivity.STATUS_FILTER && resultCode == RESULT_OK) {
			if (data.hasExtra("workSite")) {
				// Writes into user as well as the field, so a later initViewData keeps the new
				// site.
				user.work_site = data.getStringExtra("workSite");
				workSite.setText(user.work_site);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * An empty number gives an alert and a number with any '*' is not dialled; otherwise
	 * ACTION_CALL dials at once, which needs the CALL_PHONE permission.
	 */
	private void callPhone(String number) {
		if (TextUtils.isEmpty(number)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(ResourceUtil.getString(context, R.string.dianhuahaomaweikongwufabohao));
			builder.setPositiveButton("ok", null);
			builder.show();
		} else if (number.contains("*")) {
			Toast.makeText(this, ResourceUtil.getString(context, R.string.duifangbahaomashezhiweifeigongkai), Toast.LENGTH_SHORT).show();
		} else {
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
		}
	}

	class SaveUserInfoTask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows the shared progressBar and hands it to the base task as progressView, only
			// when the task was not cancelled during base setup.
			if (!isCancelled()) {
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			return submitBaseInfo((String[]) params);
		}

		protected Map<String, String> submitBaseInfo(String... params) {
			Map<String, String> map = new HashMap<String, String>();

			// u_id is always sent; each other field is URL-encoded and added only when non-empty,
			// so a cleared field leaves its key out. For example, name "Ann Lee" goes out as
			// "Ann+Lee".
			map.put("u_id", user.id);
			if (!TextUtils.isEmpty(name.getText())) {
				map.put("fullname", URLEncoder.encode(name.getText().toString()));
			}

			if (!TextUtils.isEmpty(department.getText())) {
				map.put("department", URLEncoder.encode(department.getText().toString()));
			}

			if (!TextUtils.isEmpty(workphone.getText())) {
				map.put("contactPhone", URLEncoder.encode(workphone.getText().toString()));
			}

			if (!TextUtils.isEmpty(phone.getText())) {
				map.put("mobilePhone", URLEncoder.encode(phone.getText().toString()));
			}

			if (!TextUtils.isEmpty(workSite.getText())) {
				map.put("workSite", URLEncoder.encode(workSite.getText().toString()));
			}

			if (!TextUtils.isEmpty(job.getText())) {
				map.put("job", URLEncoder.encode(job.getText().toString()));
			}

			String url = ResourceUtil.buildApiUrl("/mdprivate/user/editUserBaseInfo", map);
			ApiDataUtilParams params0 = new ApiDataUtilParams(url, null, "GET_SSL", mode);
			return ApiDataUtil.requestMap(params0);
		}

		@Override
		protected void onPostExecute(Object result) {

			Map<String, String> data = (Map<String, String>) result;

			super.onPostExecute(result);

			// On an error, or any reply whose count is not exactly "1" (missing key or "0"), edits
			// are discarded by refilling from user and returning to view mode.
			if (hasError(UserSetActivity.this.context, data)) {
				initViewData();
				isEdit = false;
				showView();
			} else {
				if (data != null && data.containsKey("count") && "1".equals(data.get("count"))) {
					DialogUtil.showToast(UserSetActivity.this.context, R.string.save_success);
					setResult(RESULT_OK);
					finish();
				} else {
					DialogUtil.showToast(UserSetActivity.this.context, R.string.save_failed);
					initViewData();
					isEdit = false;
					showView();
				}
			}
		}

	}

	class WorkSitesLoadTask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			return fetchWorkSites((String[]) params);
		}

		/**
		 * Asks for one work site (page 1, size 1) only to read its enabled flag.
		 */
		protected AllResult<WorkSite> fetchWorkSites(String... params) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("pageIndex", "1");
			map.put("pageSize", "1");

			String url = new StringBuffer().append(ResourceUtil.buildUrl("/mdprivate/group/getWorkSites", map)).toString();
			ApiDataUtilParams<WorkSite> params0 = new ApiDataUtilParams<WorkSite>(url, null, "GET_SSL", mode, false, WorkSite.class);
			AllResult<WorkSite> result = ApiDataUtil.requestAllResult(params0);
			LogUtil.log(result.jsonStr);
			LogUtil.log(result.url);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {

			@SuppressWarnings("unchecked")
			AllResult<WorkSite> data = (AllResult<WorkSite>) result;

			super.onPostExecute(result);
			if (!hasResultError(UserSetActivity.this.context, data)) {
				// Edit mode is entered only when the response carries an object; otherwise the
				// screen stays as it is.
				if (data.object != null) {
					enabled = data.object.enabled;
					isEdit = true;
					showView();
				}
			}
		}

	}

	class CloseUsersTask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			return fetchCloseUsers((String[]) params);
		}

		/**
		 * Sends the shown user's id as u_ids, with the map passed both in the URL and as request
		 * parameters.
		 */
		protected Map<String, String> fetchCloseUsers(String... params) {
			Map<String, String> map = new HashMap<String, String>();

			map.put("u_ids", user.id);

			String url = ResourceUtil.buildApiUrl("/mdprivate/user/closeUsers", map);
			ApiDataUtilParams params0 = new ApiDataUtilParams(url, map, "GET_SSL", mode);
			return ApiDataUtil.requestMap(params0);
		}

		@Override
		protected void onPostExecute(Object result) {

			Map<String, String> data = (Map<String, String>) result;

			super.onPostExecute(result);

			if (!hasError(UserSetActivity.this.context, data)) {
				// Only count "1" counts as success; when hasError reports an error, no toast is
				// shown here.
				if (data != null && data.containsKey("count") && "1".equals(data.get("count"))) {
					DialogUtil.showToast(UserSetActivity.this.context, R.string.shezhichenggong);
				} else {
					DialogUtil.showToast(UserSetActivity.this.context, R.string.shezhishibaiqingshaohouzhongshi);
				}
			}
		}
	}
}
