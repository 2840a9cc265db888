/*
 * Packs and reads the one optional delay extra for UnReadCountIntentService. Builder writes the
 * value under Keys.M_DELAY into a Bundle, or into an Intent aimed at the service that it can also
 * start. Parser reads the same key back and copies it into the service's mDelay field. saveState
 * and restoreState carry no fields; saveState only makes sure a non-null Bundle is returned.
 */
package com.lorbedor.presentation.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class UnReadCountIntentServiceBundler {
    public static final String TAG = "UnReadCountIntentServiceBundler";

    @NonNull
    public static Bundle saveState(@NonNull UnReadCountIntentService object, @Nullable Bundle outState) {
        // A null outState is replaced by a fresh empty Bundle, so callers never get null back.
        if (outState == null) outState = new Bundle();

        return outState;
    }

    public static void restoreState(@NonNull UnReadCountIntentService object, @Nullable Bundle state) {
    }

    @NonNull
    public static Builder build() {
        return new Builder();
    }

    @NonNull
    public static Parser parse(@Nullable Bundle bundle) {
        return new Parser(bundle);
    }

    @NonNull
    public static Parser parse(@Nullable Intent intent) {
        // A null Intent and an Intent without extras (getExtras returns null) both end in a Parser
        // over null, whose checks then report the key as absent.
        return intent == null
                ? new Parser(null)
                : parse(intent.getExtras());
    }

    @SuppressWarnings("unused")
    public static class Builder {
        /**
         * Boxed so that a delay never set stays null and is left out of the Bundle, instead of
         * being written as 0.
         */
        private Integer mDelay;
        private Builder() {
        }

        @NonNull
        public Builder mDelay(int mDelay) {
            this.mDelay = mDelay;
            return this;
        }

        @NonNull
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mDelay != null) bundle.putInt(Keys.M_DELAY, mDelay);
            return bundle;
        }

        @NonNull
        public Intent intent(Context context) {
            Intent intent = new Intent(context, UnReadCountIntentService.class);
            intent.putExtras(bundle());
            return intent;
        }

        public void start(@NonNull Context context) {
            context.startService(intent(context));
        }
    }

    @SuppressWarnings("unused")
    public static class Parser {
        private Bundle bundle;

        private Parser(@Nullable Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMDelay() {
            return !isNull() && bundle.containsKey(Keys.M_DELAY);
        }

        /**
         * Returns or when there is no Bundle or no M_DELAY key; Bundle.getInt also falls back to
         * or when the stored value is not an int.
         */
        public int mDelay(int or) {
            return !isNull() ? bundle.getInt(Keys.M_DELAY, or) : or;
        }

        public void into(@NonNull UnReadCountIntentService object) {
            // mDelay is written only when the key is present, and the current value is passed as
            // the fallback, so a missing key leaves the service's field untouched.
            if (hasMDelay()) object.mDelay = mDelay(object.mDelay);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public interface Keys {
        String M_DELAY = "m_delay";
    }
}
