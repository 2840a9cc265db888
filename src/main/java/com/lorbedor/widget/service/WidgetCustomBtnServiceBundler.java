/*
 * Packs and reads the intent extras for WidgetCustomBtnService. The Builder collects an array of
 * widget ids, stores it under one key, and either wraps it in an explicit Intent or starts the
 * service directly. The Parser reads the same key back and copies it into the service's
 * appWidgetIds field.
 */
package com.lorbedor.widget.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WidgetCustomBtnServiceBundler {
    public static final String TAG = "WidgetCustomBtnServiceBundler";

    /**
     * The single extra key shared by Builder and Parser; both must use it for the ids to
     * round-trip.
     */
    public interface Keys {
        String APP_WIDGET_IDS = "app_widget_ids";
    }

    /**
     * Store an instance of {@link WidgetCustomBtnService} to a {@link Bundle}
     */
    public static Bundle saveState(WidgetCustomBtnService injectee, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Restore the state of an {@link WidgetCustomBtnService} from a {@link Bundle}
     */
    public static void restoreState(WidgetCustomBtnService injectee, Bundle bundle) {
        if (bundle == null) {
            return;
        }
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        private int[] appWidgetIds;

        private Builder() {

        }

        public Builder appWidgetIds(int[] appWidgetIds) {
            this.appWidgetIds = appWidgetIds;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // A null id array is left out rather than stored, so the parser then reports the ids
            // as absent.
            if (appWidgetIds != null) {
                bundle.putIntArray(Keys.APP_WIDGET_IDS, appWidgetIds);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, WidgetCustomBtnService.class);
            intent.putExtras(bundle());
            return intent;
        }

        public void start(Context context) {
            Intent intent = intent(context);
            context.startService(intent);
        }
    }

    /**
     * Create a {@link Parser} to read the state of an {@link WidgetCustomBtnService} from a
     * {@link Bundle}
     */
    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent gives a parser over no bundle, so every getter reports absence instead of
     * throwing.
     */
    public static Parser parse(Intent intent) {
        if (intent == null){
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasAppWidgetIds() {
            return !isNull() && bundle.containsKey(Keys.APP_WIDGET_IDS);
        }

        public int[] appWidgetIds() {
            if (isNull())
                return null;
            // Returns null both when there is no bundle and when the key is missing.
            return bundle.getIntArray(Keys.APP_WIDGET_IDS);
        }

        /**
         * Overwrites the field only when the key is present, so an intent without ids leaves
         * whatever the service already holds.
         */
        public void into(WidgetCustomBtnService injectee) {
            if (hasAppWidgetIds()) {
                injectee.appWidgetIds = appWidgetIds();
            }
        }
    }
}
