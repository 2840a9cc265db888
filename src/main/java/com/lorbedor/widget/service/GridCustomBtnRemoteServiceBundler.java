/*
 * Builds and reads the launch Intent and Bundle for GridCustomBtnRemoteService. Builder produces
 * an intent aimed at that service whose extras come from an empty Bundle, and Parser wraps a
 * Bundle that it never reads beyond the null check.
 */
package com.lorbedor.widget.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

@SuppressWarnings("unused")
public class GridCustomBtnRemoteServiceBundler {
    public interface Keys {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent yields a Parser over a null bundle, so isNull reports true instead of the
        // call throwing.
        if (intent == null) return new Parser(null);
        return parse(intent.getExtras());
    }

    /**
     * Writes nothing into the state: it returns the given bundle, or a new empty one when state is
     * null.
     */
    public static Bundle saveState(GridCustomBtnRemoteService target, Bundle state) {
        Bundle bundle = (state == null) ? new Bundle() : state;
        return bundle;
    }

    public static void restoreState(GridCustomBtnRemoteService target, Bundle state) {

    }

    public static class Builder {
        private Builder() {
        }

        /**
         * Always returns a fresh empty Bundle.
         */
        public Bundle bundle() {
            return new Bundle();
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, GridCustomBtnRemoteService.class);
            intent.putExtras(bundle());
            return intent;
        }

        public void start(Context context) {
            // Starts the service with the intent built by intent(context).
            context.startService(intent(context));
        }

    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * True when the parser was created from a null bundle or from an intent that was null or
         * had no extras.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public void into(GridCustomBtnRemoteService target) {

        }

    }

    public static final String TAG = "GridCustomBtnRemoteServiceBundler";
}
