/*
 * Builds and reads the intent extras for NumberCustomBtnConfigActivity, whose only parameter is
 * the widget type under the key m_widget_type. Builder collects the type plus launch flags,
 * options and transition animations, and starts the activity. Parser wraps a bundle that may be
 * null and writes the type back into the activity. For example, build().mWidgetType(3).start(ctx)
 * puts 3 in the extras, and into then sets the activity's mWidgetType to 3.
 */
package com.lorbedor.widget.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class NumberCustomBtnConfigActivityBundler {

    public interface Keys {
        String M_WIDGET_TYPE = "m_widget_type";
    }

    public static final String TAG = "NumberCustomBtnConfigActivityBundler";

    /**
     * Nothing is saved: the bundle is returned as given, or as a fresh empty one when null, and
     * restoreState does nothing.
     */
    public static Bundle saveState(NumberCustomBtnConfigActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(NumberCustomBtnConfigActivity target, Bundle state) {}

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle state) {
        return new Parser(state);
    }

    public static Parser parse(Intent intent) {
        // A null intent gives a Parser over a null bundle, so its getters fall back to defaults
        // instead of throwing.
        if (intent == null) return new Parser((Bundle)null);
        return parse(intent.getExtras());
    }

    public static class Builder {

        /**
         * Boxed so an unset type is left out of the bundle and the activity keeps its own default.
         */
        private Integer mWidgetType;
        private int flags;
        /**
         * -1 means no animation was chosen.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() {}

        public Builder mWidgetType(int mWidgetType) {
            this.mWidgetType = mWidgetType;
            return this;
        }

        public Builder addFlag(int flag) {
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
            if (mWidgetType != null) {
                bundle.putInt(Keys.M_WIDGET_TYPE, mWidgetType);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, NumberCustomBtnConfigActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces the intent's flags with everything accumulated by addFlag.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Transitions can only be overridden on an Activity, and only when at least one
            // animation was set.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity)context).overridePendingTransition(enterAnimRes, exitAnimRes);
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

        public boolean hasMWidgetType() {
            return !isNull() && bundle.containsKey(Keys.M_WIDGET_TYPE);
        }

        public int mWidgetType(int defaultValue) {
            if (isNull()) return defaultValue;
            // Also returns defaultValue when the key is missing from a non-null bundle.
            return bundle.getInt(Keys.M_WIDGET_TYPE, defaultValue);
        }

        public void into(NumberCustomBtnConfigActivity target) {
            // The key check keeps the target's current value, 2 by default, when the extra is
            // absent.
            if (hasMWidgetType()) {
                target.mWidgetType = mWidgetType(target.mWidgetType);
            }
        }
    }
}
