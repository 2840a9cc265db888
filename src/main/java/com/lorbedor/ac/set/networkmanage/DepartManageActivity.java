/*
 * Hosts a department list and a member list as two fragments in one container and switches between
 * them by hiding one and showing the other. The shared type field records which list is visible,
 * so the title, the bottom menu options and the back behaviour all follow it. A "status" extra of
 * STATUS_FILTER turns the screen into a department picker: the add button is hidden and the mode
 * is passed to the department fragment. Search keywords, results from child screens and a finished
 * delete all lead back to reloading the department fragment.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.BottomMenu;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 部门管理
 */
public class DepartManageActivity extends BaseActivity{

	protected static final int TYPE_DEPARTMENT = 0;
	protected static final int TYPE_MEMBER = 1;
	protected static final int STATUS_FILTER = 300;
	protected static final int STATUS_NORMAL = 301;
	
	protected static final int REQUEST_DEPARTMENT = 101;
	protected static final int REQUEST_MEMBER = 102;
	protected static final int REQUEST_EDIT = 103;
	protected static final int REQUEST_CREATE = 104;
	
	protected int type = TYPE_DEPARTMENT;
	protected int status = STATUS_NORMAL;
	protected FragmentManager manager;
	
	protected TextView title;
	protected ImageView leftButton;
	protected ImageView rightButton;
	protected EditText searchET;
	protected View searchClose;
	protected View progressBar;
	
