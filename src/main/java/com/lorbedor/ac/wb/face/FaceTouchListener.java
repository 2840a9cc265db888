package com.lorbedor.ac.wb.face;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the message box while the face panel is open brings the keyboard back in its place.
 */
public class FaceTouchListener implements View.OnTouchListener {

	private final FaceRelativeLayout layout;

	public FaceTouchListener(FaceRelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && layout.faceChooseView != null
				&& layout.faceChooseView.getVisibility() == View.VISIBLE) {
			layout.showKeyboard();
		}
		return false;
	}
}
