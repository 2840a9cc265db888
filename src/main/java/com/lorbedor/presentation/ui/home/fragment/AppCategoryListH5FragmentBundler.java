package com.lorbedor.presentation.ui.home.fragment;

import android.os.Bundle;

/**
 * Argument and state helper for AppCategoryListH5Fragment. The fragment declares no arguments or
 * saved fields, so nothing here carries data.
 */
@SuppressWarnings({
        "all",
        "CheckStyle"
})
public class AppCategoryListH5FragmentBundler {
    public static final String TAG = "AppCategoryListH5FragmentBundler";

    // No state fields exist, so the bundle is not read.
    public static void restoreState(AppCategoryListH5Fragment target, Bundle state) {
    }

    // Returns the given bundle unchanged, or a new empty one when state is null, so callers always
    // get a non-null bundle.
    public static Bundle saveState(AppCategoryListH5Fragment target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * Builder class for packing fragment parameters
     */
    public static class Builder {
        private Builder() {
        }

        /**
         * Add all injected and annotated parameters to a {@link Bundle}.
         *
         * @return new Bundle with Fragment's required parameters
         */
        public Bundle bundle() {
            Bundle extras = new Bundle();
            return extras;
        }

        /**
         * Create fragment {@link AppCategoryListH5Fragment} setting required parameters as
         * fragment arguments.
         *
         * @return new fragment
         */
        public AppCategoryListH5Fragment create() {
            // The fragment always gets a non-null, empty arguments bundle.
            AppCategoryListH5Fragment fragment = new AppCategoryListH5Fragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    /**
     * Parser class for extracting arguments and creating Fragment
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Tells a missing bundle apart from an empty one; into does nothing either way.
         */
        public boolean isNull() {
            return bundle == null;
        }

        /**
         * Method for injecting fields from {@link AppCategoryListH5Fragment}
         */
        public void into(AppCategoryListH5Fragment target) {
        }
    }

    /**
     * Keys for fields injected as fragment's arguments
     */
    public interface Keys {
    }

    /**
     * Create new {@link Builder} for packing fragment's arguments
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * Create new {@link Parser} for extracting fragment's arguments into fields
     */
    public static Parser parse(Bundle extras) {
        return new Parser(extras);
    }
}
