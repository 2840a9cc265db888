/*
 * Argument and state helper for WorkSheetNoSupportFragment that carries no keys. saveState returns
 * the given bundle, or a new one, unchanged. restoreState and Parser.into do nothing.
 * Builder.create makes a fragment with an empty argument bundle, and parse wraps a bundle so that
 * isNull can report whether any arguments were supplied.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.os.Bundle;

public class WorkSheetNoSupportFragmentBundler {

    public static final String TAG = "WorkSheetNoSupportFragmentBundler";

    /**
     * "Keys" represents the "key" that represents every field identifier that is targeted
     */
    public interface Keys {
    }

    public static Bundle saveState(WorkSheetNoSupportFragment target, Bundle state) {
        // A null state is replaced with a fresh Bundle, so the caller always gets a non-null one;
        // nothing is written into it because Keys is empty.
        Bundle newState = state == null ? new Bundle() : state;
        return newState;
    }

    public static void restoreState(WorkSheetNoSupportFragment target, Bundle savedState) {
    }

    public static Parser parse(Bundle args) {
        return new Parser(args);
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return this.bundle == null;
        }

        public void into(WorkSheetNoSupportFragment target) {
        }
    }

    public static class Builder {
        private Builder() {}

        public Bundle bundle() {
            return new Bundle();
        }

        public WorkSheetNoSupportFragment create() {
            // Each call makes a new fragment with its own empty Bundle from bundle().
            WorkSheetNoSupportFragment fragment = new WorkSheetNoSupportFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }
}
