package com.lorbedor.presentation.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch Intent for CreateOrJoinCompanyActivity and parses it back. Keys is empty, so
 * the activity takes no extras, and save, restore and into move no values.
 */
public class CreateOrJoinCompanyActivityBundler {
    public static final String TAG = "CreateOrJoinCompanyActivityBundler";

    public interface Keys {
    }

    /**
     * Returns the given state, or a new empty Bundle when it is null, so callers always receive a
     * non-null Bundle.
     */
    public static Bundle saveState(CreateOrJoinCompanyActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static Builder build() {
        return new Builder();
    }

    public static void restoreState(CreateOrJoinCompanyActivity target, Bundle state) {
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null Intent gives a Parser whose isNull() is true instead of throwing.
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
         * -1 means "not set". The transition is overridden only when at least one of the two is
         * set.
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
            Intent intent = new Intent(from, CreateOrJoinCompanyActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags on the Intent with the ones OR-ed together by addFlag.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context from) {
            if (options == null)
                from.startActivity(intent(from));
            else
                from.startActivity(intent(from), options);
            // overridePendingTransition needs an Activity and must come right after startActivity.
            // With a plain Context the animation values are ignored.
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

        public void into(CreateOrJoinCompanyActivity target) {
        }
    }

}
