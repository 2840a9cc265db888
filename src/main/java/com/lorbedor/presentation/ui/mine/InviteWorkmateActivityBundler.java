/*
 * Carries three launch extras for InviteWorkmateActivity: a source id string, a Class and a source
 * name. The Builder collects them, and bundle() writes only the non-null ones under the names in
 * Keys. Parser reads them back from a Bundle or from an Intent's extras, and into copies each one
 * that is present onto the activity's fields. saveState and restoreState keep no state for this
 * screen. start launches the built intent and, when called from an Activity, applies any custom
 * transition.
 */
package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

public class InviteWorkmateActivityBundler {
    public static final String TAG = "InviteWorkmateActivityBundler";

    public static Bundle saveState(final InviteWorkmateActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(final InviteWorkmateActivity target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle savedInstanceState) {
        return new Parser(savedInstanceState);
    }

    public static Parser parse(Intent intent) {
        // With a null intent, or an intent that has no extras, the parser's bundle is null and
        // every reader returns null or false.
        if (intent == null) return new Parser(null);
        return parse(intent.getExtras());
    }

    public static class Builder {
        private String sourceId;
        private Class clazz;
        private String sourceName;
        private int flags;
        private Bundle options;
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;

        private Builder() {
        }

        public Builder addFlag(final int flag) {
            flags |= flag;
            return this;
        }

        public Builder enterAnimRes(final int animRes) {
            enterAnimRes = animRes;
            return this;
        }

        public Builder exitAnimRes(final int animRes) {
            exitAnimRes = animRes;
            return this;
        }

        public Builder options(final Bundle options) {
            this.options = options;
            return this;
        }

        public Builder sourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder clazz(Class clazz) {
            this.clazz = clazz;
            return this;
        }

        public Builder sourceName(String sourceName) {
            this.sourceName = sourceName;
            return this;
        }

        public Bundle bundle() {
            final Bundle extras = new Bundle();
            // Skipping null values keeps unset fields out of the extras entirely. The has checks
            // in Parser rely on this to leave target fields untouched.
            if (sourceId != null) {
                extras.putString(Keys.SOURCE_ID, sourceId);
            }
            if (clazz != null) {
                // Class implements Serializable, so the class object itself travels in the extras.
                extras.putSerializable(Keys.CLAZZ, clazz);
            }
            if (sourceName != null) {
                extras.putString(Keys.SOURCE_NAME, sourceName);
            }
            return extras;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, InviteWorkmateActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }

            if (!(context instanceof Activity)) return;
            // The transition is overridden when either animation is set. The value -1 means unset
            // and is passed through for the other one.
            if (!(enterAnimRes == -1 && exitAnimRes == -1)) {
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

        public boolean hasSourceId() {
            return !isNull() && bundle.containsKey(Keys.SOURCE_ID);
        }

        public String sourceId() {
            if (isNull()) {
                return null;
            }
            // A missing key gives null from getString, so sourceId() cannot tell an absent value
            // from a stored null; hasSourceId can.
            return bundle.getString(Keys.SOURCE_ID);
        }

        public boolean hasClazz() {
            return !isNull() && bundle.containsKey(Keys.CLAZZ);
        }

        public Class clazz() {
            // Checks presence first, then hands the key, the stored value, the expected type name
            // and TAG to Utils.silentCast.
            if (!hasClazz()) return null;
            return Utils.silentCast(Keys.CLAZZ, bundle.getSerializable(Keys.CLAZZ), "java.lang.Class", null, TAG);
        }

        public boolean hasSourceName() {
            return !isNull() && bundle.containsKey(Keys.SOURCE_NAME);
        }

        public String sourceName() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.SOURCE_NAME);
        }

        public void into(InviteWorkmateActivity target) {
            // Each field is copied only when its key is present. A launch without source_name, for
            // example, leaves target.sourceName at whatever value it already held.
            if (hasSourceId()) {
                target.sourceId = sourceId();
            }
            if (hasClazz()) {
                target.clazz = clazz();
            }
            if (hasSourceName()) {
                target.sourceName = sourceName();
            }
        }
    }

    public interface Keys {
        /**
         * These strings are the extra names shared by bundle() and Parser. Changing one breaks the
         * reading of intents built with the old name.
         */
        String SOURCE_ID = "source_id";
        String CLAZZ = "clazz";
        String SOURCE_NAME = "source_name";
    }
}
