/*
 * Handles launch extras and saved state for ModifyEmailActivity. The only extra is an optional
 * is_for_bind flag. The Builder adds it only when isForBind was called, and Parser.into copies it
 * onto the activity only when it is present. saveState stores the activity's mStep under "mStep"
 * and restoreState reads it back, so the step survives recreation.
 */
package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ModifyEmailActivityBundler {
    public static final String TAG = "ModifyEmailActivityBundler";

    public static Bundle saveState(final ModifyEmailActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        // Writes the current step into the given Bundle, creating the Bundle first when it is
        // null.
        state.putInt("mStep", target.mStep);
        return state;
    }

    public static void restoreState(final ModifyEmailActivity target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // Uses the current mStep as the default, so a Bundle without the key leaves the step
        // unchanged.
        target.mStep = savedInstanceState.getInt("mStep", target.mStep);
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle savedInstanceState) {
        return new Parser(savedInstanceState);
    }

    public static Parser parse(Intent intent) {
        if (intent == null) return new Parser(null);
        return parse(intent.getExtras());
    }

    public static class Builder {
        /**
         * A boxed Boolean lets null mean never set, in which case bundle() omits the key and the
         * activity keeps its own default. For example, build().start(ctx) sends no is_for_bind.
         */
        private Boolean isForBind;
        private int flags;
        private Bundle options;
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;

        private Builder() {
        }

        public Builder addFlag(final int flag) {
            flags |= flag;
            return this;
        }

        public Builder enterAnimRes(final int animRes) {
            enterAnimRes = animRes;
            return this;
        }

        public Builder exitAnimRes(final int animRes) {
            exitAnimRes = animRes;
            return this;
        }

        public Builder options(final Bundle options) {
            this.options = options;
            return this;
        }

        public Builder isForBind(boolean isForBind) {
            this.isForBind = isForBind;
            return this;
        }

        public Bundle bundle() {
            final Bundle extras = new Bundle();
            if (isForBind != null) {
                extras.putBoolean(Keys.IS_FOR_BIND, isForBind);
            }
            return extras;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, ModifyEmailActivity.class);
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

            if (!(context instanceof Activity)) return;
            if (!(enterAnimRes == -1 && exitAnimRes == -1)) {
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

        public boolean hasIsForBind() {
            return !isNull() && bundle.containsKey(Keys.IS_FOR_BIND);
        }

        /**
         * Returns def when there is no bundle or no value under the key.
         */
        public boolean isForBind(boolean def) {
            if (isNull()) {
                return def;
            }
            return bundle.getBoolean(Keys.IS_FOR_BIND, def);
        }

        public void into(ModifyEmailActivity target) {
            if (hasIsForBind()) {
                // The target's current value is passed as the default, so that value is kept if
                // the stored entry cannot be read as a boolean.
                target.isForBind = isForBind(target.isForBind);
            }
        }
    }

    public interface Keys {
        /**
         * This key is shared by Builder.bundle() and Parser, so both must use the same string.
         */
        String IS_FOR_BIND = "is_for_bind";
    }
}
