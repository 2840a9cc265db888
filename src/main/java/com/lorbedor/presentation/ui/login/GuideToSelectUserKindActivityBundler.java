package com.lorbedor.presentation.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch Intent for GuideToSelectUserKindActivity and parses it back. Keys is empty, so
 * the activity carries no extras, and restore and into are no-ops.
 */
public class GuideToSelectUserKindActivityBundler {
    public static final String TAG = "GuideToSelectUserKindActivityBundler";

    public interface Keys {
    }

    /**
     * Returns the passed state, or a new empty Bundle when it is null, so the result is never
     * null.
     */
    public static Bundle saveState(GuideToSelectUserKindActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static Builder build() {
        return new Builder();
    }

    public static void restoreState(GuideToSelectUserKindActivity target, Bundle state) {
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * For a null Intent this returns a Parser whose isNull() is true instead of failing.
     */
    public static Parser parse(Intent data) {
        if (data == null)
            return new Parser(null);
        return parse(data.getExtras());
    }

    public static class Builder {
        private Bundle options;
        private int flags;
        /**
         * -1 means unset. overridePendingTransition runs only when at least one animation was
         * given.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;

        private Builder() {
        }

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

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        public Intent intent(Context from) {
            Intent intent = new Intent(from, GuideToSelectUserKindActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces existing Intent flags with the value built up by addFlag.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context from) {
            if (options == null)
                from.startActivity(intent(from));
            else
                from.startActivity(intent(from), options);
            // The transition is applied only for an Activity caller and after startActivity. Other
            // Contexts skip it.
            if (from instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) from).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return this.bundle == null;
        }

        public void into(GuideToSelectUserKindActivity target) {
        }
    }

}
