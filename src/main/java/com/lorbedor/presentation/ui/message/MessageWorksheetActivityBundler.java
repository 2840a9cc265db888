/*
 * Builds and reads launch intents for MessageWorksheetActivity. The activity carries no extras, so
 * the bundle is empty, state saving and restoring change nothing, and Parser.into sets no fields.
 * The Builder gathers intent flags, an optional options bundle and transition animations. start
 * launches the activity and applies the transition only when the context is an Activity.
 */
package com.lorbedor.presentation.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MessageWorksheetActivityBundler {
    public static final String TAG = "MessageWorksheetActivityBundler";

    public static Builder build() {
        return new Builder();
    }

    /**
     * No fields are carried over, so there is nothing to restore.
     */
    public static void restoreState(MessageWorksheetActivity target, Bundle savedInstanceState) {

    }

    /**
     * Returns the given bundle unchanged, or a new empty one when it is null, so callers never get
     * null back.
     */
    public static Bundle saveState(MessageWorksheetActivity target, Bundle bundle) {

        if (bundle == null) {
            bundle = new Bundle();
        }

        return bundle;
    }

    /**
     * A null intent gives a Parser whose isNull is true. Otherwise the intent's extras are used,
     * and they may themselves be null.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static class Builder {
        private int flags;
        /**
         * -1 means no animation was chosen for that direction.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() {
        }

        /**
         * Set any flags to be included in the intent
         *
         * @param flags any of the Intent.* flags
         * @return Builder
         * @see android.content.Intent#setFlags(int)
         */
        public Builder addFlag(int flags) {
            // Flags are OR-ed together, so calls add up: addFlag(0x1) then addFlag(0x2) leaves
            // 0x3.
            this.flags |= flags;
            return this;
        }

        /**
         * Set Activity enter animation resource to be used when building intent
         *
         * @param enterAnimRes int
         * @return Builder
         */
        public Builder enterAnimRes(int enterAnimRes) {
            this.enterAnimRes = enterAnimRes;
            return this;
        }

        /**
         * Set Activity exit animation resource to be used when building intent
         *
         * @param exitAnimRes int
         * @return Builder
         */
        public Builder exitAnimRes(int exitAnimRes) {
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        /**
         * Set options bundle
         *
         * @param options Bundle
         * @return Builder
         * @see android.app.Activity#startActivity(android.content.Intent, android.os.Bundle)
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
            Intent intent = new Intent(context, MessageWorksheetActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags on the intent with exactly the builder's accumulated
            // value.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                // The transition is applied if either animation was set; the unset one is passed
                // as -1.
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
            return bundle == null;
        }

        /**
         * Nothing is copied into the target, as no keys are defined.
         */
        public void into(MessageWorksheetActivity target) {
        }
    }


    /**
     * Empty because the activity takes no launch arguments.
     */
    public interface Keys {

    }
}
