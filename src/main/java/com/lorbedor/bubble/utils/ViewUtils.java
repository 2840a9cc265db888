package com.lorbedor.bubble.utils;

import android.content.Context;

/**
 * View measures of the bubble module.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** dp in pixels of the context's display, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
