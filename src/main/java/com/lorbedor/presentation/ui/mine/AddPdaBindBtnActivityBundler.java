/*
 * Builds intents that open AddPdaBindBtnActivity and reads them back. The activity takes no
 * extras, so bundle() is always empty and the state and parser hooks copy nothing. Builder
 * collects launch flags, optional start options and enter/exit animation resources. start() builds
 * the intent, launches it with or without options, then overrides the transition.
 */
package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class AddPdaBindBtnActivityBundler {
    public static final String TAG = "AddPdaBindBtnActivityBundler";

    public static Bundle saveState(AddPdaBindBtnActivity injectionTarget, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        
        return state;
    }

    public static void restoreState(AddPdaBindBtnActivity injectionTarget, Bundle state) {
    }

    public static Parser parse(@NonNull Bundle extras) {
        return new Parser(extras);
    }

    public static Parser parse(@NonNull Intent intent) {
        // A null intent yields a parser whose isNull() is true instead of failing on getExtras.
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        /**
         * -1 means the animation is not set; start overrides the transition only when at least one
         * of the two is set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;
        private int flags;

        private Builder() {
        }

        public Builder addFlag(int flag) {
            // Flags are OR-ed together, so addFlag(a).addFlag(b) keeps both; intent() then
            // replaces the intent's flags with this combined value.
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

        @NonNull
        public Bundle bundle() {
            return new Bundle();
        }

        @NonNull
        public Intent intent(@NonNull Context context) {
            Intent intent = new Intent(context, AddPdaBindBtnActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(@NonNull Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // The transition override needs an Activity context, so with any other context, or
            // with both animations left at -1, no override happens.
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

        public void into(@NonNull AddPdaBindBtnActivity injectionTarget) {
        }

    }

    public interface Keys {
    }
}
