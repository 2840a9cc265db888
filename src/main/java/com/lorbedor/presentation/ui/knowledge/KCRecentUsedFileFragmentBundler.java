/*
 * Argument and state helper for KCRecentUsedFileFragment, which takes no arguments. Keys is empty,
 * Builder.bundle returns an empty Bundle, and saveState, restoreState and Parser.into change
 * nothing. The class still gives the fragment the same build, create and parse entry points as the
 * other bundlers.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.os.Bundle;

/**
 * Extras of KCRecentUsedFileFragment. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class KCRecentUsedFileFragmentBundler {
    public static final String TAG = "KCRecentUsedFileFragmentBundler";

    public interface Keys {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Bundle saveState(KCRecentUsedFileFragment object, Bundle outState) {
        // It only makes sure a non-null Bundle comes back.
        if (outState == null) {
            outState = new Bundle();
        }
        return outState;
    }

    public static void restoreState(KCRecentUsedFileFragment object, Bundle savedState) {
        if (savedState == null) return;
    }

    public static class Builder {

        private Builder() {
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        /**
         * The empty bundle is set as arguments, so getArguments is non-null on the new fragment.
         */
        public KCRecentUsedFileFragment create() {
            KCRecentUsedFileFragment fragment = new KCRecentUsedFileFragment();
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
        public void into(KCRecentUsedFileFragment object) {
        }
    }
}
