package com.lorbedor.ac.trends;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the post text closes the face panel, so the keyboard can take its place.
 */
public class EditTouchListener implements View.OnTouchListener {

	private final SendTrendsActivitym activity;

	public EditTouchListener(SendTrendsActivitym activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && activity.isFaceShow) {
			activity.isFaceShow = false;
			activity.faceLL.setVisibility(View.GONE);
		}
		return false;
	}
}
