/*
 * Top-level network management menu. Each tappable row in the layout opens its own management
 * screen, and the left header button closes the menu. All clicks go through the single onClick,
 * keyed by view id.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.ac.set.networkmanage.accountingcenter.AccountingCenterTabActivity;

/**
 * 网络管理-首页管理界面
 */
public class NetworkManagementActivity extends BaseActivity {

	/**
	 * Reused for every launch; each click replaces it with a new Intent for the chosen screen.
	 */
	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_network_management);

		initView();
	}

	private void initView() {
		
		findViewById(R.id.leftButtonIV).setOnClickListener(this);
		// Hides the header's right button, which has no action on this screen.
		findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
		findViewById(R.id.networkManagement_accountingCenter_rl).setOnClickListener(this);
		((TextView)findViewById(R.id.titleTV)).setText(R.string.wangluoguanli);
		findViewById(R.id.networkManagement_userManage_rl).setOnClickListener(this);
		findViewById(R.id.networkManagement_notification_rl).setOnClickListener(this);
		findViewById(R.id.networkManagement_sytemManage_rl).setOnClickListener(this);
		 
		findViewById(R.id.networkManagement_groupDept_rl).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The superclass click handling runs first; then the view id selects which screen to
		// start, or finishes for the back button.
		super.onClick(v);
		switch(v.getId()){
		case R.id.networkManagement_userManage_rl:
			intent = new Intent(context, UserManageActivity.class);
			startActivity(intent);
			break;
		case R.id.networkManagement_groupDept_rl:
			intent = new Intent(context, GroupDepartActivity.class);
			startActivity(intent);
			break;
		case R.id.networkManagement_sytemManage_rl:
			intent = new Intent(context, SetCompanyActivity.class);
			startActivity(intent);
			break;
		case R.id.networkManagement_notification_rl:
			intent = new Intent(context, NotificationGroupActivity.class);
			startActivity(intent);
			break;
			
		case R.id.networkManagement_accountingCenter_rl:
			intent = new Intent(context, AccountingCenterTabActivity.class);
			startActivity(intent);
			break;
		case R.id.leftButtonIV:
			finish();
			break;
		}
	}
	
	
	
}
