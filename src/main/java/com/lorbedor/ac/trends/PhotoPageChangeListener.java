/*
 * Page listener for the picture pager: each selected page rebuilds the title from the preview or
 * view string plus a 1-based counter; the scroll callbacks do nothing.
 */
package com.lorbedor.ac.trends;

import android.support.v4.view.ViewPager;

import com.lorbedor.R;
import com.lorbedor.util.ResourceUtil;

/**
 * Keeps the picture screen's title counter ("(3/5)") on the page shown.
 */
public class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

	private final OriginalImageActivity activity;

	public PhotoPageChangeListener(OriginalImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// With one picture or none the title is left without a counter.
		if (activity.urls == null || activity.urls.length <= 1) {
			return;
		}
		String title = ResourceUtil.getString(activity, activity.type == OriginalImageActivity.TYPE_PREVIEW
				? R.string.yulantupian : R.string.chakantupian);
		// The position is 0-based, so the first page reads (1/n).
		activity.middleTV.setText(title + "(" + (position + 1) + "/" + activity.urls.length + ")");
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
