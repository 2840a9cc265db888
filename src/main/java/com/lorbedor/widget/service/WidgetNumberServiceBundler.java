/*
 * Packs widget ids into a Bundle or Intent for WidgetNumberService and reads them back. Builder
 * holds the ids, bundles them and can start the service, while Parser wraps a possibly null Bundle
 * and copies the ids onto a service instance. Saving and restoring state carries no fields.
 */
package com.lorbedor.widget.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WidgetNumberServiceBundler {
    public static final String TAG = "WidgetNumberServiceBundler";

    public static Bundle saveState(WidgetNumberService target, Bundle state) {
        // A null state gets a fresh empty Bundle, so callers always receive a non-null result.
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(WidgetNumberService target, Bundle state) {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Intent intent) {
        // A null intent and an intent with no extras both give a parser whose isNull is true.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Parser parse(Bundle savedState) {
        return new Parser(savedState);
    }

    public interface Keys {
        String APP_WIDGET_IDS = "app_widget_ids";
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
            // Null ids leave the key out, so a parser later reports hasAppWidgetIds as false.
            if (appWidgetIds != null) {
                bundle.putIntArray(Keys.APP_WIDGET_IDS, appWidgetIds);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, WidgetNumberService.class);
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

        public boolean hasAppWidgetIds() {return !isNull() && bundle.containsKey(Keys.APP_WIDGET_IDS);}

        public int[] appWidgetIds() {
            if (isNull()) return null;
            return bundle.getIntArray(Keys.APP_WIDGET_IDS);
        }

        public void into(WidgetNumberService target) {
            // Without the key, the target's existing ids are left untouched rather than set to
            // null.
            if (hasAppWidgetIds()) {
                target.appWidgetIds = appWidgetIds();
            }
        }
    }
}
