/*
 * Builds launch intents for SetTaskCardViewContentActivity and parses its extras, though the
 * activity takes no arguments: Keys is empty, bundle() returns an empty Bundle, and restoreState
 * and Parser.into do nothing. Builder collects flags, start options and enter/exit animation
 * resources. intent() combines the empty extras with the flags, and start() launches with or
 * without options and then applies the animations. Parser wraps a Bundle that may be null, which
 * isNull() reports.
 */
package com.lorbedor.presentation.ui.cooperation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Moves the launch values of SetTaskCardViewContentActivity into and out of a Bundle under the keys below.
 */
@SuppressWarnings("unused")
public class SetTaskCardViewContentActivityBundler {

    public static final String TAG = SetTaskCardViewContentActivityBundler.class.getSimpleName();

    public interface Keys {
    }

    /**
     * Nothing from target is written: the given Bundle comes back unchanged, or a new empty Bundle
     * when it is null.
     */
    public static Bundle saveState(SetTaskCardViewContentActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(SetTaskCardViewContentActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 marks "no animation chosen"; start() overrides the transition only when at least one
         * of the two differs from -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;

        private Builder() {
        }

        public Builder addFlag(int flag) {
            // Flags are OR-ed, so repeated calls accumulate; intent() then applies them with
            // setFlags, replacing any flags already on the Intent.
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
            Intent intent = new Intent(context, SetTaskCardViewContentActivity.class);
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
            // overridePendingTransition exists only on Activity and must follow the start call;
            // with any other Context the animation values are ignored.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Only the flags reach this launch through intent(); options and animation resources set
         * on the Builder are not applied here.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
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

        public void into(SetTaskCardViewContentActivity target) {
        }
    }

    public static SetTaskCardViewContentActivityBundler.Builder build() {
        return new SetTaskCardViewContentActivityBundler.Builder();
    }

    public static SetTaskCardViewContentActivityBundler.Parser parse(Bundle bundle) {
        return new SetTaskCardViewContentActivityBundler.Parser(bundle);
    }

    public static SetTaskCardViewContentActivityBundler.Parser parse(Intent intent) {
        // A null intent gives a Parser over a null bundle, so isNull() is true; an intent without
        // extras gives the same through getExtras().
        return intent == null ? new SetTaskCardViewContentActivityBundler.Parser(null) : SetTaskCardViewContentActivityBundler.parse(intent.getExtras());
    }
}
