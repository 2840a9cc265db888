package com.lorbedor.presentation.util.view;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * The dp/px conversions and screen sizes of {@link com.dalteza.utils.DisplayUtil}, also without a
 * context argument: those use the application given to {@link #init} at start.
 */
public class DisplayUtil extends com.dalteza.utils.DisplayUtil {

    private static Context sContext;

    private DisplayUtil() {
    }

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    private static Resources resources() {
        return sContext != null ? sContext.getResources() : Resources.getSystem();
    }

    public static int dp2Px(float dp) {
        return (int) (dp * resources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2Dp(float px) {
        return (int) (px / resources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2Px(context, dp);
    }

    public static int getScreenWidthPixel() {
        return resources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixel() {
        return resources().getDisplayMetrics().heightPixels;
    }

    /** Height of the system navigation bar in pixels, 0 when the system does not say. */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
