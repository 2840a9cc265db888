/*
 * Keeps the title's two tabs in step with the pager: page 0 checks the left tab, any other page
 * the right one.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.support.v4.view.ViewPager;

/**
 * Paging the accounting centre checks the title's tab of the page.
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	private final AccountingCenterTabActivity activity;

	public TabPageChangeListener(AccountingCenterTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		(position == 0 ? activity.title0left_rb : activity.title0right_rb).setChecked(true);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
