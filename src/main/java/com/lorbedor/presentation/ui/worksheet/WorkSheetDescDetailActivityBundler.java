/*
 * Carries one WorksheetTemplateControl into WorkSheetDescDetailActivity through Intent extras. A
 * caller chains build(), the mControl setter and optional flags, animations and launch options,
 * then calls start(context), which builds the Intent from bundle() and launches it. On the
 * receiving side, parse(intent or bundle) wraps the extras and into(activity) copies the value
 * onto the activity's mControl field. Both sides rely on the same key in Keys.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

public class WorkSheetDescDetailActivityBundler {

    public static final String TAG = "WorkSheetDescDetailActivityBundler";

    /**
     * Writes no fields: returns the given bundle, or a new empty one when state is null, so
     * callers always receive a non-null Bundle.
     */
    public static Bundle saveState(WorkSheetDescDetailActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(WorkSheetDescDetailActivity target, Bundle state) {

    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent yields a Parser over null, whose getters return null and whose has-checks
     * return false, rather than failing on getExtras().
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public interface Keys {
        String M_CONTROL = "m_control";
    }

    public static class Builder {

        private WorksheetTemplateControl mControl;
        private int flags;
        /**
         * -1 marks an animation as not set, which start() checks before overriding the transition.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() { }

        public Builder mControl(WorksheetTemplateControl value) {
            mControl = value;
            return this;
        }

        /**
         * Flags accumulate by bitwise OR: adding 0x1 and then 0x4 gives 0x5. intent() then
         * replaces the Intent's flags with this total.
         */
        public Builder addFlag(int value) {
            flags |= value;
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

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Overrides the transition only for an Activity context and only when at least one
            // animation resource was given.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, WorkSheetDescDetailActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // A null control is left out, so on the receiving side hasMControl() is false rather
            // than finding a stored null.
            if (mControl != null) {
                bundle.putParcelable(Keys.M_CONTROL, mControl);
            }
            return bundle;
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

        public boolean hasMControl() {
            return !isNull() && bundle.containsKey(Keys.M_CONTROL);
        }

        public WorksheetTemplateControl mControl() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_CONTROL);
        }

        /**
         * Assigns only when the key is present, so a value already on the activity survives extras
         * that lack it.
         */
        public void into(WorkSheetDescDetailActivity target) {
            if (hasMControl()) {
                target.mControl = mControl();
            }
        }
    }
}
