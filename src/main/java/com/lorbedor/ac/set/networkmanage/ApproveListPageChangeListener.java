/*
 * Keeps the two title tabs in step with the pager: when a page is selected, its tab is checked and
 * the other is unchecked.
 */
package com.lorbedor.ac.set.networkmanage;

import android.support.v4.view.ViewPager;

/**
 * Paging between join requests and leave requests: the title tab follows.
 */
public class ApproveListPageChangeListener implements ViewPager.OnPageChangeListener {

	private final UserApproveListActivity activity;

	public ApproveListPageChangeListener(UserApproveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// A position equal to neither JOIN_APPROVE nor DEL_APPROVE leaves both tabs unchecked.
		activity.leftTitle.setChecked(position == UserApproveListActivity.JOIN_APPROVE);
		activity.rightTitle.setChecked(position == UserApproveListActivity.DEL_APPROVE);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
