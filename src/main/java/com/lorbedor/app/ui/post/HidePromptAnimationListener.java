/*
 * Hides the new-posts prompt view when its animation ends; start and repeat do nothing.
 */
package com.lorbedor.app.ui.post;

import android.view.View;
import android.view.animation.Animation;

/**
 * The "new posts" prompt is gone once it has slid out.
 */
class HidePromptAnimationListener implements Animation.AnimationListener {

    private final TrendsActivity activity;

    HidePromptAnimationListener(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE is set only at the end, so the view stays visible while it slides, then stops
        // taking layout space.
        activity.mViewNewPostPrompt.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
