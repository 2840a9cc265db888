/*
 * Carries a PostFilter into PostFilterContainerFragment through its arguments. Builder stores the
 * filter under Keys.M_POST_FILTER, and create attaches that Bundle to a new fragment. Parser reads
 * the same key back, and into assigns it to the fragment's mPostFilter only when the key is
 * present.
 */
package com.lorbedor.presentation.ui.post;

import android.os.Bundle;

import com.lorbedor.presentation.ui.post.model.PostFilter;

public class PostFilterContainerFragmentBundler {

    public static final String TAG = "PostFilterContainerFragmentBundler";

    public interface Keys {

        String M_POST_FILTER = "m_post_filter";
    }

    /**
     * Saves no fields. It only returns the given Bundle, or a new one when the given one is null.
     */
    public static Bundle saveState(PostFilterContainerFragment target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(PostFilterContainerFragment target, Bundle state) {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static class Builder {

        private PostFilter mPostFilter;

        private Builder() {
        }

        public Builder mPostFilter(PostFilter mPostFilter) {
            this.mPostFilter = mPostFilter;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // A null filter is not written, so after parsing the created fragment keeps its
            // default empty PostFilter.
            if (mPostFilter != null) {
                bundle.putParcelable(Keys.M_POST_FILTER, mPostFilter);
            }
            return bundle;
        }

        public PostFilterContainerFragment create() {
            PostFilterContainerFragment fragment = new PostFilterContainerFragment();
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

        public boolean hasMPostFilter() {
            return !isNull() && bundle.containsKey(Keys.M_POST_FILTER);
        }

        public PostFilter mPostFilter() {
            // Returns null both for a null Bundle and for a missing key. Use hasMPostFilter to
            // tell a missing key apart.
            return isNull() ? null : (PostFilter) bundle.getParcelable(Keys.M_POST_FILTER);
        }

        public void into(PostFilterContainerFragment target) {
            if (hasMPostFilter()) {
                target.mPostFilter = mPostFilter();
            }
        }
    }
}
