/*
 * Shows one user's profile header with follow, chat, SMS and call actions, and hosts
 * UserTrendsFragment for that user's id and name. onCreate builds a Common_UserDetail either from
 * a Common_User under the "user" extra or from the separate "u_id", "u_name" and "mobilephone"
 * extras. It then starts UserDetailTask, whose result replaces the whole user object and runs
 * resetUI again. FollowTask and UnfollowTask send requests by user.id and, on success, flip
 * followed_status between "1" and "0", which onClick reads to pick the next task. findViews must
 * run before any resetUI call because resetUI uses the bound views.
 */
package com.lorbedor.ac.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.wb.WebChatActivity;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.model.json.Common_UserDetail;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class UserTrendsActivity extends BaseActivity implements
		OnClickListener {
	private RelativeLayout usertrend_head_name_layout;
	private ImageView myselfheadImageView;
	private TextView myselfnameTextView;
	private TextView myselflevelTextView;
	private TextView myselfscoreTextView;

	/**
	 * Department and job labels, made visible in findViews and filled from user.department and
	 * user.job by resetUI.
	 */
	TextView   tv_dept;
	TextView   tv_job;

	private RelativeLayout usertrend_list_rl;
	private FrameLayout usertrend_list_fl;
	/**
	 * Replaced as a whole when UserDetailTask succeeds, so fields copied from the intent in
	 * onCreate, such as mobile_phone, remain only if the server object carries them too.
	 */
	Common_UserDetail user;

	// 底部
	private RelativeLayout usertrend_bottom_rl;
	private LinearLayout usertrend_bottom_ll;

	private RelativeLayout usertrend_mdmsg_btn;
	private RelativeLayout usertrend_msg_btn;
	private RelativeLayout usertrend_phone_btn;
    private RelativeLayout usertrend_detail_btn;

	private RelativeLayout home_titlebar;
	private View home_progress;
	private TextView rightButton;
	private ImageView rightArrow;
	private ImageView leftButton;
	private TextView middleTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_usertrend);
		// An empty detail object, filled from the intent below.
		user = new Common_UserDetail();
		findViews();
		Bundle args = getIntent().getExtras();
		// With a full Common_User the header can be drawn at once. The id-only branch leaves
		// resetUI to the UserDetailTask result, so until then the header shows only what the
		// layout holds.
		if (args.containsKey("user")) {
			Common_User user1 = (Common_User) args.getSerializable("user");
			user.id = user1.getId();
			user.name = user1.getName();
			user.setAvatar100(user1.getAvstar100());
			user.email = user1.getEmail();
			user.mobile_phone = user1.getMobilephone();

			user.department=user1.getDepartment();
			user.job=user1.getJob();

			LogUtil.d("用户名：" + user.name);
			resetUI();
		} else {
			user.id = getIntent().getStringExtra("u_id");
			user.name = getIntent().getStringExtra("u_name");
			user.mobile_phone = getIntent().getStringExtra("mobilephone");
		}
		// Now that user.id is known, hide the bottom actions and the follow button on one's own
		// profile.
		if (AccountManager.getInstance().getCurrentUserId().equals(user.id)) {
			usertrend_bottom_rl.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
		}

		// The fragment gets user.id and user.name as they stand at this point, so a later detail
		// response does not reach it.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.usertrend_list_fl, UserTrendsFragment.newInstance(user.id,user.name))
				.commit();
		// No request arguments are passed; requestUserDetail takes the id from the user field
		// instead.
		new UserDetailTask().execute(new String[0]);
	}

	/**
	 * Can run twice, once with the intent data and again with the server detail, so each call
	 * registers the listeners again and resets every label from the current user.
	 */
	@SuppressWarnings({ "deprecation" })	public void resetUI() {
		rightButton.setOnClickListener(this);
		usertrend_head_name_layout.setOnClickListener(this);

		ImageLoader.getInstance().displayImage(user.getAvatar100(),
				myselfheadImageView);
		myselfnameTextView.setText(user.name);
		
		tv_dept.setText(user.department);
		tv_job.setText(user.job);
		
		
		// An empty followed_status leaves the button text from the layout. "0" shows
		// R.string.guanzhu and any other value shows R.string.quxiaoguanzhu, which matches
		// onClick, where "0" launches FollowTask.
		if (!TextUtils.isEmpty(user.followed_status)) {
			if ("0".equals(user.followed_status)) {
				rightButton.setText(ResourceUtil.getString(context,
						R.string.guanzhu));
			} else {
				rightButton.setText(ResourceUtil.getString(context,
						R.string.quxiaoguanzhu));
			}
		}
		if (TextUtils.isEmpty(user.mark)) {
			myselfscoreTextView.setVisibility(View.INVISIBLE);
		} else {
			myselfscoreTextView.setVisibility(View.VISIBLE);
			myselfscoreTextView.setText(ResourceUtil.getString(context,
					R.string.jifen_colon) + user.mark);
		}
		// Unlike the name and department, an empty grade hides the level with INVISIBLE rather
		// than showing blank text.
		if (TextUtils.isEmpty(user.grade)) {
            myselflevelTextView.setVisibility(View.INVISIBLE);
        } else {
            myselflevelTextView.setVisibility(View.VISIBLE);
            myselflevelTextView.setText(user.grade);
        }
		usertrend_phone_btn
				.setOnClickListener(new PhoneButtonClickListener(this));
		usertrend_mdmsg_btn.setOnClickListener(this);
		usertrend_msg_btn.setOnClickListener(this);
		usertrend_detail_btn.setOnClickListener(this);
	}

	/**
	 * Three cases by the number: empty or null opens a plain alert, and any "*" (for example
	 * "12**34") gives a toast saying the number is not public. Otherwise a confirm dialog opens
	 * whose positive button hands the number to PhoneCallConfirmListener, and the negative button
	 * only dismisses the dialog.
	 */
	final void callPhone(final String phone) {
		if (TextUtils.isEmpty(phone)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(ResourceUtil.getString(context,
					R.string.dianhuahaomaweikongwufabohao));
			builder.setPositiveButton("ok", null);
			builder.show();
		} else if (phone.contains("*")) {
			Toast.makeText(this,
					ResourceUtil.getString(context,R.string.duifangbahaomashezhiweifeigongkai),
					Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.tishi);
			builder.setMessage(ResourceUtil.getString(context,R.string.jiangbodadianhua_colon)
					+ phone);

			builder.setPositiveButton(R.string.queding,
					new PhoneCallConfirmListener(this, phone));

			builder.setNegativeButton(R.string.quxiao, null);
			builder.show();
		}

	}

	/**
	 * Fetches /user/detail for user.id off the main thread and, when the parsed object is
	 * non-null, swaps it in as user and redraws. Unlike the follow tasks, it shows no progress
	 * dialog.
	 */
	class UserDetailTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... args) {
			return requestUserDetail((String[]) args);
		}

		@Override
		protected void onPostExecute(Object result) {
			onUserDetailResult((AllResult) result);
		}

		protected AllResult requestUserDetail(String... args) {

		 Map<String, String> prms = new HashMap<String, String>();
		 prms.put("u_id", user.id);
		 String url = ResourceUtil.buildUrl("/user/detail", prms);
		 return ApiRequest.requestResult(url, Common_UserDetail.class);
		
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled())
				return;
		}

		protected void onUserDetailResult(AllResult result) {
			super.onPostExecute(result);
			// A true from checkresult ends handling here, and a null object leaves the
			// intent-derived user and the UI as they were.
			if (checkresult(context, result)) {
				return;
			}

			if (result.object == null) {
				
				return;
				
			}else{
				user = (Common_UserDetail) result.object;
				resetUI();
				
			}

		}
	}


	/**
	 * Requests /user/destroy_followed for user.id, showing a progress dialog from onPreExecute;
	 * the raw response string decides the outcome.
	 */
	class UnfollowTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... args) {
			return requestUnfollow((String[]) args);
		}

		@Override
		protected void onPostExecute(Object result) {
			onUnfollowResult((String) result);
		}

		protected String requestUnfollow(String... args) {

			Map<String, String> prms = new HashMap<String, String>();
			prms.put("u_id", user.id);

			String url = ResourceUtil.buildUrl("/user/destroy_followed", prms);
			return ApiRequest.request(url);

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (isCancelled())
				return;

			progressDialog = DialogUtil.createProgressDialog(UserTrendsActivity.this,
					ResourceUtil.getString(context,R.string.zhengzaitijiaoqingshaohou));
			progressDialog.show();
		}

		protected void onUnfollowResult(String result) {
			super.onPostExecute(result);
			// After checkresult, a response containing "error" or equal to "0" counts as failure.
			// Anything else, for example "1", counts as success: the button text switches to
			// R.string.guanzhu and followed_status becomes "0", so the next click runs FollowTask.
			if (checkresult(context, result)) {
				return;
			}

			else if (result.contains("error") || "0".equals(result)) {
				DialogUtil.showMessage(UserTrendsActivity.this,
						ResourceUtil.getString(context,R.string.quxiaoguanzhushibaishaohouzhongshi));
			} else {
				DialogUtil.showMessage(UserTrendsActivity.this,
						ResourceUtil.getString(context,R.string.quxiaoguanzhuchenggong));
				rightButton.setText(ResourceUtil.getString(context,R.string.guanzhu));
				user.followed_status = "0";
			}
		}
	}

	/**
	 * Mirror of UnfollowTask against /user/add_followed; on success followed_status becomes "1",
	 * so the next click on the right button runs UnfollowTask.
	 */
	class FollowTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... args) {
			return requestFollow((String[]) args);
		}

		@Override
		protected void onPostExecute(Object result) {
			onFollowResult((String) result);
		}

		protected String requestFollow(String... args) {

			Map<String, String> prms = new HashMap<String, String>();
			prms.put("u_id", user.id);
			String url = ResourceUtil.buildUrl("/user/add_followed", prms);
			return ApiRequest.request(url);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled())
				return;

			progressDialog = DialogUtil.createProgressDialog(UserTrendsActivity.this,
					ResourceUtil.getString(context,R.string.zhengzaitijiaoqingshaohou));
			progressDialog.show();
		}

		protected void onFollowResult(String result) {
			super.onPostExecute(result);
			if (checkresult(context, result)) {
				return;
			}

			else if (result.contains("error") || "0".equals(result)) {
				DialogUtil.showMessage(UserTrendsActivity.this,
						ResourceUtil.getString(context,R.string.guanzhushibaishaohouzhongshi));
			} else {
				DialogUtil.showMessage(UserTrendsActivity.this, ResourceUtil.getString(context,R.string.guanzhuchenggong));
				rightButton.setText(ResourceUtil.getString(context,R.string.quxiaoguanzhu));
				user.followed_status = "1";
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;
		case R.id.rightButton:
			// Any followed_status other than "0", including "1", takes the unfollow path.
			if (user.followed_status.equals("0")) {
				new FollowTask().execute(new String[0]);
			} else {
				new UnfollowTask().execute(new String[0]);
			}
			break;
		case R.id.usertrend_head_name_layout:
			UserProfileNavigator.showUserInfo(this, user);
			break;
		case R.id.usertrend_mdmsg_btn:
			// Tapping chat on one's own profile does nothing.
			if (!AccountManager.getInstance().getCurrentUserId().equals(user.id)) {
				if ("1".equals(user.getEgroup())) {// 外部联系人
					DialogUtil.showMessage(this, ResourceUtil.getString(context,R.string.zanshibuzhichiyuwailianqunzuchengyuanfaqiliaotian));
				} else {
					// WebChatActivity receives a reduced Common_User with only avatar, id and
					// name, plus type "1".
					Common_User user1 = new Common_User();
					user1.setAvstar(user.getAvatar100());
					user1.setId(user.id);
					user1.setName(user.name);
					Intent intent = new Intent(this, WebChatActivity.class);
					intent.putExtra("user", user1);
					intent.putExtra("type", "1");
					startActivity(intent);
				}
			}
			break;
		
		case R.id.usertrend_msg_btn:
			// A null or empty number, or one masked with "*", stops here with a toast before the
			// SMS is composed; sendSms gets an empty body.
			if (user.mobile_phone == null || user.mobile_phone.length() == 0) {
				Toast.makeText(this, ResourceUtil.getString(context,R.string.benyonghumeiyoushezhishoujihaoma),
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (user.mobile_phone.contains("*")) {
				Toast.makeText(this,
						ResourceUtil.getString(context,R.string.duifangbashoujihaomashezhiweifeigongkai),
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (user.mobile_phone!= null && user.mobile_phone.length() > 0) {
				ResourceUtil.sendSms(this, user.mobile_phone, "");
			}else{
				DialogUtil.showMessage(this, ResourceUtil.getString(context,R.string.meiyoutianxieshoujihaoma));
			}
			break;
		}

	}

	private void findViews() {
		home_titlebar = (RelativeLayout) findViewById(R.id.home_titlebar);
		leftButton = (ImageView) findViewById(R.id.leftButton);
		rightButton = (TextView) findViewById(R.id.rightButton);
		middleTitle = (TextView) findViewById(R.id.middleTitle);
		middleTitle.setText(ResourceUtil.getString(context,R.string.yonghuzhuye));

		usertrend_head_name_layout = (RelativeLayout) findViewById(R.id.usertrend_head_name_layout);
		myselfheadImageView = (ImageView) findViewById(R.id.myselfheadImageView);
		myselfnameTextView = (TextView) findViewById(R.id.myselfnameTextView);
		myselflevelTextView = (TextView) findViewById(R.id.myselflevelTextView);
		myselfscoreTextView = (TextView) findViewById(R.id.myselfscoreTextView);

		usertrend_bottom_rl = (RelativeLayout) findViewById(R.id.usertrend_bottom_rl);
		usertrend_bottom_ll = (LinearLayout) findViewById(R.id.usertrend_bottom_ll);
		usertrend_mdmsg_btn = (RelativeLayout) findViewById(R.id.usertrend_mdmsg_btn);
		usertrend_msg_btn = (RelativeLayout) findViewById(R.id.usertrend_msg_btn);
		usertrend_phone_btn = (RelativeLayout) findViewById(R.id.usertrend_phone_btn);
		usertrend_detail_btn = (RelativeLayout) findViewById(R.id.usertrend_detail_btn);
		usertrend_list_rl = (RelativeLayout) findViewById(R.id.usertrend_list_rl);
		usertrend_list_fl = (FrameLayout) findViewById(R.id.usertrend_list_fl);

		rightArrow = (ImageView) findViewById(R.id.rightArrow);
		rightArrow.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		tv_dept = (TextView) findViewById(R.id.usertrend_tv_dept);
		tv_job= (TextView) findViewById(R.id.usertrend_tv_job);

		tv_dept.setVisibility(View.VISIBLE);
		tv_job.setVisibility(View.VISIBLE);

		// department label takes at most half the screen width
		int windth =AccountManager.with((Context)context).getScreenWidth();
		// Integer division: a 1080-pixel screen gives a 540-pixel cap, and an odd 721 gives 360.
		windth=windth/2;
		tv_dept.setMaxWidth(windth);

		home_progress = findViewById(R.id.home_progress);

		// Holds the phone button until resetUI runs. A view keeps only its last click listener, so
		// resetUI's PhoneButtonClickListener replaces this one.
		usertrend_phone_btn
				.setOnClickListener(new PhoneButtonInitListener(this));
		usertrend_msg_btn.setOnClickListener(this);

	}

}
