/*
 * Switches an Android Window between edge-to-edge and system-fitted layout, and offsets views so
 * content clears the system bars and the on-screen keyboard. Edge-to-edge state is read back from
 * the decor view's fitsSystemWindows flag. enableEdgeToEdge or disableEdgeToEdge must therefore
 * run first, because apply, applyImeOnlyBottom, applyFragmentWithTopBottom and getSafeAreaInsetsPx
 * do nothing otherwise. Each apply method installs one insets listener on the view, which replaces
 * any earlier one and rewrites margins or padding whenever insets change. getSafeAreaInsetsPx
 * reports pixel insets, with a display-size fallback when no navigation bar inset is reported.
 */
package com.lorbedor.presentation.util.app;

import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class InsetsHelper {

    /**
     * Both calls matter: setDecorFitsSystemWindows lets content draw under the bars, and clearing
     * the decor view's own flag is what isEdgeToEdgeEnabled later reads.
     */
    public static void enableEdgeToEdge(Window window) {
        //禁用系统窗口适配 → 内容铺满全屏（包括状态栏 / 导航栏区域）
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.getDecorView().setFitsSystemWindows(false);
    }

    /**
     * Setting the flag back makes the edge-to-edge-gated methods in this class skip their work.
     */
    public static void disableEdgeToEdge(Window window) {
        //启用系统窗口适配 → 内容区域会自动避开状态栏 / 导航栏
        WindowCompat.setDecorFitsSystemWindows(window, true);
        window.getDecorView().setFitsSystemWindows(true);
    }

    /**
     * 对指定的根布局应用 Insets（仅在全面屏模式下）
     * 监听系统栏和输入法变化，更新 View 的底部 margin（避免内容被导航栏/输入法遮挡）
     */
    public static void apply(Window window, View rootView) {
        // Outside edge-to-edge the system already keeps content clear of the bars, so no listener
        // is installed.
        if (!InsetsHelper.isEdgeToEdgeEnabled(window)) {
            return;
        }
        if (rootView == null) {
            return;
        }
        //监听布局的 insets 变化（状态栏高度/全面屏手势区域）
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {
            // The bottom margin takes the larger of the keyboard and system bar bottoms. With the
            // keyboard open (ime 800, bar 48) it is 800; with it closed (ime 0) it is 48. The
            // other margins are kept.
            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
            // The cast is unchecked, so the view's layout params must be MarginLayoutParams or a
            // ClassCastException is thrown.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    Math.max(imeInsets.bottom, systemBarsInsets.bottom)
            );
            view.setLayoutParams(layoutParams);
            // Insets are returned unconsumed so child views still receive them.
            return insets;
        });
    }

    /**
     * Only the keyboard height goes into the bottom margin, so it drops back to 0 when the
     * keyboard hides. Views without margin params are left unchanged.
     */
    public static void applyImeOnlyBottom(Window window, View rootView) {
        if (!InsetsHelper.isEdgeToEdgeEnabled(window)) {
            return;
        }
        if (rootView == null) {
            return;
        }
        //监听布局的 insets 变化（状态栏高度/全面屏手势区域）
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                layoutParams.setMargins(
                        layoutParams.leftMargin,
                        layoutParams.topMargin,
                        layoutParams.rightMargin,
                        imeInsets.bottom
                );
                view.setLayoutParams(layoutParams);
            }
            return insets;
        });
    }

    /**
     * Uses padding rather than margins, and overwrites left and right padding with 0 and top
     * padding with the system bar top inset.
     */
    public static void applyFragmentWithTopBottom(Window window, View mRoot) {
        if (!InsetsHelper.isEdgeToEdgeEnabled(window)) {
            return;
        }
        if (mRoot == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(mRoot, (v, insets) -> {
            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
            v.setPadding(0, systemBarsInsets.top, 0, Math.max(imeInsets.bottom, systemBarsInsets.bottom));
            return insets;
        });
    }

    /**
     * 获取状态栏高度和导航栏尺寸（用于自定义布局计算）
     *
     * @return int[0] = 状态栏高度（top），int[1] = 底部导航栏高度，int[2] = 左侧，int[3] = 右侧
     */
    public static int[] getSafeAreaInsetsPx(Window window) {
        // All zeros when the window is null, edge-to-edge is off, or the decor view has no root
        // insets yet (for example, before it is attached).
        int[] defaultValue = new int[]{0, 0, 0, 0};
        if (window == null) {
            return defaultValue;
        }
        if (!InsetsHelper.isEdgeToEdgeEnabled(window)) {
            return defaultValue;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(window.getDecorView());
        if (insets == null) {
            return defaultValue;
        }
        Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

        int statusTop = statusBarInsets.top;
        int navigationBottom = navigationBarInsets.bottom;
        int navigationLeft = navigationBarInsets.left;
        int navigationRight = navigationBarInsets.right;

        // Fallback when the platform reports no navigation inset on the bottom, left or right but
        // the real display is larger than the usable area. The size difference is taken as the bar
        // thickness and placed on the side chosen from rotation. Example: real height 2400, usable
        // height 2280 and rotation 0 give a bottom of 120. A top side adds the size to the status
        // bar height.
        if (navigationBottom == 0 && navigationLeft == 0 && navigationRight == 0 && hasSoftwareNavigationBar(window)) {
            // 非全面屏导航栏处理；获取导航条高度
            int navigationBarHeight = getNavigationBarSize(window);
            //  获取导航条方向
            Insets navigationBarEdgeInsets = getNavigationBarEdgeInsets(window);
            //  给对应的方向添加上实际获取到的高度
            final int insetLeft = navigationBarEdgeInsets.left > 0 ? navigationBarHeight : navigationLeft;
            final int insetTop = navigationBarEdgeInsets.top > 0 ? statusTop + navigationBarHeight : statusTop;
            final int insetRight = navigationBarEdgeInsets.right > 0 ? navigationBarHeight : navigationRight;
            final int insetBottom = navigationBarEdgeInsets.bottom > 0 ? navigationBarHeight : navigationBottom;

            statusTop = insetTop;
            navigationBottom = insetBottom;
            navigationLeft = insetLeft;
            navigationRight = insetRight;
        }
        return new int[]{statusTop, navigationBottom, navigationLeft, navigationRight};
    }

    /**
     * 是否有软导航栏
     */
    private static boolean hasSoftwareNavigationBar(Window window) {
        // A real width or height larger than the app's usable metrics is taken to mean an
        // on-screen bar is using space.
        WindowManager windowManager = window.getWindowManager();
        if (windowManager == null) {
            return false;
        }
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(realDisplayMetrics);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return realDisplayMetrics.widthPixels > metrics.widthPixels ||
                realDisplayMetrics.heightPixels > metrics.heightPixels;
    }

    /**
     * 导航栏高度
     */
    private static int getNavigationBarSize(Window window) {
        WindowManager windowManager = window.getWindowManager();
        if (windowManager == null) {
            return 0;
        }
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(realDisplayMetrics);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Takes the larger of the height and width differences, never negative. A landscape
        // display with real width 2400, usable width 2280 and equal heights gives 120.
        int navigationHeight = realDisplayMetrics.heightPixels - metrics.heightPixels;
        navigationHeight = Math.max(realDisplayMetrics.widthPixels - metrics.widthPixels,
                navigationHeight);
        return Math.max(navigationHeight, 0);
    }

    /**
     * 导航栏方向
     *
     * @return 按屏幕旋转方向返回导航栏所在边，无法获取时为顶部
     */
    private static Insets getNavigationBarEdgeInsets(Window window) {
        WindowManager windowManager = window.getWindowManager();
        if (windowManager == null) {
            return Insets.of(0, 1, 0, 0);
        }
        // Only one side is 1; the caller uses it as a flag for which side gets the bar size, not
        // as a size. Rotation 0 falls to the default bottom.
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                // 横屏右侧导航
                return Insets.of(0, 0, 1, 0);
            case Surface.ROTATION_180:
                // 底部导航
                return Insets.of(0, 0, 0, 1);
            case Surface.ROTATION_270:
                // 横屏左侧导航
                return Insets.of(1, 0, 0, 0);
            default:
                return Insets.of(0, 0, 0, 1);
        }
    }

    /**
     * Unlike the other apply methods, this one does not check edge-to-edge, and it sets all four
     * margins to the system bar insets on every change.
     */
    public static void applyMargin(Window window, View mRoot) {
        if (mRoot == null) {
            return;
        }
        //监听布局的 insets 变化（状态栏高度/全面屏手势区域）
        ViewCompat.setOnApplyWindowInsetsListener(mRoot, (view, insets) -> {
            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (mRoot.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRoot.getLayoutParams();
                layoutParams.setMargins(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                mRoot.setLayoutParams(layoutParams);
            }
            return insets;
        });
    }

    /**
     * 隐藏状态栏和导航栏
     * 基于 WindowInsetsControllerCompat 的 systemBarsBehavior 和 hide()
     */
    public static void hideSystemBars(Window window) {
        // 1. 确保 Edge-to-Edge 已启用
        InsetsHelper.enableEdgeToEdge(window);
        // 2. 获取 WindowInsetsController
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        // 3. 设置行为：全沉浸（手势上滑临时显示）
        insetsController.setSystemBarsBehavior(
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        );
        // 4. 隐藏系统栏
        insetsController.hide(WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Turning edge-to-edge off first makes later gated calls in this class skip until it is
     * enabled again.
     */
    public static void showSystemBars(Window window) {
        // 1. 禁用 Edge-to-Edge
        InsetsHelper.disableEdgeToEdge(window); // 恢复默认 padding
        // 2. 获取 WindowInsetsController
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        // 3. 显示系统栏
        insetsController.show(WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Inferred only from the decor view's fitsSystemWindows flag, so anything else that changes
     * that flag changes this result.
     */
    public static boolean isEdgeToEdgeEnabled(Window window) {
        return !ViewCompat.getFitsSystemWindows(window.getDecorView());
    }

    public static void applyBottomMargin(Window window, View mRoot) {
    }
}
