/*
 * Builds the launch Intent for LoginCertifyActivity and parses its extras, for a screen that takes
 * no arguments. The Builder only collects intent flags, start options and transition animations,
 * while bundle(), the Parser, Keys, saveState and restoreState carry no values. start fires the
 * Intent and then applies the animations if any were set.
 */
package com.lorbedor.presentation.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LoginCertifyActivityBundler {
    public static final String TAG = "LoginCertifyActivityBundler";

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return this.bundle == null;
        }

        /**
         * Nothing is copied, since the activity has no fields for this class to fill.
         */
        public void into(LoginCertifyActivity activity) {
        }
    }

    public interface Keys {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle savedInstanceState) {
        return new Parser(savedInstanceState);
    }

    public static Parser parse(Intent intent) {
        // A null intent yields a Parser whose isNull reports true.
        if (intent == null) {
            return new Parser(null);
        }
        return new Parser(intent.getExtras());
    }

    public static Bundle saveState(LoginCertifyActivity activity, Bundle outState) {
        // A null outState is replaced by a fresh Bundle, so callers always get a non-null result.
        if (outState == null) {
            outState = new Bundle();
        }
        return outState;
    }

    public static void restoreState(LoginCertifyActivity activity, Bundle savedInstanceState) {
    }

    public static class Builder {
        private Bundle options;
        private int flags;
        /**
         * -1 marks an animation as unset; start checks for it before overriding the transition.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;

        private Builder() {
        }

        public Builder addFlag(int flag) {
            // Flags accumulate by bitwise OR. intent then applies the combined value with
            // setFlags, which replaces any flags the Intent already had.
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
            return new Bundle();
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, LoginCertifyActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // The options overload is used only when options were given.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition applies only to an Activity context, and only when at
            // least one animation was set.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }
}
