package com.lorbedor.ac.set.networkmanage;

import android.support.v4.view.ViewPager;

/**
 * Paging between open and closed groups: the title tab follows, and the filter and search act on
 * the page shown.
 */
public class GroupPageChangeListener implements ViewPager.OnPageChangeListener {

	private final GroupActivity activity;

	public GroupPageChangeListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.status = position == 0 ? 1 : 0;
		activity.leftTitle.setChecked(position == 0);
		activity.rightTitle.setChecked(position == 1);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
