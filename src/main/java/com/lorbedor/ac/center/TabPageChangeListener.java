package com.lorbedor.ac.center;

import android.support.v4.view.ViewPager;

/**
 * Marks the bottom tab of the page the knowledge screen pages to (the video page has no marked
 * icon of its own, so every icon is unmarked there).
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	private final KnowledgeActivity activity;

	public TabPageChangeListener(KnowledgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.knowledge_bottom0wendang_rl.setSelected(position == 0);
		activity.knowledge_bottom0tupian_rl.setSelected(position == 1);
		activity.knowledge_bottom0wenda_rl.setSelected(position == 2);
		activity.knowledge_bottom0toupiao_rl.setSelected(position == 3);
		activity.findViewById(com.lorbedor.R.id.knowledge_bottom0video_rl).setSelected(position == 4);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
