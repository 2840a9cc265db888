/*
 * Applies or removes screenshot protection on each tracked activity according to
 * ScreenshotGuardConfig.shouldPrevent(), which is read again on every event. When it is on,
 * FLAG_SECURE is set, recents screenshots are turned off on API 33+, and the recents task
 * description is grayed. When it is off, those are undone and any overlay is hidden. A gray
 * overlay and gray bars are shown on pause or focus loss and removed on resume or focus gain, with
 * the prior bar colors kept per activity in between. The constructor stores the latest instance so
 * config changes can reapply the flags through refreshAllActivities().
 */
package com.lorbedor.app.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * 全局禁止截屏 + 最近任务缩略图防截图保护。
 *
 * 策略：
 * 1) FLAG_SECURE：关闭系统截屏、录屏。
 * 2) Android 13+ setRecentsScreenshotEnabled(false)。
 * 3) TaskDescription：把最近任务的颜色改为统一的灰色。
 * 4) Pause 兜底：Activity 进入后台或失焦时覆盖全屏遮罩。
 */
public class ScreenshotGuard implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ScreenshotGuard";
    /**
     * Opaque gray (alpha 0xFF) shared by the overlay, the system bars and the recents colors.
     */
    private static final int SECURE_RECENTS_COLOR = 0xFFBDBDBD;
    /**
     * Lets the overlay be found again in the decor view, so it is reused rather than added twice.
     */
    private static final String PRIVACY_OVERLAY_TAG = "ScreenshotGuard.PrivacyOverlay";

    /**
     * Last constructed instance; refreshAllActivities does nothing until one exists.
     */
    private static ScreenshotGuard sInstance;

    /**
     * Weak keys let finished activities be collected even if onActivityDestroyed is missed; the
     * Boolean value carries no meaning.
     */
    private final WeakHashMap<Activity, Boolean> mActivities = new WeakHashMap<>();

    /** Status and navigation bar colors in effect before the overlay was shown. */
    private static final WeakHashMap<Activity, int[]> sSavedBarColors = new WeakHashMap<>();

    public ScreenshotGuard() {
        sInstance = this;
    }

    /**
     * Called by ScreenshotGuardConfig after the enabled or session state changes.
     */
    public static void refreshAllActivities() {
        if (sInstance == null) return;
        sInstance.applyToAll();
    }

    private void applyToAll() {
        // Iterates over a copy of the keys because the WeakHashMap can drop expired entries or be
        // changed by callbacks during the loop.
        for (Activity activity : new ArrayList<>(mActivities.keySet())) {
            if (activity == null || activity.isFinishing()) continue;
            applySecureFlag(activity);
        }
    }

    /**
     * A single entry point for both directions; the off branch also hides the overlay and restores
     * the recents label.
     */
    private void applySecureFlag(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) return;

        if (ScreenshotGuardConfig.getInstance().shouldPrevent()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            disableRecentsScreenshotIfSupported(activity);
            applySecureTaskDescription(activity);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            hidePrivacyOverlay(activity);
            restoreNormalRecentsAppearance(activity);
        }
    }

    private static void disableRecentsScreenshotIfSupported(Activity activity) {
        setRecentsScreenshotEnabledSafe(activity, false);
    }

    /**
     * Turns recents screenshots back on and resets the task description to the activity title,
     * falling back to the application label when the title is empty.
     */
    private static void restoreNormalRecentsAppearance(Activity activity) {
        setRecentsScreenshotEnabledSafe(activity, true);
        try {
            CharSequence title = activity.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
            }
            String label = title != null ? title.toString() : null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.setTaskDescription(new ActivityManager.TaskDescription.Builder()
                        .setLabel(label)
                        .build());
            } else {
                activity.setTaskDescription(new ActivityManager.TaskDescription(label));
            }
        } catch (Throwable throwable) {
            Log.w(TAG, "restore TaskDescription failed: " + throwable.getMessage());
        }
    }

    /**
     * setRecentsScreenshotEnabled exists only from API 33, so earlier versions return without
     * effect; failures are only logged.
     */
    private static void setRecentsScreenshotEnabledSafe(Activity activity, boolean enabled) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        try {
            activity.setRecentsScreenshotEnabled(enabled);
        } catch (Throwable throwable) {
            Log.w(TAG, "setRecentsScreenshotEnabled(" + enabled + ") failed: " + throwable.getMessage());
        }
    }

    private static void applySecureTaskDescription(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.setTaskDescription(new ActivityManager.TaskDescription.Builder()
                        .setBackgroundColor(SECURE_RECENTS_COLOR)
                        .setPrimaryColor(SECURE_RECENTS_COLOR)
                        .setStatusBarColor(SECURE_RECENTS_COLOR)
                        .setNavigationBarColor(SECURE_RECENTS_COLOR)
                        .build());
            } else {
                // Before API 33 this constructor takes a null label and null icon and sets only
                // the primary color.
                activity.setTaskDescription(new ActivityManager.TaskDescription(null, null, SECURE_RECENTS_COLOR));
            }
        } catch (Throwable throwable) {
            Log.w(TAG, "setTaskDescription failed: " + throwable.getMessage());
        }
    }

    /**
     * Also handles focus loss that does not pause the activity. shouldPrevent is checked when each
     * event fires, so a later config change is honored.
     */
    private void installPrivacyShield(final Activity activity) {
        ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
        // A dead observer cannot accept listeners, so no focus shield is installed for this
        // activity.
        if (!observer.isAlive()) return;
        observer.addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if (!ScreenshotGuardConfig.getInstance().shouldPrevent()) {
                    hidePrivacyOverlay(activity);
                    return;
                }
                if (hasFocus) {
                    hidePrivacyOverlay(activity);
                } else {
                    showPrivacyOverlay(activity);
                }
            }
        });
    }

    private static void showPrivacyOverlay(Activity activity) {
        // Checked again here so callers need not check it; nothing is drawn when protection is
        // off.
        if (!ScreenshotGuardConfig.getInstance().shouldPrevent()) return;

        View decorView = activity.getWindow().getDecorView();
        if (!(decorView instanceof ViewGroup)) return;

        ViewGroup root = (ViewGroup) decorView;
        View overlay = root.findViewWithTag(PRIVACY_OVERLAY_TAG);
        if (overlay == null) {
            overlay = new View(activity);
            overlay.setTag(PRIVACY_OVERLAY_TAG);
            overlay.setBackgroundColor(SECURE_RECENTS_COLOR);
            overlay.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            root.addView(overlay, params);
        }
        overlay.setVisibility(View.VISIBLE);
        // Keeps the overlay above views added to the decor after it was created.
        overlay.bringToFront();

        // Colors are saved only on the first show. If a pause and a focus loss both show the
        // overlay before a hide, the second show would otherwise save gray and hide would restore
        // gray.
        if (!sSavedBarColors.containsKey(activity)) {
            sSavedBarColors.put(activity, new int[]{activity.getWindow().getStatusBarColor(),
                    activity.getWindow().getNavigationBarColor()});
        }
        activity.getWindow().setStatusBarColor(SECURE_RECENTS_COLOR);
        activity.getWindow().setNavigationBarColor(SECURE_RECENTS_COLOR);
    }

    /**
     * Does nothing visible when there is no overlay and no saved colors, so it can run on every
     * resume and destroy.
     */
    private static void hidePrivacyOverlay(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (!(decorView instanceof ViewGroup)) return;
        View overlay = decorView.findViewWithTag(PRIVACY_OVERLAY_TAG);
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
        // remove() reads and clears the saved pair together, so each pair is restored at most
        // once.
        int[] saved = sSavedBarColors.remove(activity);
        if (saved != null) {
            activity.getWindow().setStatusBarColor(saved[0]);
            activity.getWindow().setNavigationBarColor(saved[1]);
        }
    }

    /**
     * Runs before onCreate on API 29+, so the first frame is already secure; it only adds the flag
     * and never clears it.
     */
    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        if (ScreenshotGuardConfig.getInstance().shouldPrevent()) {
            Window window = activity.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Track the activity so later refreshAllActivities calls reach it.
        mActivities.put(activity, Boolean.TRUE);
        applySecureFlag(activity);
        installPrivacyShield(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        applySecureFlag(activity);
        // Runs after applySecureFlag to remove the overlay from the last pause and restore the
        // saved bar colors on return to the foreground.
        hidePrivacyOverlay(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (ScreenshotGuardConfig.getInstance().shouldPrevent()) {
            // Overlay and gray task description are set while pausing, so the recents entry shows
            // gray instead of the content.
            showPrivacyOverlay(activity);
            applySecureTaskDescription(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Untrack the activity and restore its colors so no saved entry outlives it.
        mActivities.remove(activity);
        hidePrivacyOverlay(activity);
    }
}
