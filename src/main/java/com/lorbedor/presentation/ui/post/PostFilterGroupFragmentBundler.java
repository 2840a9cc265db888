/*
 * Creates PostFilterGroupFragment instances with an empty arguments Bundle. Keys is empty, so
 * Builder has no setters and Parser.into copies nothing. PostFilterContainerFragment supplies the
 * group page's project and group list through setters after create, not through arguments.
 */
package com.lorbedor.presentation.ui.post;

import android.os.Bundle;

public class PostFilterGroupFragmentBundler {

    public static final String TAG = "PostFilterGroupFragmentBundler";

    public interface Keys {
    }

    /**
     * Saves nothing. It only turns a null state into a new Bundle.
     */
    public static Bundle saveState(PostFilterGroupFragment target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(PostFilterGroupFragment target, Bundle state) {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static class Builder {

        private Builder() {
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        /**
         * The fragment gets an empty Bundle as its arguments rather than null, so its arguments
         * are never missing.
         */
        public PostFilterGroupFragment create() {
            PostFilterGroupFragment fragment = new PostFilterGroupFragment();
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

        public void into(PostFilterGroupFragment target) {
        }
    }
}
