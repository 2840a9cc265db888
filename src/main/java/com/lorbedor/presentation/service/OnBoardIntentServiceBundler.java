package com.lorbedor.presentation.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the intent for starting OnBoardIntentService; it carries no extras.
 */
public class OnBoardIntentServiceBundler {
    public static final String TAG = "OnBoardIntentServiceBundler";

    /**
     * Nothing is saved. The only guarantee is that a non-null Bundle comes back.
     */
    public static Bundle saveState(OnBoardIntentService target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(OnBoardIntentService target, Bundle state) {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Intent intent) {
        // A null intent gives a Parser over no bundle, so isNull() is true.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public interface Keys {
    }

    public static class Builder {

        private Builder() {
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, OnBoardIntentService.class);
            intent.putExtras(bundle());
            return intent;
        }

        public void start(Context context) {
            context.startService(intent(context));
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

        /**
         * The intent carries nothing to read.
         */
        public void into(OnBoardIntentService target) {
        }
    }
}
