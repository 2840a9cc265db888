/*
 * Builds and parses the launch extras for PhotoSticketConfigActivity. Builder gathers the
 * watermark list, intent flags, transition animations and start options, then produces a Bundle or
 * Intent or starts the activity directly. Parser reads those extras back from a Bundle or Intent,
 * and into() copies them onto the activity. Keys.WATER_MARKS names the same "water_marks" key that
 * both sides use as a literal. saveState and restoreState carry no fields.
 */
package com.lorbedor.presentation.ui.camera2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class PhotoSticketConfigActivityBundler {

	public static final String TAG = "PhotoSticketConfigActivityBundler";

	public interface Keys {
		String WATER_MARKS = "water_marks";
	}

	public static Builder build() {
		return new Builder();
	}

	public static Parser parse(Bundle bundle) {
		return new Parser(bundle);
	}

	public static Parser parse(Intent intent) {
		// A null intent gives a Parser with a null bundle, so isNull() is true, hasWaterMarks() is
		// false and waterMarks() returns null.
		if (intent == null) {
			return new Parser(null);
		}

		return parse(intent.getExtras());
	}

	public static class Builder {
		private ArrayList<String> waterMarks;
		private int flags;
		/**
		 * -1 means no animation was given. start() only calls overridePendingTransition when at
		 * least one of the two is set.
		 */
		private int enterAnimRes = -1;
		private int exitAnimRes = -1;
		private Bundle options;

		private Builder() {
			super();
		}

		public Builder waterMarks(ArrayList<String> waterMarks) {
			this.waterMarks = waterMarks;
			return this;
		}

		public Builder addFlag(int flag) {
			// Flags accumulate by bitwise OR. For example, addFlag(0x10000000) followed by
			// addFlag(0x04000000) leaves 0x14000000.
			this.flags = this.flags | flag;
			return this;
		}

		public Builder enterAnimRes(int enterAnimRes) {
			this.enterAnimRes = enterAnimRes;
			return this;
		}

		public Builder exitAnimRes(int exitAnimRes) {
			this.exitAnimRes = exitAnimRes;
			return this;
		}

		public Builder options(Bundle options) {
			this.options = options;
			return this;
		}

		public Bundle bundle() {
			final Bundle bundle = new Bundle();

			// A null list is left out of the bundle entirely, so on the receiving side
			// hasWaterMarks() is false and the activity keeps its field unchanged.
			if (waterMarks != null) {
				bundle.putStringArrayList("water_marks", waterMarks);
			}

			return bundle;
		}

		public Intent intent(Context context) {
			Intent intent = new Intent(context, PhotoSticketConfigActivity.class);
			intent.putExtras(bundle());
			// setFlags replaces the intent's flags rather than adding to them, and with no addFlag
			// calls it sets 0.
			intent.setFlags(flags);
			return intent;
		}

		public void start(Context context) {
			if (options == null) {
				context.startActivity(intent(context));
			} else {
				context.startActivity(intent(context), options);
			}

			// Transition overrides need an Activity. Starting from any other Context ignores the
			// animation settings.
			if (context instanceof Activity) {
				final int enterAnimRes = this.enterAnimRes;
				final int exitAnimRes = this.exitAnimRes;

				if (enterAnimRes != -1 || exitAnimRes != -1) {
					((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
				}
			}
		}
	}

	public static class Parser {
		private Bundle bundle;

		private Parser(Bundle bundle) {
			super();
			this.bundle = bundle;
		}

		public boolean isNull() {
			return bundle == null;
		}

		public boolean hasWaterMarks() {
			return !isNull() && bundle.containsKey("water_marks");
		}

		public ArrayList<String> waterMarks() {
			return isNull() ? null : bundle.getStringArrayList("water_marks");
		}

		public void into(PhotoSticketConfigActivity target) {
			// The field is assigned only when the key is present, so a missing extra never
			// overwrites an existing value with null.
			if (hasWaterMarks()) target.waterMarks = waterMarks();
		}
	}

	public static Bundle saveState(PhotoSticketConfigActivity target, Bundle state) {
		// Returns the given state, or a new empty Bundle when it is null, without adding anything
		// to it.
		final Bundle bundle = (state == null) ? new Bundle() : state;

		return bundle;
	}

	public static void restoreState(PhotoSticketConfigActivity target, Bundle state) {
	}
}
