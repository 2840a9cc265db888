package com.lorbedor.library.activityoptions;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;

import com.lorbedor.library.activityoptions.transition.TransitionCompat;

/**
 * A scene transition to the next screen: each shared view of this screen (paired with the id of
 * the view it becomes in the next screen's layout) is captured — its picture and where it is on
 * screen — so that the next screen can move it into place (see TransitionCompat).
 */
public class TransitionOptions {

	private final int[] targetIds;
	private final int[] rects;
	private final Bitmap[] pictures;

	private TransitionOptions(int[] targetIds, int[] rects, Bitmap[] pictures) {
		this.targetIds = targetIds;
		this.rects = rects;
		this.pictures = pictures;
	}

	@SafeVarargs
	public static TransitionOptions makeSceneTransitionAnimation(Activity activity, Pair<View, Integer>... sharedViews) {
		int count = sharedViews == null ? 0 : sharedViews.length;
		int[] ids = new int[count];
		int[] rects = new int[count * 4];
		Bitmap[] pictures = new Bitmap[count];
		int[] location = new int[2];
		for (int i = 0; i < count; i++) {
			View view = sharedViews[i].first;
			ids[i] = sharedViews[i].second == null ? View.NO_ID : sharedViews[i].second;
			view.getLocationOnScreen(location);
			rects[i * 4] = location[0];
			rects[i * 4 + 1] = location[1];
			rects[i * 4 + 2] = view.getWidth();
			rects[i * 4 + 3] = view.getHeight();
			pictures[i] = capture(view);
		}
		return new TransitionOptions(ids, rects, pictures);
	}

	private static Bitmap capture(View view) {
		if (view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The options as extras of the next screen's intent. */
	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putIntArray(TransitionCompat.EXTRA_TARGET_IDS, targetIds);
		bundle.putIntArray(TransitionCompat.EXTRA_RECTS, rects);
		bundle.putString(TransitionCompat.EXTRA_PICTURES, TransitionCompat.keepPictures(pictures));
		return bundle;
	}
}
