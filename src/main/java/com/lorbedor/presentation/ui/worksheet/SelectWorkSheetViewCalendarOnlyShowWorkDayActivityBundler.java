/*
 * Launches the working-days calendar picker, which takes no launch data. The Builder produces an
 * Intent with empty extras plus any flags, options and transitions. The Parser and into() exist
 * for the same calling pattern but copy nothing, and Keys declares no names. The picker's own
 * preselection, with all days ticked, therefore never depends on how it was started.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Carries the launch extras of SelectWorkSheetViewCalendarOnlyShowWorkDayActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class SelectWorkSheetViewCalendarOnlyShowWorkDayActivityBundler {
    public static final String TAG = "SelectWorkSheetViewCalendarOnlyShowWorkDayActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * No field is read, so calling this has no effect whether or not the bundle is null.
         */
        public void into(SelectWorkSheetViewCalendarOnlyShowWorkDayActivity target) {
        }
    }

    public static class Builder {
        private int flags = 0;

        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        /**
         * Flags are combined by bitwise OR and applied to the Intent in intent() with setFlags.
         */
        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int value) {
            enterAnimRes = value;
            return this;
        }

        public Builder exitAnimRes(int value) {
            exitAnimRes = value;
            return this;
        }

        public Builder options(Bundle value) {
            options = value;
            return this;
        }

        /**
         * Always returns a new, empty Bundle, because this picker defines no extras.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, SelectWorkSheetViewCalendarOnlyShowWorkDayActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * The options Bundle is used only when set. The transition applies only when both the
         * context is an Activity and at least one resource was chosen.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // -1 means no animation was chosen; the transition applies only right after startActivity.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Only the flagged intent is sent. The picked "0" or "1" comes back through the activity
         * result tied to requestCode.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public interface Keys {
    }

    public static void restoreState(SelectWorkSheetViewCalendarOnlyShowWorkDayActivity target, Bundle state) {
    }

    /**
     * State is left untouched. A null argument becomes a new empty Bundle, so the result is never
     * null.
     */
    public static Bundle saveState(SelectWorkSheetViewCalendarOnlyShowWorkDayActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null Intent yields a Parser with a null bundle. Since into() reads nothing, the
        // outcome is the same either way.
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
