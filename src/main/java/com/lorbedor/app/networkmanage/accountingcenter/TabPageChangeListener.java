/*
 * Keeps the title tabs in step with the pager by checking the tab of the page that settles.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import android.support.v4.view.ViewPager;

/**
 * Turning the pages checks the matching title tab (account, bills).
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    private final AccountingCenterTabActivity activity;

    public TabPageChangeListener(AccountingCenterTabActivity activity) {
        this.activity = activity;
    }

    /**
     * Page 1 checks the right tab and any other position checks the left, which TabCheckListener
     * then leaves alone.
     */
    @Override
    public void onPageSelected(int position) {
        (position == 1 ? activity.title0right_rb : activity.title0left_rb).setChecked(true);
    }

    /**
     * Only the selected page matters, so scroll progress and scroll state are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
