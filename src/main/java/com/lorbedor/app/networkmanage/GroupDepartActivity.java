/*
 * Works as a menu for group, department and work-site management. onCreate loads the layout and
 * sets the toolbar title, then registers this activity as the click listener for the three rows.
 * onClick maps each clicked view id to the screen it opens.
 */
package com.lorbedor.app.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.common.BaseActivity;

public class GroupDepartActivity extends BaseActivity {
    @Override
    public void onClick(View v) {
        // The left button only closes this screen. Each other case builds a new Intent into the
        // shared intent field and starts the matching activity, so the field just holds the most
        // recent one.
        switch (v.getId()) {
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

    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_department_manage);
        initView();
        initViewData();
        setListener();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initToolBar();
        // mToolbar is used only after initToolBar, which onCreate reaches through initView.
        mToolbar.setTitle(R.string.group_department);
    }

    protected void initViewData() {

    }

    @Override
    public void setListener() {
        findViewById(R.id.groupManage_layout_NetManage).setOnClickListener(this);
        findViewById(R.id.departmentManage_layout_NetManage).setOnClickListener(this);
        findViewById(R.id.locationManage_layout_NetManage).setOnClickListener(this);
    }
}
