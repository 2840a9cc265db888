/*
 * Creates BindEmailFragment instances with an empty arguments bundle and provides the matching
 * parser and state hooks. None of them reads or writes any key, because the fragment takes no
 * arguments.
 */
package com.lorbedor.presentation.ui.mine;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class BindEmailFragmentBundler {
    public static final String TAG = "BindEmailFragmentBundler";

    public static Bundle saveState(BindEmailFragment injectionTarget, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        
        return state;
    }

    public static void restoreState(BindEmailFragment injectionTarget, Bundle state) {
    }

    public static Parser parse(@NonNull Bundle extras) {
        return new Parser(extras);
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        private Builder() {
        }

        @NonNull
        public Bundle bundle() {
            return new Bundle();
        }

        public BindEmailFragment create() {
            BindEmailFragment target = new BindEmailFragment();
            // The new fragment gets a non-null, empty bundle as its arguments.
            target.setArguments(bundle());
            return target;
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

        public void into(@NonNull BindEmailFragment injectionTarget) {
        }

    }

    public interface Keys {
    }
}
