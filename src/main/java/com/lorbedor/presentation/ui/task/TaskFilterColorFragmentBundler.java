/*
 * Packs the fragment's mColor argument into a Bundle and reads it back. Builder holds the value as
 * a nullable Integer so that an unset color leaves the key out, and Parser treats a null bundle
 * like one without the key.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class TaskFilterColorFragmentBundler {
    public static final String TAG = "TaskFilterColorFragmentBundler";
    public static void restoreState(TaskFilterColorFragment injectee, Bundle savedInstanceState) {

    }

    public static Bundle saveState(TaskFilterColorFragment injectee, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }

        return outState;
    }

    public interface Keys {
        String M_COLOR = "m_color";
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        private Integer mColor;

        private Builder() {

        }

        public Builder mColor(int value) {
            mColor = value;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mColor != null) {
                // Unboxes the stored Integer; for example mColor(3) yields a bundle whose M_COLOR
                // entry is 3.
                bundle.putInt(Keys.M_COLOR, mColor);
            }

            return bundle;
        }

        public TaskFilterColorFragment create() {
            TaskFilterColorFragment fragment = new TaskFilterColorFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static class Parser {
        private Bundle bundle;
        
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMColor() {
            return !isNull() && bundle.containsKey(Keys.M_COLOR);
        }

        /**
         * Returns defaultValue when the bundle is null or has no M_COLOR entry.
         */
        public int mColor(int defaultValue) {
            if (!isNull()) {
                return bundle.getInt(Keys.M_COLOR, defaultValue);
            }
            return defaultValue;
        }

        public void into(TaskFilterColorFragment injectee) {
            // Only a present key overwrites the field, so a missing argument keeps the fragment's
            // current mColor.
            if (hasMColor()) {
                injectee.mColor = mColor(injectee.mColor);
            }
        }
    }
}
