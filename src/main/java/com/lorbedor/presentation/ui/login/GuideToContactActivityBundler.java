package com.lorbedor.presentation.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch Intent for GuideToContactActivity and parses it back. Keys is empty, so no
 * extras are written or read, and restoreState and into do nothing.
 */
public class GuideToContactActivityBundler {
    public static final String TAG = "GuideToContactActivityBundler";

    public interface Keys {
    }

    /**
     * Hands back the given state, or a new empty Bundle when it is null. The result is never null.
     */
    public static Bundle saveState(GuideToContactActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static Builder build() {
        return new Builder();
    }

    public static void restoreState(GuideToContactActivity target, Bundle state) {
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null Intent yields a Parser whose isNull() is true rather than an exception.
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
         * -1 marks an unset animation. The pending transition is overridden only if either value
         * was set.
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
            Intent intent = new Intent(from, GuideToContactActivity.class);
            intent.putExtras(bundle());
            // setFlags overwrites the Intent's flags with those accumulated by addFlag.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context from) {
            if (options == null)
                from.startActivity(intent(from));
            else
                from.startActivity(intent(from), options);
            // Animations apply only when launched from an Activity, and only after startActivity.
            // Any other Context ignores them.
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

        public void into(GuideToContactActivity target) {
        }
    }

}
