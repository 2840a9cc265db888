/*
 * Second wizard step: edits a list of department rows, each with a name field, an include-as-group
 * checkbox, a delete button and a clear icon. It starts with three rows named from resources, all
 * checked, and the add button appends more. Next validates the rows, joins every non-empty name
 * into a comma string and collects the checked names into a list. It passes both, with the project
 * name received in "pName", to InviteWorkmateActivity. Back and the back key start
 * ConfigureNetworkActivity again rather than finishing this screen.
 */
package com.lorbedor.ac.networkconfigure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.util.DialogUtil;

import java.util.ArrayList;

public class DeptGroupConfigureActivity extends BaseActivity {
	
	/**
	 * Registered in onCreate so the other wizard screens can finish this one; they also reset it
	 * to null.
	 */
	public static DeptGroupConfigureActivity instance = null;
	String pName;
	LinearLayout dept_include0ll;
	LinearLayout dept_ll;
	EditText currentEditText;
	InputMethodManager imm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dept_group_configure);
		
		imm =  (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
		getExtras();
		findViews();
		
		instance = this;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come before getExtras, which reads getIntent(); a new intent without
		// extras leaves pName as it was.
		setIntent(intent);
		
		getExtras();
	}
	
	public void getExtras() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			pName = bundle.getString("pName");
		}
	}
	
	private void findViews(){
		findViewById(R.id.deptGroupConfigure_addDept_btn).setOnClickListener(this);
		findViewById(R.id.layout_addGroup_cb).setOnClickListener(this);
		findViewById(R.id.deptGroupConfigure_back_btn).setOnClickListener(this);
		findViewById(R.id.deptGroupConfigure_nextStep_btn).setOnClickListener(this);
		findViewById(R.id.deptConfigure_container_ll).setOnClickListener(this);
		
		dept_ll = (LinearLayout) findViewById(R.id.deptGroupConfigure_dept_ll);
		// This fixed first row stays child 0 of dept_ll, and validate relies on that to apply its
		// first-row rule.
		dept_include0ll = (LinearLayout) dept_ll.findViewById(R.id.deptGroupConfigure_dept_include0ll);
		DeptItemHolder holder = new DeptItemHolder(dept_include0ll);
		// The first row comes from the layout and cannot be deleted, so its delete button is
		// hidden.
		holder.deleteBtn.setVisibility(View.GONE);
		holder.deptNameEt.setText(R.string.marketing_department);
		holder.includeCb.setChecked(true);
		// Added rows are appended after the first, so the initial order is marketing, human
		// resources, sales.
		DeptItemHolder holder2 = addDeptItem();
		holder2.deptNameEt.setText(R.string.human_resources);
		holder2.includeCb.setChecked(true);
		DeptItemHolder holder3 = addDeptItem();
		holder3.deptNameEt.setText(R.string.sales_department);
		holder3.includeCb.setChecked(true);
	}
	
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		// currentEditText may still be null here, hence the check before hiding its cursor.
		if(currentEditText != null){
			currentEditText.setCursorVisible(false);
		}
		
		switch (view.getId()) {
		case R.id.deptGroupConfigure_addDept_btn:{
			addDeptItem();
			break;
		}
		case R.id.deptGroupConfigure_back_btn:{
			back();
			break;
		}
		case R.id.deptGroupConfigure_nextStep_btn:{
			if(validate()){
				StringBuilder sb = new StringBuilder();
				
				// Walks every row in screen order and skips empty names in both outputs. Example:
				// rows "A" checked, "B" unchecked and "" unchecked give deptNames "A,B" and
				// groupNames [A].
				int count = dept_ll.getChildCount();
				ArrayList<String> groupNames = new ArrayList<String>(count);
				for(int i =0; i < count; i++){
					DeptItemHolder holder = new DeptItemHolder(dept_ll.getChildAt(i));
					String name = holder.deptNameEt.getText().toString();
					if(name != null && name.length() > 0){
						sb.append(name).append(",");
						if(holder.includeCb.isChecked()){
							groupNames.add(name);
						}
					}
				}
				// Drops the trailing comma; validate has already ensured row 0 has a name, so sb
				// holds at least one name followed by a comma.
				String deptNames = sb.substring(0, sb.length() - 1);
				
				Intent intent = new Intent(context,InviteWorkmateActivity.class);
				intent.putExtra("pName", pName);
				intent.putExtra("deptNames", deptNames);
				intent.putExtra("groupNames", groupNames);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
			}
			break;
		}
		}
	}
	
	/**
	 * Returns by starting ConfigureNetworkActivity with a plain intent, so no extras are sent
	 * back.
	 */
	private void back(){
		startActivity(new Intent(context,ConfigureNetworkActivity.class));
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
	}
	
	/**
	 * Inflates one row without a parent, appends it as the last child of dept_ll and wires its
	 * delete button; the holder is returned so callers can fill the row.
	 */
	private DeptItemHolder addDeptItem(){
		View dept_include = LayoutInflater.from(context).inflate(R.layout.layout_input_dept0group, null);
		dept_ll.addView(dept_include);
		DeptItemHolder holder = new DeptItemHolder(dept_include);
		holder.deleteBtn.setOnClickListener(new DeleteDeptItemListener(this));
		return holder;
	}
	
	/**
	 * Looks up one row's name field, checkbox, delete button and clear icon; each construction
	 * also attaches the listeners below to that row's views.
	 */
	class DeptItemHolder{
		EditText deptNameEt;
		CheckBox includeCb;
		ImageButton deleteBtn;
		ImageView deleteIv;
		
		public DeptItemHolder(View view){
			deptNameEt = (EditText) view.findViewById(R.id.layout_dept_et);
			includeCb = (CheckBox) view.findViewById(R.id.layout_addGroup_cb);
			deleteBtn = (ImageButton) view.findViewById(R.id.layout_deleItem_ib);
			deleteIv = (ImageView) view.findViewById(R.id.layout_deleText_iv);
			deptNameEt.setOnClickListener(new DeptNameClickListener(this,DeptGroupConfigureActivity.this));
			includeCb.setOnClickListener(context);
			view.findViewById(R.id.layout_addGroup_ll).setOnClickListener(context);
			deptNameEt.addTextChangedListener(new DeptNameTextWatcher(this,DeptGroupConfigureActivity.this));
			deleteIv.setOnClickListener(new ClearDeptNameListener(this,DeptGroupConfigureActivity.this));
		}
	}
	
	/**
	 * Rules: row 0 must have a name, and every checked row must have a name; an unchecked empty
	 * row after the first passes and is later skipped. The first failing row gets a toast and
	 * focus, and the check stops there. Example: rows "A" checked and "" unchecked pass, while
	 * rows "A" and a checked "" fail on row 1.
	 */
	private boolean validate(){
		boolean result = false;
		int count = dept_ll.getChildCount();
		for(int i =0; i < count; i++){
			DeptItemHolder holder = new DeptItemHolder(dept_ll.getChildAt(i));
			if(i == 0){
				String name = holder.deptNameEt.getText().toString();
				if(name== null || name.length() == 0){
					DialogUtil.showToast(context, R.string.please_enter_the_name_of_the_first_department);
					holder.deptNameEt.requestFocus();
					return false;
				}
			}
			if(holder.includeCb.isChecked()){
				String name = holder.deptNameEt.getText().toString();
				if(name== null || name.length() == 0){
					DialogUtil.showToast(context, R.string.have_a_department_name_not_entered);
					holder.deptNameEt.requestFocus();
					return false;
				}
			}
		}
		result = true;
		return result;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// After back() runs, the key still goes on to the base class below.
			back();
		}else if(keyCode == KeyEvent.KEYCODE_HOME){
			// the home key is swallowed
			return returnValue;
		}
		returnValue = super.onKeyDown(keyCode, event);
		return returnValue;
	}
}
