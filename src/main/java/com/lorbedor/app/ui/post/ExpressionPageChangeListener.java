package com.lorbedor.app.ui.post;

import android.support.v4.view.ViewPager;

/**
 * The emoji page shown is marked among the dots under the panel.
 */
class ExpressionPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final SendPostActivity activity;

    ExpressionPageChangeListener(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentExpressionPage = position;
        activity.dvExpression.setCurrent(position);
    }
}
