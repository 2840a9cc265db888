/*
 * Moves three values into AppRoleMemberHideSettingActivity through intent extras: a String app id,
 * a boolean flag and an AppDetailData. Builder keeps each one as an object reference, including
 * the boolean as a Boolean, so a value never set is null and left out of the Bundle. Parser then
 * reports it as absent, and into leaves the matching activity field untouched. Launch settings
 * (flags, options, transition animations) live only in Builder. saveState and restoreState hold no
 * fields.
 */
package com.lorbedor.presentation.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.app.AppDetailData;

/**
 * Builds the launch intent of AppRoleMemberHideSettingActivity and reads them back (mAppId, mHideMember, mAppDetailData).
 */
@SuppressWarnings("unused")
public class AppRoleMemberHideSettingActivityBundler {

    public static final String TAG = AppRoleMemberHideSettingActivityBundler.class.getSimpleName();

    /**
     * Each key is used by both Builder.bundle and the Parser methods. The keys must stay distinct,
     * since a shared key would let one value overwrite another in the Bundle.
     */
    public interface Keys {
        String M_APP_ID = "m_app_id";
        String M_HIDE_MEMBER = "m_hide_member";
        String M_APP_DETAIL_DATA = "m_app_detail_data";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(AppRoleMemberHideSettingActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(AppRoleMemberHideSettingActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means not set. start skips the transition override when both stay -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        private String mAppId;
        /**
         * Boxed so that unset (null) differs from false. Calling mHideMember(false) stores
         * Boolean.FALSE, and the key is then written.
         */
        private Boolean mHideMember;
        private AppDetailData mAppDetailData;

        private Builder() {
        }

        public Builder mAppId(String mAppId) {
            this.mAppId = mAppId;
            return this;
        }

        public Builder mHideMember(boolean mHideMember) {
            this.mHideMember = mHideMember;
            return this;
        }

        public Builder mAppDetailData(AppDetailData mAppDetailData) {
            this.mAppDetailData = mAppDetailData;
            return this;
        }

        /**
         * Flags OR together: 0x10 then 0x20 gives 0x30. intent() applies the total with setFlags.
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
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mHideMember != null) {
                // The value is unboxed for putBoolean. The null check above keeps an unset flag
                // out of the Bundle.
                bundle.putBoolean(Keys.M_HIDE_MEMBER, mHideMember);
            }
            if (mAppDetailData != null) {
                bundle.putParcelable(Keys.M_APP_DETAIL_DATA, mAppDetailData);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, AppRoleMemberHideSettingActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Chooses the startActivity overload by whether options were set. It then overrides the
         * transition only for an Activity context with at least one animation set.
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
         * Uses neither options nor the animation settings.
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
         * True for a null Bundle or an intent without extras. Every has method then returns false.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMAppId() {
            return isNull() ? false : bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMHideMember() {
            return isNull() ? false : bundle.containsKey(Keys.M_HIDE_MEMBER);
        }

        /**
         * The default is returned both when the Bundle is null and when the key is missing.
         * Without hasMHideMember, callers cannot tell those cases from a stored value equal to the
         * default.
         */
        public boolean mHideMember(boolean defaultValue) {
            return isNull() ? defaultValue : bundle.getBoolean(Keys.M_HIDE_MEMBER, defaultValue);
        }

        public boolean hasMAppDetailData() {
            return isNull() ? false : bundle.containsKey(Keys.M_APP_DETAIL_DATA);
        }

        public AppDetailData mAppDetailData() {
            return isNull() ? null : (AppDetailData) bundle.getParcelable(Keys.M_APP_DETAIL_DATA);
        }

        /**
         * Each field is copied only when its key is present. Example: build().mAppId("a") sends
         * only m_app_id, so into sets mAppId to "a" and leaves mHideMember and mAppDetailData as
         * they were.
         */
        public void into(AppRoleMemberHideSettingActivity target) {
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMHideMember()) {
                // Passing the current field as the default keeps it unchanged if getBoolean finds
                // no value.
                target.mHideMember = mHideMember(target.mHideMember);
            }
            if (hasMAppDetailData()) {
                target.mAppDetailData = mAppDetailData();
            }
        }
    }

    public static AppRoleMemberHideSettingActivityBundler.Builder build() {
        return new AppRoleMemberHideSettingActivityBundler.Builder();
    }

    public static AppRoleMemberHideSettingActivityBundler.Parser parse(Bundle bundle) {
        return new AppRoleMemberHideSettingActivityBundler.Parser(bundle);
    }

    /**
     * A null intent gives a Parser over null, so into then changes nothing.
     */
    public static AppRoleMemberHideSettingActivityBundler.Parser parse(Intent intent) {
        return intent == null ? new AppRoleMemberHideSettingActivityBundler.Parser(null) : AppRoleMemberHideSettingActivityBundler.parse(intent.getExtras());
    }
}
