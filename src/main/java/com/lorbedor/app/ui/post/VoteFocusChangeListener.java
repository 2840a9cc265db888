package com.lorbedor.app.ui.post;

import android.view.View;

/**
 * The vote's question text: the bar with emoji and mentions serves it only, so it shows while
 * the text has the focus (and the emoji panel closes when it loses it).
 */
class VoteFocusChangeListener implements View.OnFocusChangeListener {

    private final SendVoteActivity activity;

    VoteFocusChangeListener(SendVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.llBottomOperate.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        if (!hasFocus) {
            activity.mFaceView.setVisibility(View.GONE);
        }
    }
}
