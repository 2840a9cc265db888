/*
 * Keeps the welcome guide's dot indicator in step with the pager; only page selection matters,
 * while scrolling and state changes are ignored.
 */
package com.lorbedor.app.ui;

import android.support.v4.view.ViewPager;

/**
 * The guide's dots follow the page shown (six pages).
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    private final WelcomeActivity activity;

    public GuidePageChangeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The dots view may be absent; the count of six is set again on every selection.
        if (activity.dotsView != null) {
            activity.dotsView.setCount(6);
            activity.dotsView.setCurrent(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
