/*
 * Applies the e-mail filter. The tapped position chooses both the label shown on the third filter
 * and the emailStatus sent with the next load, and then the list reloads.
 */
package com.lorbedor.app.networkmanage;

import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.app.networkmanage.page.NetWorkManagerUserPageData;

/**
 * The e-mail kind picked in the third filter (all, company e-mail, other e-mail): shown on the
 * filter and the list reloads.
 */
public class FilterThreeItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The order must match filterMenus3, because one position indexes both. For example, position
     * 1 gives the label filterMenus3[1] and COMPANY_EMAIL.
     */
    private static final int[] STATUSES = {
            NetWorkManagerUserPageData.EmailStatus.ALL,
            NetWorkManagerUserPageData.EmailStatus.COMPANY_EMAIL,
            NetWorkManagerUserPageData.EmailStatus.NOT_COMPANY_EMAIL};

    private final UserListActivity activity;

    public FilterThreeItemClickListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position outside the three entries changes nothing and does not reload.
        if (position < 0 || position >= STATUSES.length) {
            return;
        }
        activity.filterTV3.setText(activity.filterMenus3[position].nameId);
        activity.mNetWorkManagerUserPageData.emailStatus = STATUSES[position];
        // The new emailStatus is set before this reload, so the request uses it.
        activity.getData(1);
    }
}
