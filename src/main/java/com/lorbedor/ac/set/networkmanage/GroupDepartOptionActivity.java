/*
 * A settings screen with one switch. The "type" extra selects the department or work-site texts,
 * and the "set" extra gives the switch's starting state. Changes to the switch go to
 * WorkSiteSwitchListener. The two inner tasks send the work-site or department setting to the
 * server; each disables the switch while it runs and reports the outcome with a toast. The back
 * button returns setSwitch under "set", the same key DepartManageActivity reads for
 * REQUEST_DEPARTMENT.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class GroupDepartOptionActivity extends BaseActivity {
	
	/**
	 * initViewData has no case for TYPE_GROUP, so that type keeps the layout's default texts.
	 */
	public static final int TYPE_GROUP = 1;//显示群组
	public static final int TYPE_DEPART = 2;//显示部门
	public static final int TYPE_WORKSITE = 3;//显示工作地点
	
	protected TextView title,switch_tv,detail;
	private View progressBar;
	protected int type;
	private CheckBox switchButton;
	/**
	 * setSwitch starts at "0" and is replaced by the "set" extra when one is passed; it goes back
	 * to the caller unchanged unless something else updates it.
	 */
	protected String setSwitch = "0";
	private boolean isFail = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_depart_option);
		// A missing "type" extra becomes 0, which matches no case in initViewData.
		type = getIntent().getIntExtra("type", 0);
		String set = getIntent().getStringExtra("set");
		if(set != null){
			setSwitch = set;
		}
		initView();
		initViewData();
		setListener();
	}
	
	protected void initView(){
		title = (TextView) findViewById(R.id.titleTV);
		switch_tv = (TextView) findViewById(R.id.switch_tv_groupDepartOption);
		detail = (TextView) findViewById(R.id.detail_tv_groupDepartOption);
		progressBar = findViewById(R.id.home_progress);
		switchButton = (CheckBox) findViewById(R.id.switch_btn_groupDepartOption);
		// Only the exact string "1" checks the switch; any other value, such as "0", leaves it
		// unchecked.
		if(setSwitch.equals("1")){
			switchButton.setChecked(true);
		}else{
			switchButton.setChecked(false);
		}
		findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
	}
	
	/**
	 * 初始化软件信息，以及从其他界面传递进来的数据
	 */
	protected void initViewData(){
		switch(type){
		case TYPE_DEPART:
			title.setText(R.string.bumenshezhi);
			switch_tv.setText(R.string.kaiqixinyonghubumenxuanzexianzhi);
			detail.setText(R.string.cigongnengkaiqihouxinyonghujiaruwangluoshi_detail);
			break;
		case TYPE_WORKSITE:
			title.setText(R.string.gongzuodidianshezhi);
			switch_tv.setText(R.string.kaiqixinyonghugongzuodidianxuanzexianzhi);
			detail.setText(R.string.kaiqihouyonghushezhizuoyedian_detail);
			break;
		}
		
	}
	
	/**
	 * 按钮的监听器
	 */
	protected void setListener(){
		
		findViewById(R.id.leftButtonIV).setOnClickListener(this);
		switchButton.setOnCheckedChangeListener(new WorkSiteSwitchListener(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.leftButtonIV:
			// The result is RESULT_OK even when nothing changed, so the caller always receives the
			// current "set" value.
			Intent intent = new Intent();
			intent.putExtra("set", setSwitch);
			setResult(RESULT_OK, intent);
			finish();
			break;

		}
	}
	
	class SaveWorkSiteSettingTask extends BaseAsyncTask{

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Object doInBackground(Object... params) {
			return saveWorkSiteSetting((String[]) params);
		}

		@Override
		protected void onPostExecute(Object o) {
			showResult((Map<String, String>)o);
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!isCancelled()){
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
				// The switch is locked while the request runs, and showResult unlocks it, so the
				// user cannot toggle again before the answer arrives.
				switchButton.setEnabled(false);
			}
		}
		
		/**
		 *修改工作地点设置
		 * @param workSitesSetting
		 */
		protected Map<String,String> saveWorkSiteSetting(String ...workSitesSetting){
			Map<String,String> params = new HashMap<String,String>();
			// The task has to be executed with at least one string. An empty first value sends the
			// request without "value".
			if(!TextUtils.isEmpty(workSitesSetting[0])){
				params.put("value", workSitesSetting[0]);
			}
			String url = ResourceUtil.buildUrl("/mdprivate/group/updateWorkSiteSetting",params);
			// The same params go into the URL and are also given as the POST params.
			ApiDataUtilParams p = new ApiDataUtilParams(url, params, "POST_SSL",requestTag);
			return ApiDataUtil.request(p);
		}
		
		/**
		 * 显示结果以及相关处理
		 * @param result
		 */
		protected void showResult(Map<String,String> result){
			super.onPostExecute(result);
			switchButton.setEnabled(true);
			if(!handleError(GroupDepartOptionActivity.this.context, result)){
				// Success only when "count" equals "1". Errors caught by handleError flip the
				// switch back too.
				if(result!=null && result.containsKey("count") && "1".equals(result.get("count"))){
					DialogUtil.showToast(GroupDepartOptionActivity.this.context, R.string.save_success);
				}else{
					DialogUtil.showToast(GroupDepartOptionActivity.this.context, R.string.save_failed);
					// A reply without "count" equal to "1" flips the switch back, undoing the
					// user's change in the UI.
					switchButton.setChecked(switchButton.isChecked()?false:true);
				}
			}else{
				switchButton.setChecked(switchButton.isChecked()?false:true);
			}
		
		}
	}
	
	class SaveDepartmentSettingTask extends BaseAsyncTask{

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Object doInBackground(Object... params) {
			return saveDepartmentSetting((String[]) params);
		}

		@Override
		protected void onPostExecute(Object o) {
			showResult((Map<String, String>)o);
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!isCancelled()){
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
				switchButton.setEnabled(false);
			}
		}
		
		/**
		 * 修改部门设置
		 * @param isSetting
		 */
		protected Map<String,String> saveDepartmentSetting(String  ...isSetting){
			Map<String, String> params = new HashMap<String, String>();
			if(!TextUtils.isEmpty(isSetting[0])){
				params.put("isSetting", isSetting[0]);
			}
			String url = ResourceUtil.buildUrl("/mdprivate/group/departmentSetting", params);
			ApiDataUtilParams p = new ApiDataUtilParams(url,params,"POST_SSL",requestTag);
			return ApiDataUtil.request(p);
		}
		
		/**
		 * 显示结果以及处理
		 * @param result
		 */
		protected void showResult(Map<String,String>result){
			// Unlike the work-site task, a failure here only shows a toast and leaves the switch
			// where the user put it.
			super.onPostExecute(result);
			switchButton.setEnabled(true);
			if(!handleError(GroupDepartOptionActivity.this.context, result)){
				if(result!=null && result.containsKey("count") && "1".equals(result.get("count"))){
					DialogUtil.showToast(GroupDepartOptionActivity.this.context, R.string.save_success);
				}else{
					DialogUtil.showToast(GroupDepartOptionActivity.this.context, R.string.save_failed);
				}
			}
		
		}

	}

}
