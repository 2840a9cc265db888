package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The activity takes no extras, so the bundle is always empty and the parser copies nothing.
 */
public class DeveloperConfigActivityBundler {

    public static final java.lang.String TAG = "DeveloperConfigActivityBundler";

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        } else {
            return parse(intent.getExtras());
        }
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * No fields are saved, so there is nothing to restore.
     */
    public static void restoreState(DeveloperConfigActivity target, Bundle state) {
    }

    /**
     * Returns the caller's bundle, or a new empty one when null is passed, without adding
     * anything.
     */
    public static Bundle saveState(DeveloperConfigActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public interface Keys {
    }

    public static class Builder {
        private int flags;
        /**
         * -1 means no animation was set. start() overrides the transition only if at least one is
         * set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private android.os.Bundle options;

        private Builder() {
        }

        /**
         * Add the requested flags to the Intent used to start the Activity.
         *
         * @param flags The set of flags.
         * @return This builder.
         */
        public Builder addFlag(int flags) {
            // Flags are OR-ed together, so repeated calls add to each other instead of replacing.
            this.flags |= flags;
            return this;
        }

        /**
         * Set the "enter" animation resource to run for the Activity. Only applied
         * when {@link #start(Context)} is called with an Activity instance.
         *
         * @param enterAnimRes The resource ID of the "enter" animation for the Activity.
         * @return This builder.
         */
        public Builder enterAnimRes(int enterAnimRes) {
            this.enterAnimRes = enterAnimRes;
            return this;
        }

        /**
         * Set the "exit" animation resource to run for the Activity. Only applied
         * when {@link #start(Context)} is called with an Activity instance.
         *
         * @param exitAnimRes The resource ID of the "exit" animation for the Activity.
         * @return This builder.
         */
        public Builder exitAnimRes(int exitAnimRes) {
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        /**
         * Set the options Bundle to be used with {@link Context#startActivity(Intent, Bundle)}.
         *
         * @param options The options Bundle.
         * @return This builder.
         * @see android.app.ActivityOptions
         */
        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, DeveloperConfigActivity.class);
            intent.putExtras(this.bundle());
            // setFlags replaces any flags on the intent with the accumulated set.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), this.options);
            }
            // overridePendingTransition exists only on Activity. Other contexts start with no
            // custom animation.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }

    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return this.bundle == null;
        }

        /**
         * No extras are defined, so nothing is copied into the target.
         */
        public void into(DeveloperConfigActivity target) {
        }
    }
}
