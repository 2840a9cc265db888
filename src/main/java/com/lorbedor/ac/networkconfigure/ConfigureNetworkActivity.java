/*
 * Shows the first step of a network setup wizard: an editable project name prefilled from
 * AccountManager, a next button and a skip link. Next sends a non-empty name to
 * DeptGroupConfigureActivity as the "pName" extra. Skip instead sends the stored project name and
 * three default department names to the server in a background CompanySetupTask. It then closes
 * this screen and any later wizard screens still registered in their static instance fields. The
 * static instance field here lets the last wizard screen finish this one when setup completes.
 */
package com.lorbedor.ac.networkconfigure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.json.GroupCreate;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class ConfigureNetworkActivity extends BaseActivity {
	
	/**
	 * Set in onCreate and cleared by skip or by the invite screen's completion, so other
	 * activities can finish this screen; null when no instance is registered.
	 */
	public static ConfigureNetworkActivity instance = null;
	InputMethodManager imm;
	EditText pName_et;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_configure_network);
		imm =  (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
		
		findViews();
		
		instance = this;
	}
	
	private void findViews(){
		findViewById(R.id.configureNetwork_nextStep_btn).setOnClickListener(this);
		findViewById(R.id.configureNetwork_container_rl).setOnClickListener(this);
		findViewById(R.id.configureNetwork_skip_tv).setOnClickListener(this);
		
		pName_et = (EditText) findViewById(R.id.configureNetwork_pName_et);
		AccountManager am = AccountManager.getInstance((Context) context);
		pName_et.setText(am.getProjectName());
		
		pName_et.setOnClickListener(new ProjectNameClickListener(this));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// Every click first hides the soft keyboard and the name field's cursor, so tapping the
		// background container, which is registered for clicks, ends editing.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		pName_et.setCursorVisible(false);
		switch (view.getId()) {
		case R.id.configureNetwork_skip_tv:{
			String defaultDept = ResourceUtil.getString(context, R.string.marketing_department);
			String defaultDept2 = ResourceUtil.getString(context, R.string.human_resources);
			String defaultDept3 = ResourceUtil.getString(context, R.string.sales_department);
			// The departments travel as one comma-joined string, so three names become "A,B,C";
			// setupCompany splits it back for group creation and also sends it whole to the
			// department endpoint. The name comes from AccountManager, not from the text field, so
			// edits in the field do not reach this request.
			new CompanySetupTask(context).execute(new String[]{AccountManager.getInstance((Context) context).getProjectName(), defaultDept+","+defaultDept2+","+defaultDept3});
			// skip does not wait for the task, so the screens close while the requests are still
			// running in the background.
			skip();
			break;
		}
		case R.id.configureNetwork_nextStep_btn:{
			String pName = pName_et.getText().toString();
			// An empty field keeps the user on this screen, with a toast and focus moved to the
			// field.
			if(pName != null && pName.length() != 0){
				Intent intent = new Intent(context,DeptGroupConfigureActivity.class);
				intent.putExtra("pName", pName);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
			}else{
				DialogUtil.showToast(context, R.string.please_enter_the_name_of_the_network);
				pName_et.requestFocus();
			}
			break;
		}
		}
	}
	
	/**
	 * Runs the skip path's three server steps in order on a background thread: set the company
	 * name, create one non-public, non-hidden group per department, then register the department
	 * list. Params are the project name followed by the comma-joined department names.
	 */
	public class  CompanySetupTask extends  BaseAsyncTask{
		Context ctx;
		public CompanySetupTask(Context ctx){
			this.ctx = ctx;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(isCancelled())return;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return setupCompany((String[])params);
		}
		
		protected String setupCompany(String... params){
			Map<String,String> data = new HashMap<String,String>();
			data.put("format", "json");                
			data.put("pName", params[0]);
			String uri = ResourceUtil.buildUrl("/company/setCompanyName", data);
			ApiRequest.request(uri);
			
			// one group per comma-separated department name
			String[] groupNames = params[1].split(",");
			for(int i = 0; i < groupNames.length; i++){
				Map<String,String> data2 = new HashMap<String,String>();
				data2.put("g_name", groupNames[i]);
				data2.put("is_public","0");
				data2.put("is_hidden","0");
				uri = ResourceUtil.buildPostUrl("/group/create", data2);
				ApiRequest.requestResult(uri, GroupCreate.class);
			}
			
			Map<String,String> data3 = new HashMap<String,String>();
			data3.put("format", "json");
			data3.put("departs",params[1]);
			uri = ResourceUtil.buildUrl("/company/addProjectDepartment", data3);
			// Only the department response is returned, and it is what handleResult receives.
			String addDepartments_json = ApiRequest.request(uri);
			return addDepartments_json;
		}
		
		@Override
		protected void onPostExecute(Object results) {
			handleResult((String)results);
		}

		protected void handleResult(String jsonString) {
			super.onPostExecute(jsonString); 
			// Returns early when handleError reports an error for the response; nothing else is
			// done on success.
			if (handleError(ctx, jsonString))return;
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;
		// Back is consumed: it opens a confirmation dialog with ExitConfirmListener instead of
		// leaving, and true is returned; other keys go to the base class.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			ResourceUtil.showConfirmDialog(context, new ExitConfirmListener(this));
		}else{
		   returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}
	
	/**
	 * Finishes the later wizard screens first, then this one, and nulls each static reference so
	 * that no finished activity stays registered.
	 */
	final void skip(){
		if(DeptGroupConfigureActivity.instance != null){
			DeptGroupConfigureActivity.instance.finish();
			DeptGroupConfigureActivity.instance = null;
		}
		if(InviteWorkmateActivity.instance != null){
			InviteWorkmateActivity.instance.finish();
			InviteWorkmateActivity.instance = null;
		}
		finish();
		instance = null;
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
	}
}
