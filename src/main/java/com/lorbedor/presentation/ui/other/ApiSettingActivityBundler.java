/*
 * Launch helper for ApiSettingActivity, shaped like the other bundlers but carrying no arguments.
 * Keys is empty, Builder.bundle always returns an empty Bundle and Parser.into changes nothing, so
 * only the flags, transition animations and options set on Builder affect the launch. restoreState
 * and saveState do no field work.
 */
package com.lorbedor.presentation.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ApiSettingActivityBundler {
    public static final String TAG = "ApiSettingActivityBundler";

    /**
     * Leaves the activity untouched, since it has no saved arguments.
     */
    public static void restoreState(ApiSettingActivity target, Bundle bundle) {

    }

    /**
     * Hands back the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ApiSettingActivity target, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        return bundle;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent or an intent without extras both give a Parser whose isNull is true.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public interface Keys {
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * There are no keys to copy, so the target is never changed.
         */
        public void into(ApiSettingActivity target) {
        }
    }

    public static class Builder {

        private int flags;
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() {
        }

        public Builder addFlag(int flag) {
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

        /**
         * Always empty, yet intent still attaches it, so the launched Intent carries an empty
         * extras Bundle.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();

            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, ApiSettingActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Starts with options when they were set; afterwards the transition is overridden only for
         * an Activity context with at least one animation other than -1.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }
}
