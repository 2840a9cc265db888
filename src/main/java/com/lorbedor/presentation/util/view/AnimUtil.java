package com.lorbedor.presentation.util.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;

/**
 * Show/hide animations of the dimming cover and of floating action buttons.
 */
public class AnimUtil {

    /** How far (px) a hidden floating button sits below its place. */
    public static final int FAB_TRANSLATION = (int) (120 * Resources.getSystem().getDisplayMetrics().density);
    private static final long DURATION_MILLIS = 200;

    private AnimUtil() {
    }

    /** Fades the cover in; it is made visible first. */
    public static ObjectAnimator getCoverShowAnimator(final View cover) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(cover, View.ALPHA, 0f, 1f);
        animator.setDuration(DURATION_MILLIS);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                cover.setVisibility(View.VISIBLE);
            }
        });
        return animator;
    }

    /** Fades the cover out; it is gone at the end. */
    public static ObjectAnimator getCoverHideAnimator(final View cover) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(cover, View.ALPHA, 1f, 0f);
        animator.setDuration(DURATION_MILLIS);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                cover.setVisibility(View.GONE);
            }
        });
        return animator;
    }

    public static void showCover(View cover) {
        if (cover.getVisibility() != View.VISIBLE) {
            getCoverShowAnimator(cover).start();
        }
    }

    public static void hideCover(View cover) {
        if (cover.getVisibility() == View.VISIBLE) {
            getCoverHideAnimator(cover).start();
        }
    }

    /** Slides the floating button back into its place. */
    public static void showFab(View fab) {
        fab.animate().translationY(0).setDuration(DURATION_MILLIS).start();
    }

    /** Slides the floating button down out of view ({@link #FAB_TRANSLATION}). */
    public static void hideFab(View fab) {
        fab.animate().translationY(FAB_TRANSLATION).setDuration(DURATION_MILLIS).start();
    }
}
