/*
 * Creates and reads argument Bundles for MyHomeAppsFragment, which has no keyed fields:
 * build().create() gives a fragment whose arguments are an empty Bundle, saveState returns a
 * Bundle for state saving, and parse wraps a source Bundle so callers can check whether it was
 * null.
 */
package com.lorbedor.presentation.ui.home.fragment;

import android.os.Bundle;

@SuppressWarnings("all")
public class MyHomeAppsFragmentBundler {
	public static final String TAG = "MyHomeAppsFragmentBundler";

	public interface Keys {
	}

	public static void restoreState(MyHomeAppsFragment target, Bundle savedState) {
	}

	public static Bundle saveState(MyHomeAppsFragment target, Bundle state) {
		Bundle bundle = state;
		// A null state is replaced by a new empty Bundle, so the result is never null; nothing
		// from target is written into it.
		if (bundle == null) {
			bundle = new Bundle();
		}
		return bundle;
	}

	public static class Builder {
		private Builder() {
		}

		public Bundle bundle() {
			Bundle bundle = new Bundle();
			return bundle;
		}

		public MyHomeAppsFragment create() {
			MyHomeAppsFragment fragment = new MyHomeAppsFragment();
			fragment.setArguments(bundle());
			return fragment;
		}
	}

	public static Builder build() {
		return new Builder();
	}

	public static Parser parse(Bundle source) {
		return new Parser(source);
	}

	public static class Parser {
		private Bundle bundle;

		private Parser(Bundle bundle) {
			this.bundle = bundle;
		}

		public void into(MyHomeAppsFragment target) {
		}

		public boolean isNull() {
			return bundle == null;
		}
	}
}
