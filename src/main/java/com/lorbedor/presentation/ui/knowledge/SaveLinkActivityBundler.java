/*
 * Carries SaveLinkActivity's single forCreate argument between Intents, Bundles and the activity
 * field. Builder keeps the value in a nullable Boolean, so an unset flag is left out of the Bundle
 * and the activity keeps its default of false. intent() wraps that Bundle in an Intent for
 * SaveLinkActivity, and start() launches it. Parser reads the flag under Keys.FOR_CREATE with a
 * caller-given default, and into() copies it only when the key is present. saveState and
 * restoreState use the key "forCreate" instead.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Extras of SaveLinkActivity. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class SaveLinkActivityBundler {
    public static final String TAG = "SaveLinkActivityBundler";

    public interface Keys {
        String FOR_CREATE = "for_create";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent gives a Parser over no bundle, whose has-check is false and whose getter
        // returns the caller's default.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Bundle saveState(SaveLinkActivity object, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // The flag is always saved, false included, so a restore finds it whenever this ran.
        outState.putBoolean("forCreate", object.forCreate);
        return outState;
    }

    public static void restoreState(SaveLinkActivity object, Bundle savedState) {
        if (savedState == null) return;
        // The current field is the fallback, so a saved state without the key leaves forCreate
        // unchanged.
        object.forCreate = savedState.getBoolean("forCreate", object.forCreate);
    }

    public static class Builder {
        /**
         * null means "not set", which bundle() turns into an absent key rather than false.
         */
        private Boolean forCreate;

        private Builder() {
        }

        public Builder forCreate(boolean forCreate) {
            this.forCreate = forCreate;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // For example, build().bundle() with forCreate never called gives an empty Bundle, and
            // the activity opens with forCreate false and the edit title.
            if (forCreate != null) {
                bundle.putBoolean(Keys.FOR_CREATE, forCreate);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // The Intent targets SaveLinkActivity and carries only the keys that were set.
            Intent intent = new Intent(context, SaveLinkActivity.class);
            intent.putExtras(bundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(intent(context));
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

        public boolean hasForCreate() {
            return !isNull() && bundle.containsKey(Keys.FOR_CREATE);
        }

        /**
         * The default covers both a null bundle and a missing key.
         */
        public boolean forCreate(boolean defaultVal) {
            return isNull() ? defaultVal : bundle.getBoolean(Keys.FOR_CREATE, defaultVal);
        }

        /**
         * Only keys that are present overwrite the fields.
         */
        public void into(SaveLinkActivity object) {
            // Copies the flag only when the key exists; the field passed as the default also
            // covers a key that holds a non-boolean value.
            if (hasForCreate()) object.forCreate = forCreate(object.forCreate);
        }
    }
}
