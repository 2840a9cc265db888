/*
 * Carries the single mHideLoginConfig launch argument into SafetySettingsConfigActivity. Builder
 * collects the optional value plus intent flags, transition animations and launch options, then
 * builds the bundle, the intent, or starts the activity. Parser reads a possibly null bundle and
 * returns defaults when the bundle or key is missing, and into copies the value onto the activity
 * only when the key exists. saveState and restoreState carry no fields.
 */
package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SafetySettingsConfigActivityBundler {
    public static final String TAG = "SafetySettingsConfigActivityBundler";

    /**
     * Adds nothing to the state; it only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(SafetySettingsConfigActivity injectable, Bundle state) {
        if (state == null) {
          state = new Bundle();
        }
        return state;
    }

    public static Parser parse(Intent intent) {
        // A null intent yields a Parser with a null bundle, so every read falls back to its
        // default.
        if (intent == null) {
          return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Builder build() {
        return new Builder();
    }

    public static void restoreState(SafetySettingsConfigActivity injectable, Bundle state) {
    }

    public interface Keys {

        String M_HIDE_LOGIN_CONFIG = "m_hide_login_config";
    }

    /**
     * Builder class for {@link SafetySettingsConfigActivity}
     */
    public static class Builder {
        /**
         * Intent flags accumulated by addFlag; zero means no flags are set.
         */
        private int flags;

        /**
         * -1 means no animation was requested; start skips the transition override only when both
         * values stay -1.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        /**
         * The value is boxed so that null means "not set", and bundle() then leaves the key out
         * entirely.
         */
        private Boolean mHideLoginConfig;

        public Builder mHideLoginConfig(boolean val) {
          mHideLoginConfig = val;
          return this;
        }

        public Builder addFlag(int flag) {
            // Flags are OR-ed together, so for example addFlag(0x1) followed by addFlag(0x2)
            // leaves 0x3.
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
            if (mHideLoginConfig != null) {
              bundle.putBoolean(Keys.M_HIDE_LOGIN_CONFIG, mHideLoginConfig);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, SafetySettingsConfigActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags on the intent with the accumulated value.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Transitions can only be overridden on an Activity, so a plain Context launch gets no
            // custom animation.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }
    }

    /**
     * Parser class for {@link SafetySettingsConfigActivity}
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
          return bundle == null;
        }

        public boolean hasMHideLoginConfig() {
          return !isNull() && bundle.containsKey(Keys.M_HIDE_LOGIN_CONFIG);
        }

        public boolean mHideLoginConfig(boolean defaultValue) {
          if (isNull()) {
            return defaultValue;
          }
          // Falls back to defaultValue when the key is absent.
          return bundle.getBoolean(Keys.M_HIDE_LOGIN_CONFIG, defaultValue);
        }

        public void into(SafetySettingsConfigActivity target) {
            // Passing the field's current value as the default keeps the field unchanged if the
            // stored value cannot be read.
            if (hasMHideLoginConfig()) {
              target.mHideLoginConfig = mHideLoginConfig(target.mHideLoginConfig);
            }
        }
    }
}
