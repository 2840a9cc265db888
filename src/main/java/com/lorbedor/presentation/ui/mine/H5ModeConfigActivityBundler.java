/*
 * Builds the launch intent for H5ModeConfigActivity and provides save, restore and parse entry
 * points for it. The screen takes no extras, so bundle() is always empty and saveState only
 * ensures a non-null Bundle. restoreState and Parser.into change nothing. start sends the intent,
 * with options when they are set, and then applies custom transition animations if the context is
 * an Activity.
 */
package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class H5ModeConfigActivityBundler {
    public static final String TAG = "H5ModeConfigActivityBundler";

    public static Bundle saveState(final H5ModeConfigActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(final H5ModeConfigActivity target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle savedInstanceState) {
        return new Parser(savedInstanceState);
    }

    public static Parser parse(Intent intent) {
        // A null intent yields a parser with a null bundle, so isNull reports true instead of
        // failing.
        if (intent == null) return new Parser(null);
        return parse(intent.getExtras());
    }

    public static class Builder {
        private int flags;
        private Bundle options;
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;

        private Builder() {
        }

        public Builder addFlag(final int flag) {
            // Flags are ORed together, so repeated calls add bits, and intent() sets the combined
            // value on the new Intent.
            flags |= flag;
            return this;
        }

        public Builder enterAnimRes(final int animRes) {
            enterAnimRes = animRes;
            return this;
        }

        public Builder exitAnimRes(final int animRes) {
            exitAnimRes = animRes;
            return this;
        }

        public Builder options(final Bundle options) {
            this.options = options;
            return this;
        }

        public Bundle bundle() {
            return new Bundle();
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, H5ModeConfigActivity.class);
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

            if (!(context instanceof Activity)) return;
            // The value -1 marks an animation as unset. The transition is overridden when either
            // one is set, with -1 passed for the other; for example, setting only enterAnimRes
            // calls overridePendingTransition(res, -1).
            if (!(enterAnimRes == -1 && exitAnimRes == -1)) {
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
            return bundle == null;
        }

        public void into(H5ModeConfigActivity target) {
        }
    }

    public interface Keys {
    }
}
