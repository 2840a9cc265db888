/*
 * Packs the four launch values of AppRoleMembersListActivity (app detail, full role list, app id
 * and project id) into an Intent and unpacks them on the receiving side. A caller gets a Builder
 * from build(), chains setters, flags, options and animations, then calls bundle(), intent(),
 * start() or startForResult(). The launched activity calls parse() with its intent or bundle, then
 * Parser.into() to copy the values into its fields. The two sides meet only through the Keys
 * strings, so renaming a key on one side alone makes that value disappear.
 */
package com.lorbedor.presentation.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppRole;
import java.util.ArrayList;

/**
 * Moves the launch values of AppRoleMembersListActivity into and out of a Bundle under the keys below.
 */
@SuppressWarnings("unused")
public class AppRoleMembersListActivityBundler {

    /**
     * Tag built from the class's simple name, "AppRoleMembersListActivityBundler".
     */
    public static final String TAG = AppRoleMembersListActivityBundler.class.getSimpleName();

    /**
     * Keys written by Builder.bundle() and read by the Parser. The detail, app id and project id
     * strings are the same as those in AppRolesActivityBundler.Keys.
     */
    public interface Keys {
        String M_APP_DETAIL_DATA = "m_app_detail_data";
        String M_ALL_ROLE_LIST = "m_all_role_list";
        String M_APP_ID = "m_app_id";
        String M_PROJECT_ID = "m_project_id";
    }

    /**
     * Adds nothing to the state. Returns the given bundle, or a fresh empty Bundle when state is
     * null, so callers never get null back.
     */
    public static Bundle saveState(AppRoleMembersListActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(AppRoleMembersListActivity target, Bundle state) {
    }

    /**
     * Every setter returns this same Builder so calls can be chained. A field that is never set
     * stays null and is left out of the bundle.
     */
    public static class Builder {

        /**
         * -1 means no animation was chosen. start() overrides the transition only when at least
         * one of the two differs from -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        /**
         * Intent flags gathered by addFlag, starting at 0, which means no flags.
         */
        private int flags;
        private Bundle options;
        private AppDetailData mAppDetailData;
        private ArrayList<AppRole> mAllRoleList;
        private String mAppId;
        private String mProjectId;

        /**
         * Private, so a Builder can only be obtained through build().
         */
        private Builder() {
        }

        public Builder mAppDetailData(AppDetailData mAppDetailData) {
            this.mAppDetailData = mAppDetailData;
            return this;
        }

        public Builder mAllRoleList(ArrayList<AppRole> mAllRoleList) {
            this.mAllRoleList = mAllRoleList;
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

        /**
         * Flags are ORed in, never replaced: addFlag(0x1) followed by addFlag(0x4) leaves flags at
         * 0x5.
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

        /**
         * Builds a new Bundle on every call. A null field gets no key, so the Parser's has check
         * for it returns false and into() leaves that target field untouched. AppDetailData is
         * stored as a Parcelable and the role list as a Serializable.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mAppDetailData != null) {
                bundle.putParcelable(Keys.M_APP_DETAIL_DATA, mAppDetailData);
            }
            if (mAllRoleList != null) {
                bundle.putSerializable(Keys.M_ALL_ROLE_LIST, mAllRoleList);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // Explicit intent for AppRoleMembersListActivity that carries the extras from
            // bundle().
            Intent intent = new Intent(context, AppRoleMembersListActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags the intent already had with the gathered value.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // Launch options are handed to startActivity only when they have been set.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Only an Activity can override its transition. From any other Context the animation
            // fields are ignored.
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
     * Reads the four values from a Bundle that may be null. With a null bundle, every has method
     * returns false and every getter returns null.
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

        /**
         * The cast holds because bundle() stores this key with putParcelable.
         */
        public AppDetailData mAppDetailData() {
            return isNull() ? null : (AppDetailData) bundle.getParcelable(Keys.M_APP_DETAIL_DATA);
        }

        public boolean hasMAllRoleList() {
            return isNull() ? false : bundle.containsKey(Keys.M_ALL_ROLE_LIST);
        }

        public ArrayList<AppRole> mAllRoleList() {
            return isNull() ? null : (ArrayList<AppRole>) bundle.getSerializable(Keys.M_ALL_ROLE_LIST);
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

        /**
         * Copies only the values whose key is present. A value the sender never set therefore
         * keeps the target's current field value instead of turning it to null.
         */
        public void into(AppRoleMembersListActivity target) {
            if (hasMAppDetailData()) {
                target.mAppDetailData = mAppDetailData();
            }
            if (hasMAllRoleList()) {
                target.mAllRoleList = mAllRoleList();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
        }
    }

    public static AppRoleMembersListActivityBundler.Builder build() {
        return new AppRoleMembersListActivityBundler.Builder();
    }

    public static AppRoleMembersListActivityBundler.Parser parse(Bundle bundle) {
        return new AppRoleMembersListActivityBundler.Parser(bundle);
    }

    /**
     * A null intent and an intent without extras both produce a Parser over a null bundle.
     */
    public static AppRoleMembersListActivityBundler.Parser parse(Intent intent) {
        return intent == null ? new AppRoleMembersListActivityBundler.Parser(null) : AppRoleMembersListActivityBundler.parse(intent.getExtras());
    }
}
