package com.lorbedor.app.ui.post;

import com.lorbedor.app.core.UserPreferences;
import com.lorbedor.bubble.BubbleHighLight;

/**
 * The feed's guide bubble: once shown it is marked seen, and closing it lets the feed go on.
 */
class TrendsHighLightShowCallback implements BubbleHighLight.HighLightShowCallback {

    private final TrendsActivity activity;

    TrendsHighLightShowCallback(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        UserPreferences.setTrendsGuideShown();
    }

    @Override
    public void onDismiss() {
        activity.mHighLight = null;
    }
}
