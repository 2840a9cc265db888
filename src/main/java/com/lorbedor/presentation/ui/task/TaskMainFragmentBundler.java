/*
 * Companion helper for TaskMainFragment that carries no arguments: the builder produces an empty
 * Bundle, and create() attaches it as a new fragment's arguments. The Parser only records whether
 * a bundle was given, into() copies nothing, and the Keys interface is empty. saveState and
 * restoreState store and restore no fields, and saveState only ensures the returned Bundle is
 * non-null.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class TaskMainFragmentBundler {
    public static final String TAG = "TaskMainFragmentBundler";

    @NonNull
    public static Bundle saveState(@NonNull TaskMainFragment TaskMainFragment, @Nullable Bundle outState) {
        outState = outState == null ? new Bundle() : outState;
        return outState;
    }

    public static void restoreState(@NonNull TaskMainFragment TaskMainFragment, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(@Nullable Bundle bundle) {
        return new Parser(bundle);
    }

    public static class Builder {

        private Builder() {
        }

        @NonNull
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        @NonNull
        public TaskMainFragment create() {
            TaskMainFragment fragment = new TaskMainFragment();
            // Even though it is empty, setting the Bundle means getArguments() inside the fragment
            // returns it rather than null.
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(@Nullable Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public void into(@NonNull TaskMainFragment TaskMainFragment) {
        }

    }

    public interface Keys {
    }
}
