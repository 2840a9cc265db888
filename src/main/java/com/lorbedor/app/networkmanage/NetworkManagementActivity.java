/*
 * A menu screen that sends each of five tappable rows to its own management activity. The
 * toolbar's left button and the home menu item both close it. initView registers this activity as
 * the click listener for every row, so onClick dispatches only on the view id.
 */
package com.lorbedor.app.networkmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.networkmanage.accountingcenter.AccountingCenterTabActivity;

public class NetworkManagementActivity extends BaseActivity {
    /**
     * Reused for each launch from onClick.
     */
    Intent intent;
    /**
     * Casts context to Activity, so a non-Activity Context throws ClassCastException.
     */
    public static void actinStart(Context context){
        Intent intent = new Intent(context,NetworkManagementActivity.class);
        ((Activity)context).startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_management);
        initView();
    }

    @Override
    public void initView() {
        initToolBar();
        mToolbar.setTitle(R.string.network_manage);
        findViewById(R.id.networkManagement_accountingCenter_rl).setOnClickListener(this);
        findViewById(R.id.networkManagement_userManage_rl).setOnClickListener(this);
        findViewById(R.id.networkManagement_notification_rl).setOnClickListener(this);
        findViewById(R.id.networkManagement_sytemManage_rl).setOnClickListener(this);
        findViewById(R.id.networkManagement_groupDept_rl).setOnClickListener(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // The superclass handler runs first for every click, before the id switch.
        super.onClick(v);
        switch (v.getId()){

            case R.id.networkManagement_userManage_rl:
                intent = new Intent(context,UserManageActivity.class);
                startActivity(intent);
                break;
            case R.id.networkManagement_groupDept_rl:
                intent = new Intent(context,GroupDepartActivity.class);
                startActivity(intent);
                break;
            case R.id.networkManagement_sytemManage_rl:
                intent = new Intent(context,SetCompanyActivity.class);
                startActivity(intent);
                break;
            case R.id.networkManagement_notification_rl:
                intent = new Intent(context,NotificationGroupActivity.class);
                startActivity(intent);
                break;
            case R.id.networkManagement_accountingCenter_rl:
                intent = new Intent(context,AccountingCenterTabActivity.class);
                startActivity(intent);
                break;
            case R.id.leftButtonIV:
                finish();
                break;
        }
    }

    /**
     * Returns true for every menu item, consuming it, though only home does anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }
        return true;
    }
}
