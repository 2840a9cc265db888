package com.lorbedor.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Colours the status bar, or makes it transparent with the content drawn under it.
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Paints the status bar in the colour. */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Paints the status bar of a screen whose root is a drawer, behind the open drawer too. */
    public static void setColorForDrawerLayout(Activity activity, androidx.drawerlayout.widget.DrawerLayout drawerLayout, int color) {
        setColor(activity, color);
        drawerLayout.setStatusBarBackgroundColor(color);
    }

    /** Paints the status bar of a screen whose root is a drawer, behind the open drawer too. */
    public static void setColorForDrawerLayout(Activity activity, android.support.v4.widget.DrawerLayout drawerLayout, int color) {
        setColor(activity, color);
        drawerLayout.setStatusBarBackgroundColor(color);
    }

    /** Makes the status bar transparent; the content is laid out under it. */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Makes the status bar transparent over a header picture and moves {@code needOffsetView}
     * (the toolbar) down by the status bar's height, so it is not covered.
     */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        setTransparent(activity);
        if (needOffsetView == null) {
            return;
        }
        Object done = needOffsetView.getTag(needOffsetView.getId());
        if (done != null && (Boolean) done) {
            return;
        }
        ViewGroup.LayoutParams params = needOffsetView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(margins);
            if (needOffsetView.getId() != View.NO_ID) {
                needOffsetView.setTag(needOffsetView.getId(), true);
            }
        }
    }

    /** The colour darkened by {@code alpha} (0 = unchanged, 255 = black). */
    public static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(0xff, red, green, blue);
    }

    /** A view of the status bar's size in the darkened colour, to lay under a translucent bar. */
    public static View createStatusBarView(Activity activity, int color, int alpha) {
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(calculateStatusColor(color, alpha));
        return statusBarView;
    }

    /** Lets the content view keep clear of the status bar. */
    public static void setRootView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof ViewGroup) {
                child.setFitsSystemWindows(true);
                ((ViewGroup) child).setClipToPadding(true);
            }
        }
    }

    /** Height of the status bar in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
