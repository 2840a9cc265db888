/*
 * Shows a user-management menu whose three rows each open another screen: the user list, the
 * approval list or the admin list. initView makes this activity the click listener for the rows,
 * and onClick routes by view id, finishing on the toolbar's back button.
 */
package com.lorbedor.app.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.common.BaseActivity;

public class UserManageActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_management);

        initView();
    }

    @Override
    public void initView() {

        initToolBar();
        mToolbar.setTitle(R.string.user_manage);
        findViewById(R.id.userList_rl).setOnClickListener(this);
        findViewById(R.id.approveuser_rl).setOnClickListener(this);
        findViewById(R.id.setAdmin_rl).setOnClickListener(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so any handling in BaseActivity happens before the routing
        // below. An id not listed here falls through with no action.
        super.onClick(v);

        switch (v.getId()){
            case R.id.leftButtonIV:
                finish();
                break;

            case R.id.userList_rl:
                startActivity(new Intent(this,UserListActivity.class));
                break;
            case R.id.approveuser_rl:
                startActivity(new Intent(this,UserApproveListActivity.class));
                break;
            case R.id.setAdmin_rl:
                startActivity(new Intent(this,AdminListActivity.class));
                break;
        }
    }
}
