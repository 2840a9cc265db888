/*
 * Builds the launch intent for OfflineWorkSheetListActivity and parses intents it receives. The
 * activity takes no extras, so bundle, saveState, restoreState and Parser.into carry no values.
 * Builder only collects intent flags, start options and an optional enter and exit animation, then
 * start launches the activity with them.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class OfflineWorkSheetListActivityBundler {

    public static final String TAG = "OfflineWorkSheetListActivityBundler";

    public interface Keys {
    }

    @SuppressWarnings("unused")
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public void into(final OfflineWorkSheetListActivity activity) {
        }
    }

    public static void restoreState(OfflineWorkSheetListActivity activity, Bundle bundle) {
    }

    public static Bundle saveState(OfflineWorkSheetListActivity activity, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        return bundle;
    }

    public static class Builder {
        private int flags;
        private Bundle options;

        /**
         * -1 means not set. start overrides the transition only when at least one of the two has
         * been set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;

        private Builder() {
        }

        public Builder addFlag(int flag) {
            // Flags accumulate through bitwise OR, so calling addFlag with A and then B keeps
            // both.
            flags |= flag;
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
            Intent intent = new Intent(context, OfflineWorkSheetListActivity.class);
            intent.putExtras(bundle());
            // Replaces any flags on the intent with the collected value, which is 0 if addFlag was
            // never called.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // The options bundle is passed to startActivity only when one was supplied.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }

            // overridePendingTransition exists only on Activity, so launching from any other
            // Context skips the animation.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent gives a Parser whose isNull returns true.
        if (intent == null) return parse((Bundle) null);
        return parse(intent.getExtras());
    }
}
