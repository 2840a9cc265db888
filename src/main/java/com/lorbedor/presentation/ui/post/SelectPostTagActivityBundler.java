/*
 * Builds and reads launch intents for SelectPostTagActivity without putting any extras into them.
 * A Builder gathers intent flags, optional start options and transition animation resources, and
 * start() turns them into an intent and launches it. A Parser wraps whatever extras bundle it
 * receives, which may be null, and isNull() reports that case. saveState and restoreState carry no
 * fields, and Parser.into writes nothing into the activity.
 */
package com.lorbedor.presentation.ui.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SelectPostTagActivityBundler {
    public static final String TAG = "SelectPostTagActivityBundler";

    public interface Keys {

    }

    /**
     * Returns the given bundle unchanged, or a new empty one when it is null; no entries are
     * written either way.
     */
    public static Bundle saveState(SelectPostTagActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(SelectPostTagActivity target, Bundle state) {
    }

    public static Builder build() {
        return new Builder();
    }

    /**
     * A null intent yields a Parser whose isNull() is true; otherwise the intent's extras are
     * wrapped, and those can also be null.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static Parser parse(Bundle extras) {
        return new Parser(extras);
    }

    public static class Builder {
        private int flags;
        private Bundle options;
        private int enterAnimRes;
        private int exitAnimRes;

        private Builder() {
            // -1 marks an animation as not set; start() overrides the transition only when at
            // least one of the two differs from -1.
            this.enterAnimRes = -1;
            this.exitAnimRes = -1;
        }

        public Builder addFlag(int flag) {
            // Flags are OR-ed together, so repeated calls add up; for example, adding 0x1 and then
            // 0x4 leaves 0x5.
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
            Intent intent = new Intent(context, SelectPostTagActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags on the intent with the accumulated value rather than
            // adding to them.
            intent.setFlags(this.flags);
            return intent;
        }

        public void start(Context context) {
            if (this.options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), this.options);
            }
            // The transition can only be overridden on an Activity context, and the call comes
            // after startActivity.
            if (context instanceof Activity
                    && (this.enterAnimRes != -1 || this.exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(this.enterAnimRes, this.exitAnimRes);
            }
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle extras) {
            this.bundle = extras;
        }

        public boolean isNull() {
            return this.bundle == null;
        }

        public void into(SelectPostTagActivity target) {
        }
    }

}
