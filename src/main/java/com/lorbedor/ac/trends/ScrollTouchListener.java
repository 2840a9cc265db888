/*
 * Hides the send screen's soft keyboard on each finger-down over the view it watches.
 */
package com.lorbedor.ac.trends;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the page around the text hides the keyboard.
 */
public class ScrollTouchListener implements View.OnTouchListener {

	private final SendTrendsActivitym activity;

	public ScrollTouchListener(SendTrendsActivitym activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && activity.mInputMethodManager != null) {
			activity.mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		// False leaves the touch unhandled, so the view still scrolls and takes taps.
		return false;
	}
}
