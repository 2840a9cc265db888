/*
 * Launches KnowledgeActivity and supplies its state hooks; the activity declares no arguments, so
 * Keys is empty, every Bundle built here is empty, and saveState and restoreState only create or
 * pass along bundles without touching the activity.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Extras of KnowledgeActivity. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class KnowledgeActivityBundler {
    public static final String TAG = "KnowledgeActivityBundler";

    public interface Keys {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    /**
     * A null outState is replaced by a new empty Bundle, so the caller always gets a non-null
     * result.
     */
    public static Bundle saveState(KnowledgeActivity object, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        return outState;
    }

    public static void restoreState(KnowledgeActivity object, Bundle savedState) {
        if (savedState == null) return;
    }

    public static class Builder {

        private Builder() {
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, KnowledgeActivity.class);
            intent.putExtras(bundle());
            return intent;
        }

        /**
         * No flags are set, so the context should be an Activity, or callers add
         * FLAG_ACTIVITY_NEW_TASK to the intent() result themselves.
         */
        public void start(Context context) {
            context.startActivity(intent(context));
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Only reports whether a bundle was given; with no keys there is nothing else to read.
         */
        public boolean isNull() {
            return bundle == null;
        }

        /**
         * Only keys that are present overwrite the fields.
         */
        public void into(KnowledgeActivity object) {
        }
    }
}
