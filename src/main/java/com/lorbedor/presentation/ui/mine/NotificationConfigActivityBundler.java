/*
 * Builds and starts the intent for NotificationConfigActivity, which takes no extras, so bundle is
 * always empty and Parser.into does nothing. Builder holds intent flags, optional enter and exit
 * animations and launch options. Each setter returns the builder so the calls can be chained.
 */
package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Takes no extras.
 */
public class NotificationConfigActivityBundler {
    public static final String TAG = "NotificationConfigActivityBundler";

    /**
     * A null state is swapped for an empty bundle; nothing is stored in either case.
     */
    public static Bundle saveState(NotificationConfigActivity injectionTarget, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(NotificationConfigActivity injectionTarget, Bundle state) {
    }

    public static Parser parse(Bundle extras) {
        return new Parser(extras);
    }

    public static Parser parse(Intent intent) {
        // A null intent gives a parser that reports isNull.
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        /**
         * -1 marks the animation as unset.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;
        private int flags;

        private Builder() {
        }

        public Builder addFlag(int flag) {
            // Bitwise OR, so addFlag(A).addFlag(B) yields A | B, and adding the same flag twice
            // changes nothing.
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

        @NonNull
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        @NonNull
        public Intent intent(@NonNull Context context) {
            Intent intent = new Intent(context, NotificationConfigActivity.class);
            intent.putExtras(bundle());
            // setFlags overwrites the intent's flags with the accumulated value.
            intent.setFlags(flags);
            return intent;
        }

        public void start(@NonNull Context context) {
            // Launch options are passed only when options was called with a non-null bundle.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // The override needs an Activity context and at least one animation set; for any other
            // Context it is skipped.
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
            return bundle == null;
        }

        public void into(@NonNull NotificationConfigActivity injectionTarget) {
        }
    }

    public interface Keys {
    }
}
