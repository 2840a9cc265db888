package com.lorbedor.library.activityoptions.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The receiving half of a scene transition (see TransitionOptions and ActivityStarter): once the
 * new screen is laid out, each shared view of the previous screen appears as a picture where it
 * was and moves and scales onto the view that it becomes; the listeners follow the animation.
 * At its end a listener gets the picture (fromView, still on the screen's window) and the target
 * view (toView) to hand over between them.
 * <p>
 * When the screen was not started with shared views, the listeners still get the start and the
 * updates of an animation of the same length, then a cancel, as there are no views to end on.
 */
public class TransitionCompat {

	public static final String EXTRA_TARGET_IDS = "transition_compat_target_ids";
	public static final String EXTRA_RECTS = "transition_compat_rects";
	public static final String EXTRA_PICTURES = "transition_compat_pictures";

	/** Follows the moves of a transition. */
	public interface ViewAnimationListener {
		/** A shared view is about to be animated; defaultAnim is 0 for the move and scale. */
		void onInitAnimationViews(View view, int defaultAnim);

		void onViewAnimationStart(View view, Animator animator);

		/** progress runs from 0 to 1. */
		void onViewAnimationUpdate(View view, ValueAnimator animator, float progress);

		void onViewAnimationEnd(View fromView, View toView, Animator animator);

		void onViewAnimationCancel(View view, Animator animator);
	}

	private static long sDuration = 300;
	private static final List<ViewAnimationListener> LISTENERS = new ArrayList<ViewAnimationListener>();
	private static final Map<String, Bitmap[]> PICTURES = new HashMap<String, Bitmap[]>();
	private static int sNextKey;

	public static void setViewAnimDuration(long duration) {
		sDuration = duration;
	}

	public static void addViewAnimListener(ViewAnimationListener listener) {
		if (listener != null && !LISTENERS.contains(listener)) {
			LISTENERS.add(listener);
		}
	}

	public static void removeViewAnimationListener(ViewAnimationListener listener) {
		LISTENERS.remove(listener);
	}

	/** Keeps the captured pictures for the next screen; the key goes in its intent. */
	public static synchronized String keepPictures(Bitmap[] pictures) {
		String key = String.valueOf(++sNextKey);
		PICTURES.put(key, pictures);
		return key;
	}

	private static synchronized Bitmap[] takePictures(String key) {
		return key == null ? null : PICTURES.remove(key);
	}

	/**
	 * Runs the transition into the activity, whose content view is the given layout, once it is
	 * laid out.
	 */
	public static void startTransition(final Activity activity, int layoutId) {
		Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
		final int[] ids = extras == null ? null : extras.getIntArray(EXTRA_TARGET_IDS);
		final int[] rects = extras == null ? null : extras.getIntArray(EXTRA_RECTS);
		final Bitmap[] pictures = takePictures(extras == null ? null : extras.getString(EXTRA_PICTURES));
		final View decor = activity.getWindow().getDecorView();
		if (ids == null || ids.length == 0 || rects == null || !(decor instanceof ViewGroup)) {
			runWithoutViews();
			return;
		}
		decor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				decor.getViewTreeObserver().removeOnPreDrawListener(this);
				for (int i = 0; i < ids.length; i++) {
					View target = activity.findViewById(ids[i]);
					if (target == null) {
						continue;
					}
					Bitmap picture = pictures != null && i < pictures.length ? pictures[i] : null;
					animate((ViewGroup) decor, target, picture, rects[i * 4], rects[i * 4 + 1], rects[i * 4 + 2],
							rects[i * 4 + 3]);
				}
				return true;
			}
		});
	}

	private static List<ViewAnimationListener> listeners() {
		return new ArrayList<ViewAnimationListener>(LISTENERS);
	}

	private static void runWithoutViews() {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(sDuration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				for (ViewAnimationListener listener : listeners()) {
					listener.onViewAnimationUpdate(null, animation, (Float) animation.getAnimatedValue());
				}
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				for (ViewAnimationListener listener : listeners()) {
					listener.onViewAnimationStart(null, animation);
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				for (ViewAnimationListener listener : listeners()) {
					listener.onViewAnimationCancel(null, animation);
				}
			}
		});
		animator.start();
	}

	private static void animate(ViewGroup decor, final View target, Bitmap picture, int fromX, int fromY,
			int fromWidth, int fromHeight) {
		final ImageView from = new ImageView(decor.getContext());
		from.setScaleType(ImageView.ScaleType.FIT_XY);
		if (picture != null) {
			from.setImageBitmap(picture);
		}
		int[] decorLocation = new int[2];
		decor.getLocationOnScreen(decorLocation);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.max(fromWidth, 1), Math.max(fromHeight, 1));
		params.leftMargin = fromX - decorLocation[0];
		params.topMargin = fromY - decorLocation[1];
		decor.addView(from, params);
		from.setPivotX(0);
		from.setPivotY(0);

		int[] toLocation = new int[2];
		target.getLocationOnScreen(toLocation);
		final float dx = toLocation[0] - fromX;
		final float dy = toLocation[1] - fromY;
		final float scaleX = fromWidth > 0 ? (float) target.getWidth() / fromWidth : 1f;
		final float scaleY = fromHeight > 0 ? (float) target.getHeight() / fromHeight : 1f;

		for (ViewAnimationListener listener : listeners()) {
			listener.onInitAnimationViews(target, 0);
		}
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(sDuration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float progress = (Float) animation.getAnimatedValue();
				from.setTranslationX(dx * progress);
				from.setTranslationY(dy * progress);
				from.setScaleX(1f + (scaleX - 1f) * progress);
				from.setScaleY(1f + (scaleY - 1f) * progress);
				for (ViewAnimationListener listener : listeners()) {
					listener.onViewAnimationUpdate(target, animation, progress);
				}
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			private boolean cancelled;

			@Override
			public void onAnimationStart(Animator animation) {
				for (ViewAnimationListener listener : listeners()) {
					listener.onViewAnimationStart(target, animation);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
				for (ViewAnimationListener listener : listeners()) {
					listener.onViewAnimationCancel(target, animation);
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (cancelled) {
					return;
				}
				for (ViewAnimationListener listener : listeners()) {
					listener.onViewAnimationEnd(from, target, animation);
				}
			}
		});
		animator.start();
	}
}
