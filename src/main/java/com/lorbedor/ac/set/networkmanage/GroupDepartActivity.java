/*
 * A menu screen whose three rows open group management, department management and work-site
 * management; the left button closes it.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;

public class GroupDepartActivity extends BaseActivity{
	
	private ImageView leftButton;
	private TextView title;
	private Intent intent;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_department_manage);
		initView();
		initViewData();
		setListener();
	}
	
	protected void initView(){
		leftButton = (ImageView) findViewById(R.id.leftButtonIV);
		// This screen has no right-hand action, so its button is hidden.
		findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
		title = (TextView) findViewById(R.id.titleTV);
	}
	
	protected void initViewData(){
		title.setText(R.string.qunzubumen);
	}
	
	protected void setListener(){
		leftButton.setOnClickListener(this);
		findViewById(R.id.groupManage_layout_NetManage).setOnClickListener(this);
		findViewById(R.id.departmentManage_layout_NetManage).setOnClickListener(this);
		findViewById(R.id.locationManage_layout_NetManage).setOnClickListener(this);
		
	}

	/**
	 * Each row starts its screen without asking for a result, and the intent field is reused for
	 * whichever row was tapped.
	 */
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.leftButtonIV:
			finish();
			break;
		case R.id.groupManage_layout_NetManage:
			intent = new Intent(this, GroupActivity.class);
			startActivity(intent);
			break;
		case R.id.departmentManage_layout_NetManage:
			intent = new Intent(this, DepartManageActivity.class);
			startActivity(intent);
			break;
		case R.id.locationManage_layout_NetManage:
			intent = new Intent(this, WorkSitesManageActivity.class);
			startActivity(intent);
			break;
		}
	}
	
}
