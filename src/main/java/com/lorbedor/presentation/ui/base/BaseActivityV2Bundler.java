/*
 * Creates Intents that launch BaseActivityV2 and wraps received extras in a Parser. build()
 * returns a Builder whose setters chain, and whose intent() or start() use the collected flags,
 * options and animation ids. The started activity passes its Intent or Bundle to parse() and tests
 * isNull() before using the parser. saveState always returns a non-null Bundle.
 */
package com.lorbedor.presentation.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Assists in passing information between Android components.
 */
public class BaseActivityV2Bundler {
    public static final String TAG = "BaseActivityV2Bundler";

    public interface Keys {
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static Bundle saveState(BaseActivityV2 target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(BaseActivityV2 target, Bundle state) {
    }

    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public void into(BaseActivityV2 target) {
        }
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {

        private Bundle options;
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;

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

        public Bundle bundle() {
            Bundle extras = new Bundle();
            return extras;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, BaseActivityV2.class);
            intent.putExtras(bundle());
            // setFlags overwrites the Intent's flags with the OR of every addFlag call, which is 0
            // when none were made.
            intent.setFlags(flags);
            return intent;
        }

        /**
         * A fresh Intent is built on each call; options, when non-null, travel as the
         * startActivity options Bundle, not as extras.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Only an Activity context can override its pending transition, and this runs right
            // after startActivity so the chosen enter and exit animations apply to this launch;
            // with both ids left at -1 nothing is overridden.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }
}
