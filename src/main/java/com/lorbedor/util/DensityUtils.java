package com.lorbedor.util;

import android.content.Context;

/**
 * Unit conversion of screen sizes.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /** Pixels of dp density-independent pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
