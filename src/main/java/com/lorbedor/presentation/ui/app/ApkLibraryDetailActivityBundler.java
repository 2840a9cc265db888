/*
 * Carries mAppLibraryId into ApkLibraryDetailActivity through intent extras. Builder collects the
 * id, flags, launch options and transition animations. bundle() writes the extras, and intent(),
 * start() or startForResult() launch the activity. On the receiving side, parse() wraps the extras
 * in a Parser, and into() copies the id onto the activity. A null intent or bundle gives a Parser
 * that reports nothing present.
 */
package com.lorbedor.presentation.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of ApkLibraryDetailActivity and reads them back (mAppLibraryId).
 */
@SuppressWarnings("unused")
public class ApkLibraryDetailActivityBundler {

    public static final String TAG = ApkLibraryDetailActivityBundler.class.getSimpleName();

    public interface Keys {
        /**
         * The extra key shared by Builder.bundle and Parser; both sides must use the same string.
         */
        String M_APP_LIBRARY_ID = "m_app_library_id";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ApkLibraryDetailActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(ApkLibraryDetailActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 marks an animation as not set; start() overrides the transition only when at least
         * one of the two is set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        /**
         * Built up by addFlag with bitwise OR, and intent() replaces the intent's flags with this
         * value. Example: addFlag(0x1) then addFlag(0x4) gives 0x5.
         */
        private int flags;
        /**
         * When non-null, start() passes it to startActivity; startForResult does not use it.
         */
        private Bundle options;
        private String mAppLibraryId;

        private Builder() {
        }

        public Builder mAppLibraryId(String mAppLibraryId) {
            this.mAppLibraryId = mAppLibraryId;
            return this;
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
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mAppLibraryId != null) {
                bundle.putString(Keys.M_APP_LIBRARY_ID, mAppLibraryId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, ApkLibraryDetailActivity.class);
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
            // Transition overrides apply only when the context is an Activity; for any other
            // context the animations are dropped.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Uses only the extras and flags; options and animations are not applied here.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * True when there was no bundle, for example when parsing a null intent or an intent
         * without extras.
         */
        public boolean isNull() {
            return bundle == null;
        }

        /**
         * Checks the key, not the value, so it is true only when the Builder had a non-null id.
         */
        public boolean hasMAppLibraryId() {
            return isNull() ? false : bundle.containsKey(Keys.M_APP_LIBRARY_ID);
        }

        public String mAppLibraryId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_APP_LIBRARY_ID);
        }

        /**
         * Leaves the field untouched when the key is absent, so a value set before into()
         * survives.
         */
        public void into(ApkLibraryDetailActivity target) {
            if (hasMAppLibraryId()) {
                target.mAppLibraryId = mAppLibraryId();
            }
        }
    }

    public static ApkLibraryDetailActivityBundler.Builder build() {
        return new ApkLibraryDetailActivityBundler.Builder();
    }

    public static ApkLibraryDetailActivityBundler.Parser parse(Bundle bundle) {
        return new ApkLibraryDetailActivityBundler.Parser(bundle);
    }

    public static ApkLibraryDetailActivityBundler.Parser parse(Intent intent) {
        // A null intent still gives a usable Parser, whose checks all return false and whose
        // getters return null.
        return intent == null ? new ApkLibraryDetailActivityBundler.Parser(null) : ApkLibraryDetailActivityBundler.parse(intent.getExtras());
    }
}
