/*
 * Writes SelectProjectRoleActivity's launch values into an Intent and reads them back. Builder
 * holds each value in a nullable field and bundle() writes only the ones that were set, using the
 * Keys strings. Parser wraps the received extras, and into() assigns only the fields whose keys
 * are present. The two roles lists travel as typed array lists: one of ProjectRole parcelables,
 * one of strings. Builder and Parser must agree on Keys, and saveState and restoreState carry no
 * fields.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.ProjectRole;
import java.util.ArrayList;

/**
 * Carries the launch extras of SelectProjectRoleActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class SelectProjectRoleActivityBundler {
    public static final String TAG = "SelectProjectRoleActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * Null when the activity was launched without extras. Each accessor guards with isNull().
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMCompanyId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_COMPANY_ID);
        }

        public String mCompanyId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_COMPANY_ID);
        }

        public boolean hasIsMulitipleSelect() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.IS_MULITIPLE_SELECT);
        }

        /**
         * getBoolean falls back to defaultValue when the key is absent. into() passes the
         * activity's current value, but only after confirming the key exists.
         */
        public boolean isMulitipleSelect(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.IS_MULITIPLE_SELECT, defaultValue);
        }

        public boolean hasMClass() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (isNull()) return null;
            // The class travels as a Serializable and is cast back here.
            return (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMEventBusId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_EVENT_BUS_ID);
        }

        public String mEventBusId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_EVENT_BUS_ID);
        }

        public boolean hasMSelectRolesList() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_SELECT_ROLES_LIST);
        }

        public ArrayList<ProjectRole> mSelectRolesList() {
            if (isNull()) return null;
            // The list is read back with getParcelableArrayList, the counterpart of
            // putParcelableArrayList in Builder.bundle().
            return bundle.getParcelableArrayList(Keys.M_SELECT_ROLES_LIST);
        }

        public boolean hasMFilterRolesIds() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_FILTER_ROLES_IDS);
        }

        public ArrayList<String> mFilterRolesIds() {
            if (isNull()) return null;
            // Read with getStringArrayList to match how Builder stores the filter ids.
            return bundle.getStringArrayList(Keys.M_FILTER_ROLES_IDS);
        }

        public boolean hasIsShowCurrentRoleSelect() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.IS_SHOW_CURRENT_ROLE_SELECT);
        }

        public boolean isShowCurrentRoleSelect(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.IS_SHOW_CURRENT_ROLE_SELECT, defaultValue);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(SelectProjectRoleActivity target) {
            if (hasMCompanyId()) {
                target.mCompanyId = mCompanyId();
            }
            if (hasIsMulitipleSelect()) {
                target.isMulitipleSelect = isMulitipleSelect(target.isMulitipleSelect);
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMEventBusId()) {
                target.mEventBusId = mEventBusId();
            }
            if (hasMSelectRolesList()) {
                // Assigns the list read from the bundle. If the key is present with a null value,
                // the field becomes null rather than staying as it was.
                target.mSelectRolesList = mSelectRolesList();
            }
            if (hasMFilterRolesIds()) {
                target.mFilterRolesIds = mFilterRolesIds();
            }
            if (hasIsShowCurrentRoleSelect()) {
                // Same present-key rule as the other booleans: a launch that never set this flag
                // keeps the activity's own initial value.
                target.isShowCurrentRoleSelect = isShowCurrentRoleSelect(target.isShowCurrentRoleSelect);
            }
        }
    }

    public static class Builder {
        private String mCompanyId;

        /**
         * Boxed so bundle() can tell "not set" (null) from an explicit false.
         */
        private Boolean isMulitipleSelect;

        private Class mClass;

        private String mEventBusId;

        /**
         * Kept as given until bundle() writes it, so the caller's list is what gets put into the
         * extras.
         */
        private ArrayList<ProjectRole> mSelectRolesList;

        private ArrayList<String> mFilterRolesIds;

        /**
         * Boxed for the same reason as isMulitipleSelect: unset means not written.
         */
        private Boolean isShowCurrentRoleSelect;

        /**
         * Each addFlag call ORs into this mask. Adding 1 and then 2 leaves 3.
         */
        private int flags = 0;

        /**
         * -1 means no enter animation was chosen. start() checks both resource fields against -1.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * Used only by start(), which picks the startActivity overload that takes this bundle.
         */
        private Bundle options;

        private Builder() {
        }

        public Builder mCompanyId(String value) {
            mCompanyId = value;
            return this;
        }

        public Builder isMulitipleSelect(boolean value) {
            isMulitipleSelect = value;
            return this;
        }

        public Builder mClass(Class value) {
            mClass = value;
            return this;
        }

        public Builder mEventBusId(String value) {
            mEventBusId = value;
            return this;
        }

        public Builder mSelectRolesList(ArrayList<ProjectRole> value) {
            mSelectRolesList = value;
            return this;
        }

        public Builder mFilterRolesIds(ArrayList<String> value) {
            mFilterRolesIds = value;
            return this;
        }

        public Builder isShowCurrentRoleSelect(boolean value) {
            isShowCurrentRoleSelect = value;
            return this;
        }

        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int value) {
            enterAnimRes = value;
            return this;
        }

        public Builder exitAnimRes(int value) {
            exitAnimRes = value;
            return this;
        }

        public Builder options(Bundle value) {
            options = value;
            return this;
        }

        /**
         * Null values are left out rather than stored, so on the receiving side hasX() is false
         * and the field keeps its default.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mCompanyId != null) {
                bundle.putString(Keys.M_COMPANY_ID, mCompanyId);
            }
            if (isMulitipleSelect != null) {
                bundle.putBoolean(Keys.IS_MULITIPLE_SELECT, isMulitipleSelect);
            }
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mEventBusId != null) {
                bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
            }
            if (mSelectRolesList != null) {
                // ProjectRole elements must be Parcelable for this put to compile, so the list
                // crosses the Intent as parcelables.
                bundle.putParcelableArrayList(Keys.M_SELECT_ROLES_LIST, mSelectRolesList);
            }
            if (mFilterRolesIds != null) {
                // Written only when a filter list was set. Parser's hasMFilterRolesIds() is false
                // otherwise, and the activity keeps its initial value.
                bundle.putStringArrayList(Keys.M_FILTER_ROLES_IDS, mFilterRolesIds);
            }
            if (isShowCurrentRoleSelect != null) {
                bundle.putBoolean(Keys.IS_SHOW_CURRENT_ROLE_SELECT, isShowCurrentRoleSelect);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, SelectProjectRoleActivity.class);
            intent.putExtras(bundle());
            // setFlags overwrites the Intent's flags with the full accumulated mask instead of
            // adding to it.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                // The options bundle form is used only when options was set.
                context.startActivity(intent(context), options);
            }
            // -1 means no animation was chosen; the transition applies only right after startActivity.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        public void startForResult(Activity activity, int requestCode) {
            // Neither options nor the animation resources are applied on this path; only the
            // intent with its flags is launched.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public interface Keys {
        String M_COMPANY_ID = "m_company_id";
        String IS_MULITIPLE_SELECT = "is_mulitiple_select";
        String M_CLASS = "m_class";
        String M_EVENT_BUS_ID = "m_event_bus_id";
        String M_SELECT_ROLES_LIST = "m_select_roles_list";
        String M_FILTER_ROLES_IDS = "m_filter_roles_ids";
        String IS_SHOW_CURRENT_ROLE_SELECT = "is_show_current_role_select";
    }

    /**
     * Empty body: nothing is restored from saved state.
     */
    public static void restoreState(SelectProjectRoleActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(SelectProjectRoleActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * Returns a new Builder per call; its private constructor makes this the way to obtain one.
     */
    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        // A null bundle is allowed and gives a Parser whose every query returns its empty default.
        return new Parser(bundle);
    }

    /**
     * A null intent, or one with no extras, yields a Parser whose isNull() is true.
     */
    public static Parser parse(Intent intent) {
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
