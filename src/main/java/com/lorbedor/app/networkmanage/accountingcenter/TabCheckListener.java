/*
 * Moves the activity's pager to the page that matches the checked title tab.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import android.widget.RadioGroup;

import com.lorbedor.R;

/**
 * The title's two tabs (account, bills) turn the pages.
 */
public class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final AccountingCenterTabActivity activity;

    public TabCheckListener(AccountingCenterTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The right tab gives page 1; any other checked id gives page 0.
        int page = checkedId == R.id.global_title0right_rb ? 1 : 0;
        // Skips a null pager, and a pager already on the page, such as when a page turn has just
        // checked this tab.
        if (activity.vp_pager != null && activity.vp_pager.getCurrentItem() != page) {
            activity.vp_pager.setCurrentItem(page);
        }
    }
}
