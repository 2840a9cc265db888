/*
 * Carries forbidSuitesStr into EditCooperationCardActivity as an Intent extra and reads it back.
 * build() returns a fluent Builder that gathers flags, options, animations and the string;
 * intent() or start() then launches the activity. parse() wraps a Bundle or an Intent's extras in
 * a Parser, and into() copies the value onto the activity's field. Instance state is neither saved
 * nor restored.
 */
package com.lorbedor.presentation.ui.cooperation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of EditCooperationCardActivity and reads them back (forbidSuitesStr).
 */
@SuppressWarnings("unused")
public class EditCooperationCardActivityBundler {

    /**
     * Simple class name, usable as a log tag.
     */
    public static final String TAG = EditCooperationCardActivityBundler.class.getSimpleName();

    /**
     * Extra key names; the Builder writes and the Parser reads the same constant.
     */
    public interface Keys {
        String FORBID_SUITES_STR = "forbid_suites_str";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(EditCooperationCardActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(EditCooperationCardActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 marks an animation as not set; start() overrides the transition only when at least
         * one of the two is set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        private String forbidSuitesStr;

        private Builder() {
        }

        public Builder forbidSuitesStr(String forbidSuitesStr) {
            this.forbidSuitesStr = forbidSuitesStr;
            return this;
        }

        public Builder addFlag(int flag) {
            // Flags are ORed, so repeated calls add up; intent() then replaces the intent's flags
            // with this total.
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int enterAnimRes) {
            this.enterAnimRes = enterAnimRes;
            return this;
        }

        public Builder exitAnimRes(int exitAnimRes) {
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (forbidSuitesStr != null) {
                bundle.putString(Keys.FORBID_SUITES_STR, forbidSuitesStr);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, EditCooperationCardActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * The transition override runs after the launch call and only for an Activity context.
         * Both values are passed as they stand, so an unset side goes in as -1.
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

        /**
         * Launches for a result without the options bundle and without any transition override.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public static class Parser {

        /**
         * Null when parsed from a null Intent or from an Intent with no extras; each accessor
         * checks isNull first.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasForbidSuitesStr() {
            // True only when the key is present, so a value the Builder left out reads as absent.
            return isNull() ? false : bundle.containsKey(Keys.FORBID_SUITES_STR);
        }

        public String forbidSuitesStr() {
            return isNull() ? null : (String) bundle.getString(Keys.FORBID_SUITES_STR);
        }

        public void into(EditCooperationCardActivity target) {
            // Without the key, the target's field keeps whatever it already held.
            if (hasForbidSuitesStr()) {
                target.forbidSuitesStr = forbidSuitesStr();
            }
        }
    }

    public static EditCooperationCardActivityBundler.Builder build() {
        return new EditCooperationCardActivityBundler.Builder();
    }

    public static EditCooperationCardActivityBundler.Parser parse(Bundle bundle) {
        return new EditCooperationCardActivityBundler.Parser(bundle);
    }

    public static EditCooperationCardActivityBundler.Parser parse(Intent intent) {
        // A null intent gives a Parser over null, so isNull() returns true instead of the call
        // throwing.
        return intent == null ? new EditCooperationCardActivityBundler.Parser(null) : EditCooperationCardActivityBundler.parse(intent.getExtras());
    }
}
