/*
 * Launch and state helper for GoToSystemNotifySettingActivity, which receives no arguments and
 * keeps no saved fields. saveState only ensures a non-null Bundle, and restoreState and
 * Parser.into do nothing. Builder carries intent flags, start options and transition animations
 * into the explicit Intent it creates, and start() launches that Intent from the given Context.
 */
package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class GoToSystemNotifySettingActivityBundler {
    public static final String TAG = "GoToSystemNotifySettingActivityBundler";
    public interface Keys {
    }

    public static Bundle saveState(GoToSystemNotifySettingActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(GoToSystemNotifySettingActivity target, Bundle state) {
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

        public void into(GoToSystemNotifySettingActivity target) {
        }
    }

    public static class Builder {
        private int flags;
        /**
         * -1 marks an animation as unset; start() overrides the transition only when at least one
         * side is not -1.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        /**
         * Each flag is ORed in, e.g. addFlag(0x1) then addFlag(0x2) leaves flags at 0x3.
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

        /**
         * Always empty, since this activity has no launch arguments; intent() still calls it so
         * extras are set the same way as in the other Builders.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, GoToSystemNotifySettingActivity.class);
            intent.putExtras(this.bundle());
            // setFlags replaces the Intent's flags with the accumulated value.
            intent.setFlags(this.flags);
            return intent;
        }

        /**
         * startActivity receives the options Bundle only when one was set. The override then
         * follows immediately, only for an Activity context with at least one animation other than
         * -1, and both stored values are passed exactly as they are.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }
    }
}
