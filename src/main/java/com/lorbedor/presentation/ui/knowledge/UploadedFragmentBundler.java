/*
 * Creates the finished-uploads page with empty arguments. It also offers parsing and state methods
 * that read and write nothing, because the page declares no extras.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.os.Bundle;

/**
 * Arguments of UploadedFragment (none): the page declares no extras, so the bundles stay empty.
 */
public class UploadedFragmentBundler {
    public static final String TAG = "UploadedFragmentBundler";

    public interface Keys {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * Typed on the service UploadedFragment, so it accepts both that class and the subclass that
     * create returns. The bundle goes back unchanged, or a new empty one is made when null.
     */
    public static Bundle saveState(com.lorbedor.presentation.ui.knowledge.service.UploadedFragment object, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        return outState;
    }

    public static void restoreState(com.lorbedor.presentation.ui.knowledge.service.UploadedFragment object, Bundle savedState) {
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
         * Builds the ui.knowledge subclass, not the service class. Its arguments are set right
         * after construction, before any fragment manager holds it.
         */
        public UploadedFragment create() {
            UploadedFragment fragment = new UploadedFragment();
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
        public void into(com.lorbedor.presentation.ui.knowledge.service.UploadedFragment object) {
        }
    }
}
