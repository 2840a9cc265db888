package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;

/**
 * Carries the launch arguments of WorksheetListFragment: Builder writes them, Parser reads them back onto the fragment.
 */
public class WorksheetListFragmentBundler {
    public static final String TAG = "WorksheetListFragmentBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * fragment's own value in place.
         */
        public void into(WorksheetListFragment target) {
        }
    }

    public static class Builder {
        private Builder() {
        }

        /**
         * Null values are left out rather than stored, so on the receiving side hasX() is false
         * and the field keeps its default.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        public WorksheetListFragment create() {
            WorksheetListFragment fragment = new WorksheetListFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public interface Keys {
    }

    public static void restoreState(WorksheetListFragment target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorksheetListFragment target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }
}
