/*
 * Shows one user's pending join or deregistration request and lets the operator approve, reject or
 * reopen it. The user comes from the launching Intent as a serialized User under "user", and the
 * mode comes as the int "type". onCreate runs initView, initViewData and setListener in that
 * order: binding needs the looked-up views, and the listeners need both. Approve and reject only
 * open confirmation dialogs, each with a listener object built around this activity. Four inner
 * tasks each send one GET_SSL request carrying user.id, show the shared progress bar, and close
 * the screen when the reply's "count" is "1".
 */
package com.lorbedor.ac.set.networkmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.json.User;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 审批用户详情页
 *
 */
public class UserApproveActivity extends BaseActivity {
	/** 用户信息 */
	protected User user;
	/** 0 : 批准加入 1:批准注销 */
	protected int type;
	
	/**
	 * Detail fields filled by initView; yes, no and re act as the action buttons, and initViewData
	 * sets their visibility from user.status.
	 */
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
	 * Title bar views shared with the common layout; progressBar is handed to each inner task as
	 * its progress view.
	 */
	protected TextView title;
	protected ImageView leftButton;
	protected View progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_approve);
		// initViewData dereferences user and user.status without a check, so a caller must always
		// supply a non-null "user" extra.
		user  = (User)getIntent().getSerializableExtra("user");
		// A missing "type" extra defaults to 1, so the screen then acts as deregistration
		// approval.
		type  = getIntent().getIntExtra("type", 1);
		initView();
        initViewData();
        setListener();
	}
	
	 /**
	  * Must run before initViewData and setListener, because both use the fields assigned here.
	  */
	 protected void initView() {
		name = (TextView) findViewById(R.id.name_tv_userApprove);
		department  = (TextView) findViewById(R.id.department_tv_userApprove);
		job         = (TextView) findViewById(R.id.job_tv_userApprove);
		email       = (TextView) findViewById(R.id.email_tv_userApprove);
		dateApply   = (TextView) findViewById(R.id.dateApply_tv_userApprove);
		status      = (TextView) findViewById(R.id.status_tv_userApprove);
		operater    = (TextView) findViewById(R.id.operater_tv_userApprove);
		yes         = (TextView) findViewById(R.id.yes_tv_userApprove);
		no          = (TextView) findViewById(R.id.no_tv_userApprove);
		re          = (TextView) findViewById(R.id.re_tv_userApprove);
		
		title        = (TextView)findViewById(R.id.titleTV);
		leftButton   = (ImageView) findViewById(R.id.leftButtonIV);
	    progressBar  = findViewById(R.id.home_progress);
	    // The right button of the shared title bar is hidden on this page.
	    findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
	 }
	 
	 protected void initViewData() {
		title.setText(R.string.shenpiyonghuxinxi);
		name.setText(user.name);
		department.setText(user.department);
		job        .setText(user.job);
		email      .setText(user.email);
		// Date and time are joined with two spaces, so approveDate "A" and approveTime "B" display
		// as "A  B".
		dateApply  .setText(user.approveDate+"  "+user.approveTime);
		operater   .setText(user.operateUserName);
		//0:待审批,2:审批失败
		 if(user.status.equals("0")){
			re.setVisibility(View.GONE);
			yes.setVisibility(View.VISIBLE);
			no.setVisibility(View.VISIBLE);
			status.setText(R.string.daishenpi);
			status.setTextColor(context.getResources().getColor(R.color.tab_blue));
		 }else if(user.status.equals("2")){
			re.setVisibility(View.VISIBLE);
			yes.setVisibility(View.GONE);
			no.setVisibility(View.GONE);
			status.setText(R.string.yijujue);
			status.setTextColor(context.getResources().getColor(R.color.bg_btn_red));
		 }
		 
		 // type only selects the approve label, and re gets the same label in both cases; any type
		 // other than 0 or 1 leaves the labels as the layout set them.
		 switch (type) {
		case 0:
			yes.setText(R.string.pizhunjiaru);
			re.setText(R.string.chongxinshenhe);
			break;

		case 1:
			yes.setText(R.string.pizhunzhuxiao);
			re.setText(R.string.chongxinshenhe);
			break;
		}
		
	 }
	 
	 /**
	  * Every click is routed to this activity's onClick, which dispatches on view id.
	  */
	 protected void setListener(){
		leftButton.setOnClickListener(this);
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
		re.setOnClickListener(this);
		
	 }
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.leftButtonIV:
			finish();
			break;
		case R.id.yes_tv_userApprove:
			// Type 0 confirms a join approval; any other type confirms a deregistration approval,
			// each through its own listener built with this activity.
			if(type == 0){
				DialogUtil.showConfirmDialog(context, ResourceUtil.getString(context, R.string.tishi), 
						ResourceUtil.getString(context, R.string.pizhunjiaru), 
						ResourceUtil.getString(context, R.string.queren), new ApproveJoinListener(this), 
						ResourceUtil.getString(context, R.string.quxiao));
				}else{
					DialogUtil.showConfirmDialog(context, ResourceUtil.getString(context, R.string.tishi), 
							ResourceUtil.getString(context, R.string.pizhunzhuxiao), 
							ResourceUtil.getString(context, R.string.queren), new ApproveCancelListener(this), 
							ResourceUtil.getString(context, R.string.quxiao));
			}
			break;
		case R.id.no_tv_userApprove:
			// Rejection follows the same split: type 0 uses the join-rejection text and listener,
			// any other type uses RevokeConfirmListener with its own text.
			if(type == 0){
				DialogUtil.showConfirmDialog(context, ResourceUtil.getString(context, R.string.tishi), 
						ResourceUtil.getString(context, R.string.jujuegaiyonghudejiarushenqing), 
						ResourceUtil.getString(context, R.string.queren), new RejectJoinListener(this), 
						ResourceUtil.getString(context, R.string.quxiao));
			}else{
				DialogUtil.showConfirmDialog(context, ResourceUtil.getString(context, R.string.tishi),
						ResourceUtil.getString(context, R.string.duishenqingzhuxiaodeyonghuhuifuquanxian),
						ResourceUtil.getString(context, R.string.queren), new RevokeConfirmListener(this),
						ResourceUtil.getString(context, R.string.quxiao));
			 }
			break;
		case R.id.re_tv_userApprove:
			// Reopening changes only the local copy and sends nothing to the server; with status
			// "0", initViewData shows yes and no again and hides re.
			user.status = "0";
			initViewData();
			break;
		default:
			break;
		}
	}
	
	
	/**
     * 批准加入
     */
    class AgreeJoinTask extends BaseAsyncTask {
    	/**
    	 * Each inner task follows the same pattern: show the progress bar, send one request in the
    	 * background, then toast the outcome and finish on success.
    	 */
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		if (!isCancelled()) {
    			// Points the base task's progressView at this screen's bar before making it
    			// visible.
    			progressView = progressBar;
    			// progressView.VISIBLE is the static View.VISIBLE constant reached through an
    			// instance.
    			progressBar.setVisibility(progressView.VISIBLE);
    		}
    	}
    	
    	protected Map<String, String> agreeJoin(String... keys) {
    		Map<String, String> params = new HashMap<String, String>();
    		// The join endpoints take the id under "u_ids", even though a single id is sent.
    		params.put("u_ids", user.id);
    		String url = ResourceUtil.buildUrlWithParams("/mdprivate/user/agreeUsersJoin", params);
    		// The request goes out as GET_SSL with a null second argument and the base task's
    		// requestHolder.
    		return ApiDataUtil.requestMap(new ApiDataUtilParams(url, null, "GET_SSL", requestHolder));
    	}
    	
    	@Override
    	protected Object doInBackground(Object... params) {
    		return agreeJoin();
    	}
    	
    	/**
    	 * Called from onPostExecute with the map that doInBackground returned.
    	 */
    	protected void onAgreeResult(Map<String, String> data) {
    		super.onPostExecute(data);
    		// When handleError returns true, nothing more happens. Otherwise success needs "count"
    		// to equal "1" exactly: "1" toasts success and finishes, while "0", a missing key or a
    		// null map shows save_failed.
    		if (!handleError(context, data)) {
    			if(data!=null && data.containsKey("count")&& "1".equals(data.get("count"))){
    				DialogUtil.showToast(context, R.string.save_success);
    				finish();
    			}
    			else{
    				DialogUtil.showToast(context, R.string.save_failed);
    			}
    		}
    	}
    	
    	@Override
		protected void onPostExecute(Object data) {
			// Unchecked cast of the doInBackground result, which agreeJoin always returns as a
			// Map.
			onAgreeResult((Map<String, String>) data);
		}
    }
    
    /**
     * 不批准加入
     */
    class UnagreeJoinTask extends BaseAsyncTask {
    	/**
    	 * Same flow as AgreeJoinTask, but for the reject-join endpoint.
    	 */
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		if (!isCancelled()) {
    			progressView = progressBar;
    			progressBar.setVisibility(progressView.VISIBLE);
    		}
    	}
    	
    	protected Map<String, String> unagreeJoin(String... keys) {
    		Map<String, String> params = new HashMap<String, String>();
    		// Also uses the plural "u_ids" key with one id.
    		params.put("u_ids", user.id);
    		String url = ResourceUtil.buildUrlWithParams("/mdprivate/user/unagreeUsersJoin", params);
    		return ApiDataUtil.requestMap(new ApiDataUtilParams(url, null, "GET_SSL", requestHolder));
    	}
    	
    	@Override
    	protected Object doInBackground(Object... params) {
    		return unagreeJoin();
    	}
    	
    	protected void onUnagreeResult(Map<String, String> data) {
    		super.onPostExecute(data);
    		if (!handleError(context, data)) {
    			if(data!=null && data.containsKey("count")&& "1".equals(data.get("count"))){
    				DialogUtil.showToast(context, R.string.save_success);
    				finish();
    			}
    			else{
    				DialogUtil.showToast(context, R.string.save_failed);
    			}
    		}
    	}
    	
    	@Override
		protected void onPostExecute(Object data) {
			// Unchecked cast of the map returned by unagreeJoin.
			onUnagreeResult((Map<String, String>) data);
		}
    	
    }
    
    /**
     * 移除用户
     */
    class RemoveUserTask extends BaseAsyncTask {
    	/**
    	 * Same flow as the join tasks, but for the remove-user endpoint.
    	 */
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		if (!isCancelled()) {
    			progressView = progressBar;
    			progressBar.setVisibility(progressView.VISIBLE);
    		}
    	}
    	
    	protected Map<String, String> removeUser(String... keys) {
    		Map<String, String> params = new HashMap<String, String>();
    		// The remove and recover endpoints take the id under singular "u_id", unlike the join
    		// endpoints.
    		params.put("u_id", user.id);
    		String url = ResourceUtil.buildUrlWithParams("/mdprivate/user/removeUsers", params);
    		return ApiDataUtil.requestMap(new ApiDataUtilParams(url, null, "GET_SSL", requestHolder));
    	}
    	
    	@Override
    	protected Object doInBackground(Object... params) {
    		return removeUser();
    	}
    	
    	protected void onRemoveResult(Map<String, String> data) {
    		super.onPostExecute(data);
    		// The success rule is the same as in the join tasks: only a "count" of "1" closes the
    		// screen.
    		if (!handleError(context, data)) {
    			if(data!=null && data.containsKey("count")&& "1".equals(data.get("count"))){
    				DialogUtil.showToast(context, R.string.save_success);
    				finish();
    			}
    			else{
    				DialogUtil.showToast(context, R.string.save_failed);
    			}
   		    }
    	}
    	
    	@Override
		 protected void onPostExecute(Object data) {
		    onRemoveResult((Map<String, String>) data);
		 }
    }
    
    /**
     * 恢复用户
     */
    class RecoverUserTask extends BaseAsyncTask {
    	/**
    	 * Same flow again, but for the recover-user endpoint.
    	 */
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		if (!isCancelled()) {
    			progressView = progressBar;
    			progressBar.setVisibility(progressView.VISIBLE);
    		}
    	}
    	
    	protected Map<String, String> recoverUser(String... keys) {
    		Map<String, String> params = new HashMap<String, String>();
    		// Singular "u_id" key, as in RemoveUserTask.
    		params.put("u_id", user.id);
    		String url = ResourceUtil.buildUrlWithParams("/mdprivate/user/recoveryUser", params);
    		return ApiDataUtil.requestMap(new ApiDataUtilParams(url, null, "GET_SSL", requestHolder));
    	}
    	
    	@Override
    	protected Object doInBackground(Object... params) {
    		return recoverUser();
    	}
    	
    	protected void onRecoverResult(Map<String, String> data) {
    		super.onPostExecute(data);
    		if (!handleError(context, data)) {
    			if(data!=null && data.containsKey("count")&& "1".equals(data.get("count"))){
    				DialogUtil.showToast(context, R.string.save_success);
    				finish();
    			}
    			else{
    				DialogUtil.showToast(context, R.string.save_failed);
    			}
    		}
    	}
    	
    	@Override
		 protected void onPostExecute(Object data) {
		    // Unchecked cast of the map returned by recoverUser.
		    onRecoverResult((Map<String, String>) data);
		 }
    }
    
}
