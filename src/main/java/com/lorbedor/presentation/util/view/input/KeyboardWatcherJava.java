/*
 * Detects whether the soft keyboard is shown in a window and how tall it is, on each global layout
 * pass of the decor view, and calls the Callback only when visibility or reported height changes.
 * Height is the gap below the visible display frame less the navigation bar's bottom inset. start
 * registers the listener; stop removes it and any deferred pass.
 */
package com.lorbedor.presentation.util.view.input;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class KeyboardWatcherJava implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View decor;
    private final float density;
    private final Callback callback;

    private boolean lastVisible = false;
    private int lastHeight = 0;
    private long lastTs = 0;
    /**
     * Removing this before each post keeps at most one deferred re-check pending.
     */
    private final Runnable deferred = this::onGlobalLayout;

    public KeyboardWatcherJava(Window window, Callback callback) {
        this.decor = window.getDecorView();
        this.density = decor.getResources().getDisplayMetrics().density;
        this.callback = callback;
    }

    @Override public void onGlobalLayout() {
        Rect r = new Rect();
        decor.getWindowVisibleDisplayFrame(r);
        int screenH = decor.getRootView().getHeight();
        int bottomGap = Math.max(0, screenH - r.bottom);
        int navH = getNavBarBottomInset(decor);
        // Example: root height 2400, frame bottom 1500 and inset 130 give a gap of 900 and a kb of
        // 770 px.
        int kb = Math.max(0, bottomGap - navH);

        // Counts as shown only above 150 dp, so gaps the size of a bar don't count; at density 3
        // the cutoff is 450 px.
        boolean visible = kb > (int)(150 * density);
        long now = SystemClock.uptimeMillis();
        // Passes within 30 ms of the last handled one are deferred until that window ends, so a
        // change landing in that window is still reported.
        if (now - lastTs < 30) {
            decor.removeCallbacks(deferred);
            decor.postDelayed(deferred, 30 - (now - lastTs));
            return;
        }
        lastTs = now;

        int reportH = visible ? kb : 0;
        if (visible != lastVisible || reportH != lastHeight) {
            lastVisible = visible;
            lastHeight = reportH;
            callback.onChanged(visible, reportH);
        }
    }

    public void start() { decor.getViewTreeObserver().addOnGlobalLayoutListener(this); }
    public void stop()  {
        decor.removeCallbacks(deferred);
        decor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public interface Callback { void onChanged(boolean visible, int heightPx); }

    /**
     * Creates and starts a watcher on the activity's window; keep the result to call stop later.
     */
    public static KeyboardWatcherJava attachIfHuawei(Activity activity, Callback cb) {
        KeyboardWatcherJava k = new KeyboardWatcherJava(activity.getWindow(), cb);
        k.start();
        return k;
    }

    /**
     * Prefers the AndroidX root insets, which are null before attach; else the platform
     * navigation_bar_height dimension; else 0.
     */
    private static int getNavBarBottomInset(View v) {
        try {
            WindowInsetsCompat root = ViewCompat.getRootWindowInsets(v);
            if (root != null) {
                return root.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            }
        } catch (Throwable ignore) {}
        int res = v.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return res > 0 ? v.getResources().getDimensionPixelSize(res) : 0;
    }
}
