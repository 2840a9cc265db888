/*
 * Carries an app id, a list of approval roles and a list of app roles into
 * AppApplyRoleManagerActivity. Builder writes the id as a string, the approval roles as a
 * Parcelable list and the app roles as Gson JSON text. Parser reads each one back, and into()
 * copies the present values onto the activity's fields. A null intent or bundle yields a Parser
 * whose checks are all false and whose getters all return null.
 */
package com.lorbedor.presentation.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.data.model.net.app.AppRole;
import java.util.ArrayList;

/**
 * Builds the launch intent of AppApplyRoleManagerActivity and reads them back (mAppId, mDataList).
 */
@SuppressWarnings("unused")
public class AppApplyRoleManagerActivityBundler {

    public static final String TAG = AppApplyRoleManagerActivityBundler.class.getSimpleName();

    public interface Keys {
        String M_APP_ID = "m_app_id";
        /**
         * Both Builder.bundle and Parser use these keys, so renaming one side breaks reading the
         * extras.
         */
        String M_DATA_LIST = "m_data_list";
        /**
         * Holds JSON text, not a list; only the Gson parsing in mAllRoles() can turn it back into
         * AppRole objects.
         */
        String M_ALL_ROLES = "m_all_roles";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(AppApplyRoleManagerActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(AppApplyRoleManagerActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 marks an animation as not set; start() overrides the transition only when at least
         * one is set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        /**
         * Built up by addFlag with bitwise OR, and intent() replaces the intent's flags with this
         * value.
         */
        private int flags;
        /**
         * Used by start() only; startForResult launches without it.
         */
        private Bundle options;
        private String mAppId;
        private ArrayList<AppApprovalRole> mDataList;
        private ArrayList<AppRole> mAllRoles;

        private Builder() {
        }

        public Builder mAppId(String mAppId) {
            this.mAppId = mAppId;
            return this;
        }

        public Builder mDataList(ArrayList<AppApprovalRole> mDataList) {
            this.mDataList = mDataList;
            return this;
        }

        public Builder mAllRoles(ArrayList<AppRole> mAllRoles) {
            this.mAllRoles = mAllRoles;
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
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mDataList != null) {
                // AppApprovalRole must stay Parcelable for this call to accept the list.
                bundle.putParcelableArrayList(Keys.M_DATA_LIST, mDataList);
            }
            // AppRole is not Parcelable, so the roles travel as their JSON.
            if (mAllRoles != null) {
                // A new Gson is made on every call. Example: an empty role list is written as the
                // text [].
                bundle.putString(Keys.M_ALL_ROLES, new Gson().toJson(mAllRoles));
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, AppApplyRoleManagerActivity.class);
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
            // Animations apply only for an Activity context, and only when at least one was set.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Applies the extras and flags only; options and animations are ignored.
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

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * Like the other has checks, this tests only whether the key exists, which bundle()
         * guarantees only for non-null values.
         */
        public boolean hasMAppId() {
            return isNull() ? false : bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMDataList() {
            return isNull() ? false : bundle.containsKey(Keys.M_DATA_LIST);
        }

        public ArrayList<AppApprovalRole> mDataList() {
            // Returns null when the key is missing or holds a value of another type.
            return isNull() ? null : bundle.<AppApprovalRole>getParcelableArrayList(Keys.M_DATA_LIST);
        }

        public boolean hasMAllRoles() {
            return isNull() ? false : bundle.containsKey(Keys.M_ALL_ROLES);
        }

        /**
         * Unlike the other getters, this parses the JSON on every call, so two calls return two
         * separate lists.
         */
        public ArrayList<AppRole> mAllRoles() {
            if (isNull()) {
                return null;
            }
            try {
                // When the key is missing, getString returns null and Gson returns null for null
                // input, so an absent extra also yields null.
                return new Gson().fromJson(bundle.getString(Keys.M_ALL_ROLES), new TypeToken<ArrayList<AppRole>>() {
                }.getType());
            } catch (Exception e) {
                // Malformed JSON or any other parsing error also gives null instead of an
                // exception.
                return null;
            }
        }

        /**
         * Each field is set only when its key exists. hasMAllRoles checks just the key, so a
         * present but unparsable roles string still sets mAllRoles to null.
         */
        public void into(AppApplyRoleManagerActivity target) {
            if (hasMAllRoles()) {
                target.mAllRoles = mAllRoles();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMDataList()) {
                target.mDataList = mDataList();
            }
        }
    }

    public static AppApplyRoleManagerActivityBundler.Builder build() {
        return new AppApplyRoleManagerActivityBundler.Builder();
    }

    public static AppApplyRoleManagerActivityBundler.Parser parse(Bundle bundle) {
        return new AppApplyRoleManagerActivityBundler.Parser(bundle);
    }

    public static AppApplyRoleManagerActivityBundler.Parser parse(Intent intent) {
        // A null intent still gives a Parser that reports every key as absent.
        return intent == null ? new AppApplyRoleManagerActivityBundler.Parser(null) : AppApplyRoleManagerActivityBundler.parse(intent.getExtras());
    }
}
