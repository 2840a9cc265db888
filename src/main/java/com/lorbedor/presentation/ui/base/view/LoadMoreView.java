/*
 * A frame that is full width and as tall as its content, padded above and below, holding one
 * progress bar centred in it; showLoading makes that bar visible again.
 */
package com.lorbedor.presentation.ui.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The footer a load-more list shows while its next page loads.
 */
public class LoadMoreView extends FrameLayout {

    private final ProgressBar mProgressBar;

    public LoadMoreView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The padding is 12 dp turned into pixels by the screen density, so density 2.0 gives 24
        // px above and below; the int cast drops any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoading() {
        mProgressBar.setVisibility(VISIBLE);
    }
}
