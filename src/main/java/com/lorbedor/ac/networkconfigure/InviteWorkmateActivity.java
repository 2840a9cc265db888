/*
 * Last wizard step: shows how many people were invited by email and from contacts, opens the
 * invite screens, and on finish runs the server setup as a chain of background tasks.
 * SetCompanyNameTask sends the project name, and on success AddDepartmentsTask sends the
 * comma-joined department names. One CreateGroupTask per name in groupNames then runs after the
 * previous one succeeds, and complete saves the name locally, broadcasts it and closes the wizard.
 * A failing step calls fail, which hides the progress dialog but keeps addedDeptNames and
 * createdGroups, so pressing finish again skips the steps already done.
 */
package com.lorbedor.ac.networkconfigure;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.home.MainActivity;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Common_UserDetail;
import com.lorbedor.model.json.GroupCreate;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InviteWorkmateActivity extends BaseActivity {
	
	/**
	 * Registered in onCreate so the first screen's skip path can finish this one.
	 */
	public static InviteWorkmateActivity instance = null;
	String pName;
	String deptNames;
	ArrayList<String> groupNames;
	/**
	 * Department string last accepted by the server; when it equals deptNames on a later finish,
	 * the department step is skipped.
	 */
	private String addedDeptNames = null;
	/**
	 * Names of the groups created so far; createNextGroup only starts names that are not in this
	 * list.
	 */
	private ArrayList<String> createdGroups = new ArrayList<String>();
	private int inviteFromEmailCount = 0;
	private int inviteFromContactsCount = 0;
	
	TextView emailInvite_tv;
	TextView phoneInvite_tv;
	protected ProgressDialog pd;
	
	/**
	 * The counters only grow; the labels show them each time resetUI runs in onResume.
	 */
	public void addEmailInviteCount(int addCount){
		this.inviteFromEmailCount = inviteFromEmailCount + addCount;
	}
	
	public void addContactsInviteCount(int addCount){
		this.inviteFromContactsCount = inviteFromContactsCount + addCount;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_workmate);

		getExtras();
		findViews();
		
		instance = this;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		resetUI();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		
		getExtras();
	}
	
	public void getExtras() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			pName = bundle.getString("pName");
			deptNames = bundle.getString("deptNames");
			// Keeps the earlier list when the new extras carry no "groupNames", while pName and
			// deptNames are overwritten even with null.
			groupNames = bundle.getStringArrayList("groupNames") == null? groupNames:bundle.getStringArrayList("groupNames") ;
		}
	}
	
	private void findViews(){
		findViewById(R.id.inviteWorkmate_back_btn).setOnClickListener(this);
		findViewById(R.id.inviteWorkmate_finish_btn).setOnClickListener(this);
		findViewById(R.id.inviteWorkmate_emailInvite_rl).setOnClickListener(this);
		findViewById(R.id.inviteWorkmate_phoneInvite_rl).setOnClickListener(this);
		
		emailInvite_tv = (TextView) findViewById(R.id.inviteWorkmate_emailInvite_tv);
		phoneInvite_tv = (TextView) findViewById(R.id.inviteWorkmate_phoneInvite_tv);
		
		// Both labels start at zero, and resetUI later refreshes them from the counters.
		emailInvite_tv.setText(String.format( ResourceUtil.getString(context, R.string.has_invited_x_people), 0));
		phoneInvite_tv.setText(String.format( ResourceUtil.getString(context, R.string.has_invited_x_people), 0));
	}
	
	private void resetUI(){
		emailInvite_tv.setText(String.format( ResourceUtil.getString(context, R.string.has_invited_x_people), inviteFromEmailCount));
		phoneInvite_tv.setText(String.format( ResourceUtil.getString(context, R.string.has_invited_x_people), inviteFromContactsCount));
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.inviteWorkmate_back_btn:{
			back();
			break;
		}
		case R.id.inviteWorkmate_finish_btn:{
			// The dialog stays up through the whole task chain and is dismissed only by fail or
			// complete.
			pd = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.creating_please_wait));
			pd.show();
			new SetCompanyNameTask(context).execute(new String[]{pName});
			break;
		}
		case R.id.inviteWorkmate_emailInvite_rl:{
			Intent intent = new Intent(context,MainActivity.class);
			// MainActivity receives the invite type and this class name as "from", and is started
			// for a result with request code 1.
			intent.putExtra("type", MainActivity.TYPE_EMAIL_INVITE);
			intent.putExtra("from", this.getClass().getName());
			InviteWorkmateActivity.this.context.startActivityForResult(intent, 1);
			break;
		}
		case R.id.inviteWorkmate_phoneInvite_rl:{
			Intent intent = new Intent(context,MainActivity.class);
			intent.putExtra("type", MainActivity.TYPE_SMS_INVITE);
			intent.putExtra("from", this.getClass().getName());
			InviteWorkmateActivity.this.context.startActivityForResult(intent, 1);
			break;
		}
		}
	}
	
	private void back(){
		// Starts DeptGroupConfigureActivity with no extras rather than finishing this screen.
		startActivity(new Intent(context,DeptGroupConfigureActivity.class));
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			back();
		}else if(keyCode == KeyEvent.KEYCODE_HOME){
			// the home key is swallowed
			return returnValue;
		}
		returnValue = super.onKeyDown(keyCode, event);
		return returnValue;
	}
	
	public class  SetCompanyNameTask extends  BaseAsyncTask{
		Context ctx;
		public SetCompanyNameTask(Context ctx){
			this.ctx = ctx;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(isCancelled())return;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return setCompanyName((String[])params);
		}
		
		protected String setCompanyName(String... params){
			Map<String,String> data = new HashMap<String,String>();
			data.put("format", "json");                
			data.put("pName", params[0]);
			String uri = ResourceUtil.buildUrl("/company/setCompanyName", data);
			String setCompanyName_json = ApiRequest.request(uri);
			return setCompanyName_json;
		}
		
		@Override
		protected void onPostExecute(Object results) {
			handleResult((String)results);
		}

		protected void handleResult(String jsonString) {
			super.onPostExecute(jsonString); 
			if (handleError(ctx, jsonString))return;
			// The server reports success with the exact body "1"; any other body, including null,
			// ends the chain in fail.
			if(jsonString != null && jsonString.equals("1")){
				// When the same department string was already accepted on an earlier attempt, the
				// chain goes straight to group creation.
				if(deptNames != null && deptNames.equals(addedDeptNames)){
					createNextGroup();
				}else{
					new  AddDepartmentsTask(ctx).execute(new String[]{deptNames});
				}
			}else{
				fail();
			}
		}
	}
	
	public class  AddDepartmentsTask extends  BaseAsyncTask{
		Context ctx;
		public AddDepartmentsTask(Context ctx){
			this.ctx = ctx;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(isCancelled())return;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return addDepartments((String[])params);
		}
		
		protected String addDepartments(String... params){
			Map<String,String> data = new HashMap<String,String>();
			data.put("format", "json");
			data.put("departs",params[0]);
			String uri = ResourceUtil.buildUrl("/company/addProjectDepartment", data);
			String addDepartments_json = ApiRequest.request(uri);
			return addDepartments_json;
		}
		
		@Override
		protected void onPostExecute(Object results) {
			handleResult((String)results);
		}

		protected void handleResult(String jsonString) {
			super.onPostExecute(jsonString); 
			if (handleError(ctx, jsonString))return;
			if(jsonString != null && jsonString.equals("1")){
				// Recorded only after success, so a retry with unchanged departments skips this
				// request.
				addedDeptNames = deptNames;
				if(groupNames!=null && groupNames.size() > 0){
					// groups are created one after another; the setup completes after the last one
					createNextGroup();
				}else{
					InviteWorkmateActivity.this.complete();
				}
			}else{
				fail();
			}
		}
	}
	
	/**
	 * Creates one group; createNextGroup builds one task per pending name and passes isLast as
	 * whether that name is the final entry of the list.
	 */
	public class  CreateGroupTask extends  BaseAsyncTask{
		Context ctx;
		boolean isLast = false;
		String groupName;
		public CreateGroupTask(Context ctx,boolean isLast){
			this.ctx = ctx;
			this.isLast = isLast;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(isCancelled())return;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return createGroup((String[])params);
		}
		
		protected Boolean createGroup(String... params){
			Map<String,String> data = new HashMap<String,String>();
			// Saved here so that handleResult can record the name in createdGroups after the
			// background step.
			groupName = params[0];
			data.put("g_name", params[0]);
			data.put("is_public","0");
			data.put("is_hidden","0");
			String uri = ResourceUtil.buildPostUrl("/group/create", data);
			AllResult result = ApiRequest.requestResult(uri, GroupCreate.class);
			// Success means the response parsed to a result whose object is set.
			if(result == null || result.object == null)
				return false;
			else
				return true;
		}
		
		@Override
		protected void onPostExecute(Object results) {
			handleResult((Boolean)results);
		}

		protected void handleResult(Boolean result) {
			super.onPostExecute(result); 
			if (handleError(ctx, result))return;
			if(result){
				// Recording the name before calling createNextGroup moves its scan on to the next
				// pending name.
				createdGroups.add(groupName);
				createNextGroup();
			}else{
				fail();
			}
		}
	}
	
	/**
	 * Starts a task for the first name in groupNames that is not yet in createdGroups and returns;
	 * when none remain, or the list is null, it completes. Example: groupNames [A,B,C] with
	 * createdGroups [A] starts B with isLast false. A name listed twice is created once, since its
	 * second copy is already in createdGroups.
	 */
	private void createNextGroup(){
		if(groupNames != null){
			for(int i = 0; i < groupNames.size(); i++){
				if(!createdGroups.contains(groupNames.get(i))){
					new CreateGroupTask(context, i == groupNames.size() - 1).execute(new String[]{groupNames.get(i)});
					return;
				}
			}
		}
		complete();
	}

	/**
	 * Only dismisses the dialog and shows a toast; the stored progress is left in place so that
	 * finish can resume.
	 */
	private void fail(){
		if(pd != null){
			pd.dismiss();
		}
		DialogUtil.showToast(context, R.string.chuangjianshibaishaohouzhongshi);
	}
	
	private void complete(){
		if(pd != null){
			pd.dismiss();
		}
		// Stores pName as the project name both in AccountManager and in the saved user detail,
		// then broadcasts the update action.
		AccountManager am = AccountManager.getInstance((Context) context);
		am.setProjectName(pName);
		Common_UserDetail userDetail = am.getUserDetail();
		userDetail.setProjectName(pName);
		am.saveUserDetail(userDetail);
		
		Intent intent = new Intent();
		intent.setAction("com.lorbedor.BROADCAT_UPDATE_PROJECNAME");
		sendBroadcast(intent);
		
		
		DialogUtil.showToast(context, R.string.chuangjianchenggong);
		
		// Finishes the earlier wizard screens, then this one, clearing each static reference.
		if(ConfigureNetworkActivity.instance != null){
			ConfigureNetworkActivity.instance.finish();
			ConfigureNetworkActivity.instance = null;
		}
		if(DeptGroupConfigureActivity.instance != null){
			DeptGroupConfigureActivity.instance.finish();
			DeptGroupConfigureActivity.instance = null;
		}
		finish();
		instance = null;
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
	}
}
