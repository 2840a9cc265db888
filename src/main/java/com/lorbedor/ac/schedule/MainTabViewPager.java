/*
 * A ViewPager that returns false from both touch callbacks, so it neither intercepts nor handles
 * touches and swiping never changes pages.
 */
package com.lorbedor.ac.schedule;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MainTabViewPager extends ViewPager {

	public MainTabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}
	
	
}
