/*
 * Builds the launch intent for ModifyMobileActivity and reads its one optional flag back out.
 * Builder collects intent flags, animations, launch options and isForBind. bundle writes the flag
 * only if it was set, and Parser.into copies it into the activity only if the key is present. An
 * absent key therefore leaves the field at its default of false.
 */
package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Carries the optional isForBind (bind a first number rather than change it).
 */
public class ModifyMobileActivityBundler {
    public static final String TAG = "ModifyMobileActivityBundler";

    /**
     * Nothing is written here; a null state is replaced by an empty bundle, so callers always get
     * a non-null one.
     */
    public static Bundle saveState(ModifyMobileActivity injectionTarget, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(ModifyMobileActivity injectionTarget, Bundle state) {
    }

    public static Parser parse(Bundle extras) {
        return new Parser(extras);
    }

    /**
     * A null intent gives a parser whose isNull is true, so every read falls back to its default.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;
        private int flags;
        /**
         * Boxed so that null can mean never set, which keeps the key out of the bundle entirely.
         */
        private Boolean isForBind;

        private Builder() {
        }

        public Builder addFlag(int flag) {
            // Flags accumulate: addFlag(A).addFlag(B) leaves A | B. intent later applies the
            // result with setFlags, which replaces whatever flags the intent had.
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

        public Builder isForBind(boolean isForBind) {
            this.isForBind = isForBind;
            return this;
        }

        @NonNull
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (isForBind != null) {
                bundle.putBoolean(Keys.IS_FOR_BIND, isForBind);
            }
            return bundle;
        }

        @NonNull
        public Intent intent(@NonNull Context context) {
            Intent intent = new Intent(context, ModifyMobileActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(@NonNull Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                // Launch options go to the two-argument startActivity only when they were
                // supplied.
                context.startActivity(intent(context), options);
            }
            // -1 marks an animation as unset. The transition is overridden only for an Activity
            // context with at least one animation set.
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

        public boolean hasIsForBind() {
            return !isNull() && bundle.containsKey(Keys.IS_FOR_BIND);
        }

        public boolean isForBind(boolean defaultValue) {
            // Returns defaultValue when the bundle is null or the key is missing.
            return isNull() ? defaultValue : bundle.getBoolean(Keys.IS_FOR_BIND, defaultValue);
        }

        public void into(@NonNull ModifyMobileActivity injectionTarget) {
            if (hasIsForBind()) {
                // into passes the current field as the default, so the field ends up unchanged if
                // the stored value cannot be read.
                injectionTarget.isForBind = isForBind(injectionTarget.isForBind);
            }
        }
    }

    public interface Keys {
        String IS_FOR_BIND = "is_for_bind";
    }
}
