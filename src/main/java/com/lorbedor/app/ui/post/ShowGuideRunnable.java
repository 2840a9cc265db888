package com.lorbedor.app.ui.post;

import com.lorbedor.R;
import com.lorbedor.bubble.BubbleHighLight;

/**
 * Shows the feed's guide: a bubble on the filter spinner telling that the feed can be filtered.
 */
class ShowGuideRunnable implements Runnable {

    private final TrendsActivity activity;

    ShowGuideRunnable(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.mHighLight = new BubbleHighLight(activity, activity.mSpFilter,
                activity.getString(R.string.gen2_trends_guide));
        activity.mHighLight.setShowCallback(activity.mHighLightShowCallback);
        activity.mHighLight.show();
    }
}
