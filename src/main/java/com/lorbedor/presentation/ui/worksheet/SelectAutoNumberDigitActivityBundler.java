/*
 * Packs the single int argument of SelectAutoNumberDigitActivity into an Intent and reads it back.
 * Builder stores the digit as a nullable Integer so that an unset value can be told apart from 0.
 * It also collects intent flags, start options and transition animations, and then starts the
 * activity. parse wraps the intent extras or a saved Bundle in a Parser, and its into writes the
 * digit onto the activity only when the key is present.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SelectAutoNumberDigitActivityBundler {
    public static final String TAG = "SelectAutoNumberDigitActivityBundler";

    public static Parser parse(Bundle savedInstanceState) {
        return new Parser(savedInstanceState);
    }

    /**
     * A null intent gives a Parser over a null bundle, so mControlDigit returns whatever fallback
     * the caller passes in.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static Builder build() {
        return new Builder();
    }

    /**
     * When the bundle is null, a new empty Bundle is created and returned, so the result is never
     * null.
     */
    public static Bundle saveState(SelectAutoNumberDigitActivity mActivity, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }

        return savedInstanceState;
    }

    public static void restoreState(SelectAutoNumberDigitActivity mActivity, Bundle savedInstanceState) {

    }

    public static class Builder {
        /**
         * Boxed so that null means "not set"; a primitive int would always be written, with 0 as
         * its default.
         */
        private Integer mControlDigit;
        private int flags;
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() {
        }

        public Builder mControlDigit(int mControlDigit) {
            this.mControlDigit = mControlDigit;
            return this;
        }

        /**
         * Flags are ORed together, so repeated calls accumulate bits and never remove one.
         */
        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int res) {
            this.enterAnimRes = res;
            return this;
        }

        public Builder exitAnimRes(int res) {
            this.exitAnimRes = res;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // The value is unboxed only after the null check, and an unset digit leaves the key
            // out of the Bundle entirely.
            if (mControlDigit != null) {
                bundle.putInt(Keys.M_CONTROL_DIGIT, mControlDigit);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, SelectAutoNumberDigitActivity.class);
            intent.putExtras(bundle());
            // Replaces the intent's flags with the accumulated bits, which is 0 when addFlag was
            // never called.
            intent.setFlags(flags);
            return intent;
        }


        /**
         * The animations are applied only when the context is an Activity and at least one of them
         * differs from the -1 default.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }
    }

    public static class Parser {
        private Bundle bundle;
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return null == bundle;
        }

        public boolean hasMControlDigit() {
            return !isNull() && bundle.containsKey(Keys.M_CONTROL_DIGIT);
        }

        /**
         * Returns fallback when the bundle is null or has no key: mControlDigit(3) on an empty
         * bundle gives 3, while a stored 0 gives 0.
         */
        public int mControlDigit(int fallback) {
            if (isNull()) {
                return fallback;
            }
            return bundle.getInt(Keys.M_CONTROL_DIGIT, fallback);
        }

        public void into(SelectAutoNumberDigitActivity mActivity) {
            if (hasMControlDigit()) {
                // The activity's current value is passed as the fallback, although the has-check
                // above already guarantees that the key exists.
                mActivity.mControlDigit = mControlDigit(mActivity.mControlDigit);
            }
        }
    }


    public interface Keys {
        String M_CONTROL_DIGIT = "m_control_digit";
    }
}
