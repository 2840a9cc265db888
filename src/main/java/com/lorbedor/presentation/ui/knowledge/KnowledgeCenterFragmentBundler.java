/*
 * Creates KnowledgeCenterFragment instances and supplies its state hooks; the fragment declares no
 * arguments, so Keys is empty and saveState and restoreState never touch the fragment.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.os.Bundle;

/**
 * Extras of KnowledgeCenterFragment. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class KnowledgeCenterFragmentBundler {
    public static final String TAG = "KnowledgeCenterFragmentBundler";

    public interface Keys {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Bundle saveState(KnowledgeCenterFragment object, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        return outState;
    }

    public static void restoreState(KnowledgeCenterFragment object, Bundle savedState) {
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
         * Arguments are an empty Bundle rather than unset, so getArguments() on the new fragment
         * returns a Bundle instead of null; setArguments must happen before the fragment is
         * attached.
         */
        public KnowledgeCenterFragment create() {
            KnowledgeCenterFragment fragment = new KnowledgeCenterFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Only reports whether a bundle was passed; there are no keys to read.
         */
        public boolean isNull() {
            return bundle == null;
        }

        /**
         * Only keys that are present overwrite the fields.
         */
        public void into(KnowledgeCenterFragment object) {
        }
    }
}
