package com.lorbedor.ac.wb.face;

import android.support.v4.view.ViewPager;

/**
 * Keeps the face picker on its grid pages: swiping onto a blank spacer at either end springs back
 * to the nearest grid. Tracks the grid shown (currentPage, counted from 0) and its dot.
 */
public class FacePageChangeListener implements ViewPager.OnPageChangeListener {

	private final FaceRelativeLayout layout;

	public FacePageChangeListener(FaceRelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onPageSelected(int position) {
		int last = layout.dotViews.size() - 1;
		if (position == 0) {
			layout.viewPager.setCurrentItem(1);
			return;
		}
		if (position == last) {
			layout.viewPager.setCurrentItem(last - 1);
			return;
		}
		layout.currentPage = position - 1;
		layout.highlightDot(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
