/*
 * Builds and reads the launch extras of BaseActivity2V2, whose Keys interface declares no keys, so
 * every bundle built here is empty and reading copies nothing into the activity. Builder gathers
 * intent flags, enter and exit animations and start options; start() builds the intent through
 * intent() and bundle(), launches it, and then applies the animations when the context is an
 * Activity. parse wraps an intent's extras in a Parser, and saveState hands the state back
 * unchanged.
 */
package com.lorbedor.presentation.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Assists in passing information between Android components.
 */
public class BaseActivity2V2Bundler {
    public static final String TAG = "BaseActivity2V2Bundler";

    public interface Keys {
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent yields a Parser with no bundle, so isNull() reports true.
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static Bundle saveState(BaseActivity2V2 target, Bundle state) {
        // A null state is replaced with a new Bundle, so the caller always gets a non-null bundle
        // back.
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(BaseActivity2V2 target, Bundle state) {
    }

    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public void into(BaseActivity2V2 target) {
        }
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {

        private Bundle options;
        /**
         * -1 marks an animation as unset; start() overrides the transition only when at least one
         * of the two is set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;

        private Builder() {
        }

        public Builder addFlag(int flag) {
            // Flags are ORed in, so repeated calls add up; intent() then applies them all at once
            // with setFlags.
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
            Bundle extras = new Bundle();
            return extras;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, BaseActivity2V2.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // The transition override needs an Activity and has to come right after startActivity;
            // if only one animation is set, the other is passed as -1.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }
}
