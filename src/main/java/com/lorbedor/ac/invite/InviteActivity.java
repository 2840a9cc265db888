/*
 * Invite menu screen. The email, contacts and weixin rows pass through a permission gate first. If
 * the app's company auth flag is null, empty or "0", LoadCompanyDetailTask fetches the company
 * detail and continues only when it has a baseAuthenticationDomain; otherwise the action starts at
 * once through startInvite. startInvite also needs the current user's egroup to be "0". Email and
 * contacts then open MainActivity with an invite type extra, and weixin shares invite text. The
 * log row and the CGC row open other screens directly.
 */
package com.lorbedor.ac.invite;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.home.MainActivity;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.CompanyDetail;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.util.ShareHelper;

public class InviteActivity extends BaseActivity {

	private TextView set_personal0title_tv;
	private RelativeLayout invite_main0log_rl;
	private ImageView set_personal0back_iv;
	private RelativeLayout invite_main0email_rl;
	private RelativeLayout invite_main0contacts_rl;
	private RelativeLayout invite_main0weixin_rl;
	private RelativeLayout invite_main0cgc_rl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_main);
		findViews();

	}

	private void findViews() {
		set_personal0back_iv = (ImageView) findViewById(R.id.leftButtonIV);
		set_personal0back_iv.setOnClickListener(this);

		set_personal0title_tv = (TextView) findViewById(R.id.titleTV);
		set_personal0title_tv.setText(R.string.yaoqing);
		set_personal0title_tv.setOnClickListener(this);

		View rightButtonIV = findViewById(R.id.rightButtonIV);
		// This screen has no right-hand action, so that button is hidden.
		rightButtonIV.setVisibility(View.GONE);

		invite_main0email_rl = (RelativeLayout) findViewById(R.id.invite_main0email_rl);
		invite_main0email_rl.setOnClickListener(this);
		invite_main0contacts_rl = (RelativeLayout) findViewById(R.id.invite_main0contacts_rl);
		invite_main0contacts_rl.setOnClickListener(this);

		invite_main0log_rl = (RelativeLayout) findViewById(R.id.invite_main0log_rl);
		invite_main0log_rl.setOnClickListener(this);
		
		invite_main0cgc_rl = (RelativeLayout) findViewById(R.id.invite_main0cgc_rl);
		invite_main0cgc_rl.setOnClickListener(this);
		

		invite_main0weixin_rl = (RelativeLayout) findViewById(R.id.invite_main0weixin_rl);
		invite_main0weixin_rl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.invite_main0email_rl:// 邮件
		case R.id.invite_main0contacts_rl:// 手机通讯录
		case R.id.invite_main0weixin_rl:// 微信

			// A null, empty or "0" auth flag means the company has to be checked on the server
			// before inviting.
			if (appli.getCompanyAuthFlag() == null || appli.getCompanyAuthFlag().length() == 0 || "0".equals(appli.getCompanyAuthFlag())) {
				// The clicked view id travels with the task so the same invite action can resume
				// after the check.
				LoadCompanyDetailTask task = new LoadCompanyDetailTask(v.getId());
				task.execute(new String[0]);
			} else {
				startInvite(v.getId());
			}
			break;
		case R.id.invite_main0log_rl:// 发送记录
			Intent intent = new Intent();
			intent.setClass(context, InviteLogActivity.class);
			startActivity(intent);
			break;
		case R.id.invite_main0cgc_rl:// CGC推广
			startActivity(new Intent(context, CGCSpreadActivity.class));
			break;
		case R.id.leftButtonIV:
			finish();
			break;
		}
	}

	/**
	 * Runs the invite for the given row id only when the current user exists and has egroup "0";
	 * otherwise it shows the no-permission message. Ids other than the three invite rows do
	 * nothing.
	 */
	public void startInvite(int id) {
		if (appli.getCurrentUser() != null && "0".equals(appli.getCurrentUser().getEgroup())) {
			Intent intent=null;
			switch (id) {
			case R.id.invite_main0email_rl:// 邮件
				intent = new Intent(context, MainActivity.class);
				intent.putExtra("type", MainActivity.TYPE_EMAIL_INVITE);
				context.startActivity(intent);
				break;
			case R.id.invite_main0contacts_rl:// 手机通讯录
				intent = new Intent(context, MainActivity.class);
				intent.putExtra("type", MainActivity.TYPE_SMS_INVITE);
				context.startActivity(intent);
				break;
			case R.id.invite_main0weixin_rl:// 微信
				if (!DialogUtil.canShare()) {
					break;
				}
				String content = ResourceUtil.getString(appli, R.string.sharesdkinvitecontent);
				// Only when both the project id and the user id are known, every occurrence of the
				// plain site address in the text becomes the accept-invite page with a query. For
				// example, user 12 and project 5 give "?u_id=12&p_id=5&from=android".
				if(!TextUtils.isEmpty(appli.getProjectId())&&!TextUtils.isEmpty(appli.getCurrentUserId())){
					content=content.replace("http://www.site.example", "http://www.site.example/acceptinvite.htm"
									+ "?u_id=" + appli.getCurrentUserId() + "&p_id=" + appli.getProjectId() + "&from=android");
				}
				ShareHelper.share(null, content, null, null, InviteActivity.this);
				break;
			}
		} else {
			DialogUtil.showMessage(context, ResourceUtil.getString(context, R.string.meiyoucaozuoquanxian));
		}
	}

	/**
	 * Checks company authentication on the server, then either continues the clicked invite or
	 * reports why it cannot.
	 */
	class LoadCompanyDetailTask extends BaseAsyncTask {

		private int clickedId;

		public LoadCompanyDetailTask(int viewId) {
			super();
			// The dialog is built in the constructor, so it already exists when onPreExecute shows
			// it.
			progressDialog = DialogUtil.createProgressDialog(InviteActivity.this.context, ResourceUtil
					.getString(InviteActivity.this.context, R.string.zhengzaijiazaiqingshaohou));
			clickedId = viewId;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			return loadCompanyDetail((String[]) arg0);
		}

		protected AllResult loadCompanyDetail(String... params) {
			return ApiDataUtil.loadData(new ApiDataUtilParams(ResourceUtil.buildApiUrl("/company/detail", null),
					null, "GET_SSL", requestHandler, true, CompanyDetail.class));
		}

		@Override
		protected void onPostExecute(Object detailResult) {
			handleCompanyDetailResult((AllResult) detailResult);
		}

		/**
		 * Errors are left to handleError. A null object shows the generic R.string.shibai message.
		 * An empty baseAuthenticationDomain shows the no-permission message, and a non-empty one
		 * continues through startInvite, which still applies its egroup check.
		 */
		protected void handleCompanyDetailResult(AllResult result) {
			super.onPostExecute(result);
			if (handleError(context, result)) {
				return;
			}


			if (result.object != null) {
				CompanyDetail detail = (CompanyDetail) result.object;
				if (TextUtils.isEmpty(detail.baseAuthenticationDomain)) {
					DialogUtil.showMessage(InviteActivity.this.context, ResourceUtil.getString(
							InviteActivity.this.context, R.string.meiyoucaozuoquanxian));
				} else {
					startInvite(clickedId);
				}
			} else {
				DialogUtil.showMessage(InviteActivity.this.context, R.string.shibai);

			}
		}
	}
}
