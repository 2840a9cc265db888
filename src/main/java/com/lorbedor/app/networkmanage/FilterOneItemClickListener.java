package com.lorbedor.app.networkmanage;

import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.app.networkmanage.page.NetWorkManagerUserPageData;

/**
 * The user kind picked in the first filter (the company's users, outside users, suspended users,
 * invited users who have not answered): shown on the filter and the list reloads.
 */
public class FilterOneItemClickListener implements AdapterView.OnItemClickListener {

    private static final int[] STATUSES = {
            NetWorkManagerUserPageData.UserStatus.LOCAL_COMPANY_STATUS,
            NetWorkManagerUserPageData.UserStatus.EXTRNAL_COMPANY_STATUS,
            NetWorkManagerUserPageData.UserStatus.STOPED_USER_STATUS,
            NetWorkManagerUserPageData.UserStatus.INVITED_NOT_REPLY};

    private final UserListActivity activity;

    public FilterOneItemClickListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= STATUSES.length) {
            return;
        }
        activity.filterTV1.setText(activity.filterMenus1[position].nameId);
        activity.mNetWorkManagerUserPageData.userStatus = STATUSES[position];
        activity.getData(1);
    }
}
