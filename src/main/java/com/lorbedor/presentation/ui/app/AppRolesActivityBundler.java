/*
 * Carries AppRolesActivity's launch arguments (app detail, app id, project id and the debug flag)
 * through an Intent. Callers chain setters on the Builder from build() and launch with start() or
 * startForResult(). The activity reads the values back with parse() and Parser.into(), which
 * writes only the keys that are present. The debug flag is the only primitive argument, so the
 * Builder boxes it to tell "not set" apart from false.
 */
package com.lorbedor.presentation.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.app.AppDetailData;

/**
 * Builds the launch intent of AppRolesActivity and reads them back (mAppDetailData, mAppId, mProjectId, mIsDebugIng).
 */
@SuppressWarnings("unused")
public class AppRolesActivityBundler {

    /**
     * Tag built from the class's simple name, "AppRolesActivityBundler".
     */
    public static final String TAG = AppRolesActivityBundler.class.getSimpleName();

    /**
     * M_IS_DEBUG_ING is the only key here that AppRoleMembersListActivityBundler.Keys does not
     * also define.
     */
    public interface Keys {
        String M_APP_DETAIL_DATA = "m_app_detail_data";
        String M_APP_ID = "m_app_id";
        String M_PROJECT_ID = "m_project_id";
        String M_IS_DEBUG_ING = "m_is_debug_ing";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(AppRolesActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(AppRolesActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means no animation was chosen.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        /**
         * ORed together by addFlag; 0 means no flags.
         */
        private int flags;
        private Bundle options;
        private AppDetailData mAppDetailData;
        private String mAppId;
        private String mProjectId;
        /**
         * Boxed, so null means the caller never set it and no key is written, while an explicit
         * false is still written as false.
         */
        private Boolean mIsDebugIng;

        /**
         * Private, so a Builder can only be obtained through build().
         */
        private Builder() {
        }

        public Builder mAppDetailData(AppDetailData mAppDetailData) {
            this.mAppDetailData = mAppDetailData;
            return this;
        }

        public Builder mAppId(String mAppId) {
            this.mAppId = mAppId;
            return this;
        }

        public Builder mProjectId(String mProjectId) {
            this.mProjectId = mProjectId;
            return this;
        }

        public Builder mIsDebugIng(boolean mIsDebugIng) {
            this.mIsDebugIng = mIsDebugIng;
            return this;
        }

        /**
         * ORing the same flag twice changes nothing: addFlag(0x10) called twice leaves flags at
         * 0x10.
         */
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
            if (mAppDetailData != null) {
                bundle.putParcelable(Keys.M_APP_DETAIL_DATA, mAppDetailData);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            // The null check also guards the auto-unboxing for putBoolean, which would throw on
            // null.
            if (mIsDebugIng != null) {
                bundle.putBoolean(Keys.M_IS_DEBUG_ING, mIsDebugIng);
            }
            return bundle;
        }

        /**
         * Explicit intent for AppRolesActivity that carries the extras from bundle().
         */
        public Intent intent(Context context) {
            Intent intent = new Intent(context, AppRolesActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags the intent already had with the gathered value.
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Launch options are passed only when they have been set. The transition is overridden
         * afterwards, only from an Activity and only when either animation id differs from -1.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Goes through intent(), so extras and flags apply, but launch options and animation
         * overrides do not.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * Reads the values from a Bundle that may be null. With a null bundle, every has method
     * returns false and every getter returns null or the given default.
     */
    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMAppDetailData() {
            return isNull() ? false : bundle.containsKey(Keys.M_APP_DETAIL_DATA);
        }

        public AppDetailData mAppDetailData() {
            // The cast holds because bundle() stores this key with putParcelable.
            return isNull() ? null : (AppDetailData) bundle.getParcelable(Keys.M_APP_DETAIL_DATA);
        }

        public boolean hasMAppId() {
            return isNull() ? false : bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMProjectId() {
            return isNull() ? false : bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_PROJECT_ID);
        }

        public boolean hasMIsDebugIng() {
            return isNull() ? false : bundle.containsKey(Keys.M_IS_DEBUG_ING);
        }

        /**
         * Returns defaultValue when the bundle is null or the key is missing. A stored false comes
         * back as false, not as the default.
         */
        public boolean mIsDebugIng(boolean defaultValue) {
            return isNull() ? defaultValue : bundle.getBoolean(Keys.M_IS_DEBUG_ING, defaultValue);
        }

        /**
         * Copies only keys that are present, so an argument the sender left out keeps the target's
         * current field value.
         */
        public void into(AppRolesActivity target) {
            if (hasMAppDetailData()) {
                target.mAppDetailData = mAppDetailData();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
            if (hasMIsDebugIng()) {
                // The target's current value is passed as the fallback, but hasMIsDebugIng has
                // already confirmed the key exists, so the stored flag is what gets written.
                target.mIsDebugIng = mIsDebugIng(target.mIsDebugIng);
            }
        }
    }

    public static AppRolesActivityBundler.Builder build() {
        return new AppRolesActivityBundler.Builder();
    }

    public static AppRolesActivityBundler.Parser parse(Bundle bundle) {
        return new AppRolesActivityBundler.Parser(bundle);
    }

    /**
     * A null intent and an intent without extras both produce a Parser over a null bundle.
     */
    public static AppRolesActivityBundler.Parser parse(Intent intent) {
        return intent == null ? new AppRolesActivityBundler.Parser(null) : AppRolesActivityBundler.parse(intent.getExtras());
    }
}
