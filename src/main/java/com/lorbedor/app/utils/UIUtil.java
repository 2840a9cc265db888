/*
 * Builds the fade animators for the dimming cover and the round member avatars used on the task
 * screens. The two cover animators are a pair. The show animator makes the cover visible only once
 * its fade begins, and the hide animator takes it out of layout only when its fade ends. Callers
 * start the returned animators themselves. Avatar sizes are set in dp and turned into pixels by
 * the dp helper.
 */
package com.lorbedor.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Small view pieces shared by the task screens.
 */
public class UIUtil {

    /**
     * One duration serves both fades, so a show followed by a hide takes 200 ms each way.
     */
    private static final long COVER_DURATION_MILLIS = 200;
    /**
     * Avatar edge and margin in dp. With 4 dp on every side, each avatar fills a 40 dp square, for
     * example 80 px at density 2.
     */
    private static final int AVATAR_SIZE_DP = 32;
    private static final int AVATAR_MARGIN_DP = 4;

    private UIUtil() {
    }

    /** Fades the dimming cover in (it is made visible first). */
    public static Animator getCoverShowAnimator(final View cover) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(cover, View.ALPHA, 0f, 1f);
        animator.setDuration(COVER_DURATION_MILLIS);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Setting visibility here, not before start, means the cover only appears once the
                // fade runs. The alpha already starts at 0, so the cover does not flash at full
                // opacity.
                cover.setVisibility(View.VISIBLE);
            }
        });
        return animator;
    }

    /** Fades the dimming cover out (it is gone at the end). */
    public static Animator getCoverHideAnimator(final View cover) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(cover, View.ALPHA, 1f, 0f);
        animator.setDuration(COVER_DURATION_MILLIS);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also follows a cancel, so a cancelled hide still removes the
                // cover from layout and touch handling.
                cover.setVisibility(View.GONE);
            }
        });
        return animator;
    }

    /** A round avatar image of the member lists' size, with its margin. */
    public static ImageView getMemberAvatarView(Context context) {
        RoundedImageView view = new RoundedImageView(context);
        view.setOval(true);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = dp(context, AVATAR_SIZE_DP);
        // Margin params let the margins below be stored, so the view takes 8 dp more than its size
        // along each axis.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        int margin = dp(context, AVATAR_MARGIN_DP);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        return view;
    }

    private static int dp(Context context, int value) {
        // applyDimension scales by display density and the cast truncates. For example, 4 dp at
        // density 2.625 is 10.5, which gives 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
