package com.lorbedor.presentation.ui.mine.fragment;

import android.os.Bundle;

/**
 * A Bundler class for {@link EditPersonStatusDetailFragment}.
 */

public class EditPersonStatusDetailFragmentBundler {
    public static final String TAG = "EditPersonStatusDetailFragmentBundler";

    /**
     * Pack the field in {@code target} into the {@code bundle}.
     *
     * @param target the Fragment to read field from
     * @param bundle the bundle to write data into
     */
    public static Bundle saveState(EditPersonStatusDetailFragment target, Bundle bundle) {
        // A null bundle is replaced, so callers always get a non-null one back. The fragment has
        // no bundled fields, so nothing is written.
        if (bundle == null) {
            bundle = new Bundle();
        }

        return bundle;
    }

    /**
     * Restore fields in {@code target} from the {@code bundle}.
     *
     * @param target the Fragment to write field into
     * @param bundle the bundle to read data from
     */
    public static void restoreState(EditPersonStatusDetailFragment target, Bundle bundle) {
    }

    /**
     * No argument keys exist. The fragment receives its data through setData and setContainerView
     * instead.
     */
    public interface Keys {
    }

    /**
     * Builder to help for creating the extra data for Fragment.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * Parser class is designed for potential Fragment.
     */
    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A Helper to parse arguments Bundle object.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * @return true for parsing resource is null
         */
        public boolean isNull() {
            // True when parse was given null. into writes nothing either way.
            return bundle == null;
        }

        /**
         * @param target the object to write field into
         */
        public void into(EditPersonStatusDetailFragment target) {
        }
    }

    /**
     * The simple builder for create the Fragment.
     */
    public static class Builder {

        private Builder() {
        }

        public Bundle bundle() {
            Bundle mBundle = new Bundle();
            return mBundle;
        }

        /**
         * The fragment is created with empty arguments. Its status info and parent must still be
         * passed through setData and setContainerView before initData runs.
         */
        public EditPersonStatusDetailFragment create() {
            EditPersonStatusDetailFragment target = new EditPersonStatusDetailFragment();
            target.setArguments(bundle());
            return target;
        }
    }
}
