/*
 * Shows a menu screen whose three rows each open a separate user-related activity, and whose left
 * header button closes it. initView registers every clickable row and the left button with this
 * activity, so onClick tells them apart by view id.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;

public class UserManageActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_management);
		initView();
	}
	
	private void initView(){
		((TextView)findViewById(R.id.titleTV)).setText(R.string.yonghuguanli);
		findViewById(R.id.leftButtonIV).setOnClickListener(this);
		findViewById(R.id.userList_rl).setOnClickListener(this);
		findViewById(R.id.approveuser_rl).setOnClickListener(this);
		findViewById(R.id.setAdmin_rl).setOnClickListener(this);
		findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		// BaseActivity's onClick runs before the id switch, so its handling applies to every click
		// here. Ids not listed fall through the switch with no action.
		super.onClick(v);
		switch(v.getId()){
		case R.id.userList_rl: // 用户列表
			Intent userListIntent = new Intent(this,UserListActivity.class);
			startActivity(userListIntent);
			break;
		case R.id.approveuser_rl: // 待审批用户
			Intent approveListIntent = new Intent(this,UserApproveListActivity.class);
			startActivity(approveListIntent);
			break;
		case R.id.setAdmin_rl: // 设置管理员
			Intent adminListIntent = new Intent(this,AdminListActivity.class);
			startActivity(adminListIntent);
			break;
		case R.id.leftButtonIV:
			finish();
			break;
		}
	}
}