	protected DepartmentListFragment departFragment;
	protected MemberFragment memberFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_frg_body);
		// A missing "status" extra falls back to STATUS_NORMAL, which is the plain management
		// screen.
		status = getIntent().getIntExtra("status", STATUS_NORMAL);
		manager = getSupportFragmentManager();
		initView();
		initViewData();
		setListener();
	}
	
	protected void initView(){
		rightButton = (ImageView) findViewById(R.id.rightButtonIV);
		title = (TextView) findViewById(R.id.titleTV);
		leftButton = (ImageView) findViewById(R.id.leftButtonIV);
		progressBar = findViewById(R.id.home_progress);
		searchET = (EditText) findViewById(R.id.global_search_et);
		searchET.clearFocus();
		searchClose = findViewById(R.id.global_search0close_ib);
		FragmentTransaction ft = manager.beginTransaction();
		// Both fragments are added to the same container once and stay attached, so later switches
		// only hide and show them, and their params and loaded data survive each switch.
		departFragment = DepartmentListFragment.newInstanceWithName(DepartmentListFragment.class, null,1);
		memberFragment = MemberFragment.newInstanceWithName(MemberFragment.class, null,1);
		ft.add(R.id.body_activity, memberFragment);
		ft.add(R.id.body_activity, departFragment);
		ft.commit();
		if(status == STATUS_FILTER){
			rightButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 初始化软件信息，以及从其他界面传递进来的数据
	 */
	protected void initViewData(){
		if(status == STATUS_FILTER){
			title.setText(R.string.xuanzebumen);
			// This runs after initView has created departFragment, so the fragment already exists
			// when its mode is set.
			departFragment.status = status;
		}else{
			title.setText(R.string.bumenguanli);
		}
	}
	
	
	
	/**
	 * 按钮的监听器
	 */
	protected void setListener(){
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		searchClose.setOnClickListener(this);
		findViewById(R.id.global_search0ok_btn).setOnClickListener(this);
		searchET.setOnEditorActionListener(new DepartSearchEditorActionListener(this));
		searchET.addTextChangedListener(new DepartSearchTextWatcher(this));
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rightButtonIV:
			showMenu();
			break;
		case R.id.leftButtonIV:
			// Back on the department list closes the screen; back on a member list resets that
			// fragment and returns to the department list.
			if(type == TYPE_DEPARTMENT){
				finish();
			}else{
				type = TYPE_DEPARTMENT;
				memberFragment.reset();
				showFragment(type);
			}
			break;
		// There is no break here on purpose: clearing the text falls through to search(), which
		// then reloads without keywords.
		case R.id.global_search0close_ib:
			searchET.setText("");
		case R.id.global_search0ok_btn:
			search();
			break;
		}
	}
	
	/**
	 * 根据类型显示不同的编辑按钮
	 */
	private void showMenu(){
		List<BottomMenu> list = new ArrayList<BottomMenu>();
		// The department list offers add and settings; a member list offers edit and delete, with
		// delete drawn in red. The same list is handed to the click listener so it can tell which
		// entry was picked.
		switch(type){
		case TYPE_DEPARTMENT:
			list.add(new BottomMenu(R.string.tianjiabumen));
			list.add(new BottomMenu(R.string.shezhibumen));
			break;
		case TYPE_MEMBER:
			list.add(new BottomMenu(R.string.bianjibumen));
			list.add(new BottomMenu(R.string.shanchubumen,R.color.bg_btn_red,false));
			break;
		}
		DialogUtil.showBottomMenu(context, list,true,new BottomMenuItemClickListener(this, list));
	}
	
	
	//搜索
	final void search(){
		// Trimmed text that is blank removes the "keywords" param, so the department list reloads
		// unfiltered; otherwise the keyword stays in the fragment's params for later loads as
		// well.
		String keywords = searchET.getText().toString().trim();
		if(!TextUtils.isEmpty(keywords)){
			departFragment.params.put("keywords", keywords);
			departFragment.loadData();
			
		}else{
			departFragment.params.remove("keywords");
			departFragment.loadData();
		}
		DialogUtil.hideKeyboard(searchET);
	}
	
	/**
	 * 根据类型显示对应的Fragment
	 * @param index
	 */
	protected void showFragment(int index){
		// type is updated before the transaction, so the back button and showMenu already see the
		// new view.
		type = index;
		FragmentTransaction ft  =  manager.beginTransaction();
		switch(index){
		case TYPE_DEPARTMENT:
			// commitAllowingStateLoss lets the switch go through even when it runs after the
			// activity state has been saved, for example from onActivityResult.
			ft.hide(memberFragment).show(departFragment).commitAllowingStateLoss();
			title.setText(R.string.bumenguanli);
			break;
		case TYPE_MEMBER:
			ft.hide(departFragment).show(memberFragment).commitAllowingStateLoss();
			// memberFragment.departmentInfo must be set before TYPE_MEMBER is shown, because its
			// name becomes the title.
			title.setText(memberFragment.departmentInfo.departmentName);
			break;
		}
	}
	
	
	/**
	 * 按返回键的时候触发
	 */
	public void onBackPressed() {
		// The system back key reuses the left button's logic, so it also steps from a member list
		// back to the departments.
		leftButton.performClick();
	};
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// REQUEST_DEPARTMENT stores the returned "set" value in the department fragment's
		// settings. An edit returns to the department list and reloads it, while a create only
		// reloads it. REQUEST_MEMBER has no case here.
		switch (requestCode) {
		case REQUEST_DEPARTMENT:
			if(resultCode == RESULT_OK){
				departFragment.setting.isSetting = data.getStringExtra("set");
			}
			break;
		case REQUEST_EDIT:
			if( resultCode == RESULT_OK ){
				showFragment(TYPE_DEPARTMENT);
				departFragment.loadData();
			}
			break;
		case REQUEST_CREATE:
			if(resultCode == RESULT_OK){
				departFragment.loadData();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * 删除部门的任务
	 */
	class DeleteDepartmentsTask extends BaseAsyncTask{

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Object doInBackground(Object... params) {
			return deleteDepartments((String[]) params);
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
			}
		}
		
		/**
		 * 删除部门
		 * @param departName
		 */
		protected Map<String,String> deleteDepartments(String  ...departName){
			Map<String, String> params = new HashMap<String, String>();
			// The ID of the department currently open in the member fragment is sent only when it
			// is non-empty. The strings passed to the task are not used.
			if(!TextUtils.isEmpty(memberFragment.departmentInfo.departmentID)){
				params.put("departmentsIDs", memberFragment.departmentInfo.departmentID);
			}
			String url = ResourceUtil.buildUrl("/mdprivate/group/delDepartments", params);
			ApiDataUtilParams p = new ApiDataUtilParams(url,null,"GET_SSL",status);
			return ApiDataUtil.request(p);
		}
		
		/**
		 * 显示结果以及处理
		 * @param result
		 */
		protected void showResult(Map<String,String>result){
			// The overridden onPostExecute routes here, so the base class's post-execute handling
			// runs from this point instead.
			super.onPostExecute(result);
			if(!handleError(DepartManageActivity.this.context, result)){
				// A delete counts as successful only when the response has "count" equal to "1".
				// It then leaves the member list and refreshes the departments.
				if(result!=null && result.containsKey("count") && "1".equals(result.get("count"))){
					DialogUtil.showToast(DepartManageActivity.this.context, R.string.save_success);
					showFragment(TYPE_DEPARTMENT);
					departFragment.loadData();
				}else{
					DialogUtil.showToast(DepartManageActivity.this.context, R.string.save_failed);
				}
			}
		}
	}
}
