/*
 * Launch and state helper for GestureSettingsActivity, which takes no arguments. Keys is empty,
 * saveState and restoreState carry no fields, and Parser.into copies nothing, so the working part
 * is Builder. It collects intent flags, optional start options and a pair of transition
 * animations; intent() turns them into an explicit Intent with empty extras, and start() launches
 * it.
 */
package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class GestureSettingsActivityBundler {
    public static final String TAG = "GestureSettingsActivityBundler";
    public interface Keys {
    }

    /**
     * With no fields to save, this only guarantees a non-null Bundle: a null argument becomes a
     * new empty Bundle and any other is returned unchanged.
     */
    public static Bundle saveState(GestureSettingsActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(GestureSettingsActivity target, Bundle state) {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle source) {
        return new Parser(source);
    }

    /**
     * A null Intent, or one whose getExtras is null, gives a Parser whose isNull() is true.
     */
    public static Parser parse(Intent source) {
        if (source == null) {
            return new Parser(null);
        }
        return parse(source.getExtras());
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return this.bundle == null;
        }

        public void into(GestureSettingsActivity target) {
        }
    }

    public static class Builder {
        private int flags;
        /**
         * -1 means unset; start() turns an unset side into 0 whenever the other side is set.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        /**
         * Flags are ORed together, so repeated calls accumulate and none can be removed.
         */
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
            Bundle bundle = new Bundle();
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, GestureSettingsActivity.class);
            intent.putExtras(this.bundle());
            // setFlags replaces the Intent's flags with the accumulated value rather than adding
            // to them.
            intent.setFlags(this.flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                // An unset side is passed as 0, which overridePendingTransition treats as no
                // animation, e.g. enterAnimRes(r) alone gives (r, 0); only an Activity context can
                // override the transition.
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes == -1 ? 0 : enterAnimRes,
                            exitAnimRes == -1 ? 0 : exitAnimRes);
                }
            }
        }
    }
}
