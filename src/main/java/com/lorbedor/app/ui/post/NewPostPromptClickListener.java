package com.lorbedor.app.ui.post;

import android.view.View;

/**
 * The "new posts" prompt: the feed goes to the top and reloads.
 */
class NewPostPromptClickListener implements View.OnClickListener {

    private final TrendsActivity activity;

    NewPostPromptClickListener(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mUnreadPostCount = 0;
        activity.scrollToTop(true);
        activity.initData();
    }
}
