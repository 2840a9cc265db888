/*
 * Lazily created singleton that decides whether screenshot protection applies. shouldPrevent() is
 * true only when there is no session override, the app component exists, the user is logged in and
 * the enabled flag is true. The flag is cached after its first read from the
 * ANTI_SCREENSHOT_ENABLED preference. setEnabled and enableSessionCapture then call
 * ScreenshotGuard to reapply the flags.
 */
package com.lorbedor.app.common;

import com.dalteza.assist.L;

public class ScreenshotGuardConfig {

    // 调试用：为 true 时强制开启防截屏
    private static final boolean TEST_FORCE_ENABLED = false;

    /**
     * volatile makes the double-checked lazy initialisation publish a fully built instance.
     */
    private static volatile ScreenshotGuardConfig sInstance;

    private Boolean mEnabled;
    private Boolean mSessionAllowCapture;

    private ScreenshotGuardConfig() {}

    public static ScreenshotGuardConfig getInstance() {
        if (sInstance == null) {
            synchronized (ScreenshotGuardConfig.class) {
                if (sInstance == null) {
                    sInstance = new ScreenshotGuardConfig();
                }
            }
        }
        return sInstance;
    }

    public boolean shouldPrevent() {
        // The session override takes priority until reset() clears it or the process ends.
        if (Boolean.TRUE.equals(mSessionAllowCapture)) return false;
        LorbedorApp app = LorbedorApp.getInstance();
        if (app == null || app.getApplicationComponent() == null) return false;
        if (!app.getApplicationComponent().globalManager().isLogin()) return false;
        return isEnabled();
    }

    public boolean isEnabled() {
        if (TEST_FORCE_ENABLED) return true;
        // Cached value, cleared only by reset().
        if (mEnabled != null) return mEnabled;

        LorbedorApp app = LorbedorApp.getInstance();
        // Nothing is cached here, so a later call can still read the preference.
        if (app == null || app.getApplicationComponent() == null) return false;

        mEnabled = app.getApplicationComponent().preferenceManager()
                .get("ANTI_SCREENSHOT_ENABLED", false);
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        L.d("防截屏：" + (enabled ? "开启(禁止截屏)" : "关闭(允许截屏)"));

        mEnabled = enabled;
        LorbedorApp app = LorbedorApp.getInstance();
        if (app != null && app.getApplicationComponent() != null) {
            app.getApplicationComponent().preferenceManager()
                    .put("ANTI_SCREENSHOT_ENABLED", enabled);
        }

        ScreenshotGuard.refreshAllActivities();
    }

    public void updateFromServer(boolean allowCapture) {
        // Inverts the server flag: allowCapture true stores enabled false.
        setEnabled(!allowCapture);
    }

    public void enableSessionCapture() {
        L.d("防截屏：本次进程临时允许截屏/录屏");
        mSessionAllowCapture = true;
        ScreenshotGuard.refreshAllActivities();
    }

    /**
     * Clears both caches and stores false, but does not refresh activities, so open windows keep
     * their current flags until their next lifecycle event.
     */
    public void reset() {
        mEnabled = null;
        mSessionAllowCapture = null;

        LorbedorApp app = LorbedorApp.getInstance();
        if (app != null && app.getApplicationComponent() != null) {
            app.getApplicationComponent().preferenceManager()
                    .put("ANTI_SCREENSHOT_ENABLED", false);
        }
    }
}
