/*
 * Argument and state helper for KcSelectCompanyFragment, which takes no arguments. Keys is empty,
 * Builder.bundle returns an empty Bundle, and saveState, restoreState and Parser.into change
 * nothing. The fragment still gets the same build, create and parse entry points as the other
 * bundlers.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.os.Bundle;

/**
 * Extras of KcSelectCompanyFragment. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class KcSelectCompanyFragmentBundler {
    public static final String TAG = "KcSelectCompanyFragmentBundler";

    public interface Keys {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Bundle saveState(KcSelectCompanyFragment object, Bundle outState) {
        // It only makes sure a non-null Bundle comes back.
        if (outState == null) {
            outState = new Bundle();
        }
        return outState;
    }

    public static void restoreState(KcSelectCompanyFragment object, Bundle savedState) {
        if (savedState == null) return;
    }

    public static class Builder {

        private Builder() {
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        public KcSelectCompanyFragment create() {
            // The empty bundle is set as arguments, so getArguments is non-null on the new
            // fragment.
            KcSelectCompanyFragment fragment = new KcSelectCompanyFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * Only keys that are present overwrite the fields.
         */
        public void into(KcSelectCompanyFragment object) {
        }
    }
}
