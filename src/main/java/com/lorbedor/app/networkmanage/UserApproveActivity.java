/*
 * Shows one user's pending or refused application and offers approve, refuse and re-review
 * actions. The user and the approval type (join or logoff) arrive as intent extras. initViewData
 * fills the labels and decides which buttons show, based on the user's status and the type.
 * Approve and refuse each open a confirmation dialog whose listener depends on the type. Four
 * builder methods each wrap the user's id for a separate endpoint, and onRequestSuccess matches
 * the callback tag against whichever of those requests exist. It closes the screen when the server
 * reports count "1" and shows a failure toast otherwise.
 */
package com.lorbedor.app.networkmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.entity.ExamineUser;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class UserApproveActivity extends BaseActivity {
	protected TextView name;
	protected TextView department;
	protected TextView job;
	protected TextView email;
	protected TextView dateApply;
	protected TextView status;
	protected TextView operater;
	protected TextView yes;
	protected TextView no;
	protected TextView re;
	/**
	 * Compared with UserApproveListActivity.JOIN_APPROVE and DEL_APPROVE; it picks the button
	 * labels and which dialog and listener each button uses.
	 */
	protected int type;
	protected ExamineUser user;
	protected View progressBar;

	/**
	 * Each stays null until its builder method runs; onRequestSuccess skips the null ones when
	 * matching tags.
	 */
	NetworkRequest mAgreeUsersJoinEngine;
	NetworkRequest mUnAgreeUsersJoinEngine;
	NetworkRequest mRemoveUsersEngine;
	NetworkRequest mRecoveryUserEngine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_approve);
		// The user extra is required, because initViewData reads its fields straight away.
		user = (ExamineUser) getIntent().getSerializableExtra("user");
		// If the extra is missing, the default is DEL_APPROVE.
		type = getIntent().getIntExtra("type", UserApproveListActivity.DEL_APPROVE);
		initView();
		initViewData();
		setListener();
	}

	public void initData() {

	}

	@Override
	public void initView() {
		initToolBar();
		mToolbar.setTitle(R.string.approve_user_info);
		name = (TextView) findViewById(R.id.name_tv_userApprove);
		department = (TextView) findViewById(R.id.department_tv_userApprove);
		job = (TextView) findViewById(R.id.job_tv_userApprove);
		email = (TextView) findViewById(R.id.email_tv_userApprove);
		dateApply = (TextView) findViewById(R.id.dateApply_tv_userApprove);
		status = (TextView) findViewById(R.id.status_tv_userApprove);
		operater = (TextView) findViewById(R.id.operater_tv_userApprove);
		yes = (TextView) findViewById(R.id.yes_tv_userApprove);
		no = (TextView) findViewById(R.id.no_tv_userApprove);
		re = (TextView) findViewById(R.id.re_tv_userApprove);
		progressBar = findViewById(R.id.home_progress);
	}

	protected void initViewData() {
		name.setText(user.name);
		department.setText(user.department);
		job.setText(user.job);
		email.setText(user.email);
		dateApply.setText(user.approveDate + "  " + user.approveTime);
		operater.setText(user.operateUserName);
		// Status 0 means waiting: approve and refuse show and re-review hides. Status 2 means
		// refused: only re-review shows. Any other status leaves the visibility and status text as
		// the layout or an earlier call left them.
		if (user.status == 0) {
			re.setVisibility(View.GONE);
			yes.setVisibility(View.VISIBLE);
			no.setVisibility(View.VISIBLE);
			status.setText(R.string.wait_approve);
			status.setTextColor(context.getResources().getColor(R.color.tab_blue));
		} else if (user.status == 2) {
			re.setVisibility(View.VISIBLE);
			yes.setVisibility(View.GONE);
			no.setVisibility(View.GONE);
			status.setText(R.string.already_refuse);
			status.setTextColor(context.getResources().getColor(R.color.bg_btn_red));
		}
		// The approve label depends on the type while re-review keeps the same text; a type
		// matching neither constant keeps the layout's labels.
		if (type == UserApproveListActivity.JOIN_APPROVE) {
			yes.setText(R.string.approve_join);
			re.setText(R.string.re_approve);
		} else if (type == UserApproveListActivity.DEL_APPROVE) {
			yes.setText(R.string.approve_logoff);
			re.setText(R.string.re_approve);
		}
	}

	public void setListener() {
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
		re.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_tv_userApprove:
			// Re-review only resets the in-memory status to 0 and redraws, which brings back
			// approve and refuse; nothing is sent to the server here.
			user.status = 0;
			initViewData();
			break;
		case R.id.yes_tv_userApprove:
			// 同意
			if (type == UserApproveListActivity.JOIN_APPROVE) {
				DialogUtil.showSimpleDialog(context, ResUtil.getStringRes(R.string.approve_join), new AgreeJoinClickListener(this));
			} else {
				DialogUtil.showSimpleDialog(context, ResUtil.getStringRes(R.string.approve_logoff), new AgreeLogoffClickListener(this));
			}
			break;
		case R.id.no_tv_userApprove:
			// 拒绝
			if (type == UserApproveListActivity.JOIN_APPROVE) {
				DialogUtil.showSimpleDialog(context, ResUtil.getStringRes(R.string.refuse_this_user_join_apply), new RefuseJoinClickListener(this));
			} else {
				DialogUtil.showSimpleDialog(context, ResUtil.getStringRes(R.string.restore_competence_for_apply_logoff_user), new RestoreLogoffClickListener(this));
			}
			break;
		}
	}

	@Override
	public void onRequestSuccess(String tag, Object result, int networkType) {
		super.onRequestSuccess(tag, result, networkType);
		// All four branches handle their response the same way; only the matched request differs.
		// A null result fails the map check and shows the failure toast.
		if (mAgreeUsersJoinEngine != null && tag.equals(mAgreeUsersJoinEngine.getTag())) {
			Map<String, String> map = (Map<String, String>) result;
			if (map != null && map.containsKey("count") && "1".equals(map.get("count"))) {
				Toastor.showSingletonToast(App.getContext(), R.string.save_success);
				this.finish();
			} else {
				Toastor.showSingletonToast(App.getContext(), R.string.save_failed);
			}
		} else if (mUnAgreeUsersJoinEngine != null && tag.equals(mUnAgreeUsersJoinEngine.getTag())) {
			Map<String, String> map = (Map<String, String>) result;
			if (map != null && map.containsKey("count") && "1".equals(map.get("count"))) {
				Toastor.showSingletonToast(App.getContext(), R.string.save_success);
				this.finish();
			} else {
				Toastor.showSingletonToast(App.getContext(), R.string.save_failed);
			}
		} else if (mRemoveUsersEngine != null && tag.equals(mRemoveUsersEngine.getTag())) {
			Map<String, String> map = (Map<String, String>) result;
			if (map != null && map.containsKey("count") && "1".equals(map.get("count"))) {
				Toastor.showSingletonToast(App.getContext(), R.string.save_success);
				this.finish();
			} else {
				Toastor.showSingletonToast(App.getContext(), R.string.save_failed);
			}
		} else if (mRecoveryUserEngine != null && tag.equals(mRecoveryUserEngine.getTag())) {
			Map<String, String> map = (Map<String, String>) result;
			if (map != null && map.containsKey("count") && "1".equals(map.get("count"))) {
				Toastor.showSingletonToast(App.getContext(), R.string.save_success);
				this.finish();
			} else {
				Toastor.showSingletonToast(App.getContext(), R.string.save_failed);
			}
		}
	}

	@Override
	public boolean isShowLoadingDialog() {
		return true;
	}

	final void setAgreeUsersJoinEngine() {
		Map<String, String> params = new HashMap<String, String>();
		// The two join endpoints take the id under u_ids, while removeUsers and recoveryUser below
		// take it under u_id.
		params.put("u_ids", user.id);
		mAgreeUsersJoinEngine = new NetworkRequest.Builder().url(ApiUrls.getUrl("/mdprivate/user/agreeUsersJoin")).params(params).responseType(Map.class).build();
	}

	final void setUnAgreeUsersJoinEngine() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("u_ids", user.id);
		mUnAgreeUsersJoinEngine = new NetworkRequest.Builder().url(ApiUrls.getUrl("/mdprivate/user/unagreeUsersJoin")).params(params).responseType(Map.class).build();
	}

	final void setRemoveUsersEngine() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("u_id", user.id);
		mRemoveUsersEngine = new NetworkRequest.Builder().url(ApiUrls.getUrl("/mdprivate/user/removeUsers")).responseType(Map.class).params(params).build();
	}

	final void setRecoveryUserEngine() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("u_id", user.id);
		mRecoveryUserEngine = new NetworkRequest.Builder().url(ApiUrls.getUrl("/mdprivate/user/recoveryUser")).responseType(Map.class).params(params).build();
	}
}
