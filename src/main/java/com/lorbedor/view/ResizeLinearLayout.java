/*
 * A LinearLayout that logs each measure, layout and size-change pass and calls an optional
 * ResizeListener whenever its size changes. The listener runs before the size change is passed on
 * to LinearLayout, and without a listener only the logging happens.
 */
package com.lorbedor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.lorbedor.listener.ResizeListener;

/**
 * 尺寸改变时通知监听器
 */
public class ResizeLinearLayout extends LinearLayout {

	private ResizeListener resizeListener;

	public ResizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Log.e("ResizeLinearLayout onSizeChanged ", "=>onResize called! w=" + w + ",h=" + h + ",oldw=" + oldw + ",oldh=" + oldh);
		if (resizeListener != null)
			resizeListener.onResize();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		Log.e("ResizeLinearLayout onLayout ", "=>OnLayout called! l=" + l + ", t=" + t + ",r=" + r + ",b=" + b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Log.e("ResizeLinearLayout onMeasure ", "=>onMeasure called! widthMeasureSpec=" + widthMeasureSpec + ", heightMeasureSpec=" + heightMeasureSpec);
	}

	/**
	 * Holds one listener; a new call replaces the old one, and passing null stops notifications.
	 */
	public void setResizeListener(ResizeListener listener) {
		this.resizeListener = listener;
	}
}
