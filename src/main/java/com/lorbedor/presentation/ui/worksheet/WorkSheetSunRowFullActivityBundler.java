/*
 * Moves the launch arguments of WorkSheetSunRowFullActivity across an Intent. A caller gets a
 * Builder from build() and sets only the values it needs. It then takes the Bundle or the Intent,
 * or lets start() or startForResult() launch the screen; a value left null never reaches the
 * Bundle. On arrival, parse() wraps the extras in a Parser, and into() copies each key that is
 * present onto the activity's fields. The two sides agree only through the Keys constants and
 * matching put/get types: String, boolean, Serializable, Parcelable and Parcelable list.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import java.util.ArrayList;

/**
 * Carries the launch extras of WorkSheetSunRowFullActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class WorkSheetSunRowFullActivityBundler {
    public static final String TAG = "WorkSheetSunRowFullActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * Kept as given, not copied, so each getter reads the Bundle as it is at the moment of the
         * call.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * Tests only whether the key is present; since bundle() never writes a null, a key written
         * by a Builder always has a value.
         */
        public boolean hasMClass() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CLASS);
        }

        /**
         * Read with getSerializable because bundle() stores the Class with putSerializable; a
         * value of another type under this key would throw ClassCastException at the cast.
         */
        public Class mClass() {
            if (isNull()) return null;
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

        public boolean hasMControlId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CONTROL_ID);
        }

        public String mControlId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_CONTROL_ID);
        }

        public boolean hasMAppId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMWorkSheetId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasIsAddRecord() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.IS_ADD_RECORD);
        }

        /**
         * A stored boolean wins over defaultValue. For example, isAddRecord(true) on a bundle
         * without the key gives true, and with is_add_record stored as false it gives false.
         */
        public boolean isAddRecord(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.IS_ADD_RECORD, defaultValue);
        }

        public boolean hasMEntityName() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ENTITY_NAME);
        }

        public String mEntityName() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ENTITY_NAME);
        }

        public boolean hasMHasPermissionEdit() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_HAS_PERMISSION_EDIT);
        }

        public boolean mHasPermissionEdit(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_HAS_PERMISSION_EDIT, defaultValue);
        }

        public boolean hasMCurrentCompany() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CURRENT_COMPANY);
        }

        public Company mCurrentCompany() {
            if (isNull()) return null;
            return (Company) bundle.getParcelable(Keys.M_CURRENT_COMPANY);
        }

        public boolean hasMSubUsers() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_SUB_USERS);
        }

        public ArrayList<Contact> mSubUsers() {
            if (isNull()) return null;
            // Null when the key is absent. An empty list set on the Builder comes back empty, not
            // null, because bundle() leaves out only a null list.
            return bundle.getParcelableArrayList(Keys.M_SUB_USERS);
        }

        public boolean hasMProjectId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_PROJECT_ID);
        }

        public boolean hasMIsParentFromWorkFlow() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_IS_PARENT_FROM_WORK_FLOW);
        }

        public boolean mIsParentFromWorkFlow(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_IS_PARENT_FROM_WORK_FLOW, defaultValue);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(WorkSheetSunRowFullActivity target) {
            // Each field is handled on its own. A key present with a null value sets the field to
            // null; this can happen only with a Bundle filled by code other than bundle().
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMEventBusId()) {
                target.mEventBusId = mEventBusId();
            }
            if (hasMControlId()) {
                target.mControlId = mControlId();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasIsAddRecord()) {
                // The field's current value serves as the fallback, so it is kept only if the key
                // holds something that is not a boolean.
                target.isAddRecord = isAddRecord(target.isAddRecord);
            }
            if (hasMEntityName()) {
                target.mEntityName = mEntityName();
            }
            if (hasMHasPermissionEdit()) {
                target.mHasPermissionEdit = mHasPermissionEdit(target.mHasPermissionEdit);
            }
            if (hasMCurrentCompany()) {
                target.mCurrentCompany = mCurrentCompany();
            }
            if (hasMSubUsers()) {
                target.mSubUsers = mSubUsers();
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
            if (hasMIsParentFromWorkFlow()) {
                target.mIsParentFromWorkFlow = mIsParentFromWorkFlow(target.mIsParentFromWorkFlow);
            }
        }
    }

    /**
     * Holds values in fields until bundle(), intent() or start() runs. A Builder can be reused,
     * and each call rebuilds from the fields as they are then.
     */
    public static class Builder {
        private Class mClass;

        private String mEventBusId;

        private String mControlId;

        private String mAppId;

        private String mWorkSheetId;

        /**
         * Boxed so that null means never set: an unset flag is not written and the activity keeps
         * its own value, while isAddRecord(false) writes an explicit false. The same holds for
         * mHasPermissionEdit and mIsParentFromWorkFlow.
         */
        private Boolean isAddRecord;

        private String mEntityName;

        private Boolean mHasPermissionEdit;

        private Company mCurrentCompany;

        private ArrayList<Contact> mSubUsers;

        private String mProjectId;

        private Boolean mIsParentFromWorkFlow;

        /**
         * Intent flags ORed together by addFlag() and applied in intent(); 0 means none.
         */
        private int flags = 0;

        /**
         * -1 marks that no animation was chosen; start() compares both animation fields against
         * it.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * Options passed to startActivity; when null, start() uses the one-argument call.
         */
        private Bundle options;

        /**
         * Private, so builders come only from build().
         */
        private Builder() {
        }

        public Builder mClass(Class value) {
            mClass = value;
            return this;
        }

        public Builder mEventBusId(String value) {
            mEventBusId = value;
            return this;
        }

        public Builder mControlId(String value) {
            mControlId = value;
            return this;
        }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder mWorkSheetId(String value) {
            mWorkSheetId = value;
            return this;
        }

        public Builder isAddRecord(boolean value) {
            isAddRecord = value;
            return this;
        }

        public Builder mEntityName(String value) {
            mEntityName = value;
            return this;
        }

        public Builder mHasPermissionEdit(boolean value) {
            mHasPermissionEdit = value;
            return this;
        }

        public Builder mCurrentCompany(Company value) {
            mCurrentCompany = value;
            return this;
        }

        public Builder mSubUsers(ArrayList<Contact> value) {
            mSubUsers = value;
            return this;
        }

        public Builder mProjectId(String value) {
            mProjectId = value;
            return this;
        }

        public Builder mIsParentFromWorkFlow(boolean value) {
            mIsParentFromWorkFlow = value;
            return this;
        }

        /**
         * Bits only accumulate: addFlag(1) then addFlag(4) leaves 5, and adding 1 again still
         * leaves 5.
         */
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
            // A new Bundle on each call, so later setter calls add no keys to a Bundle already
            // returned.
            Bundle bundle = new Bundle();
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mEventBusId != null) {
                bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
            }
            if (mControlId != null) {
                bundle.putString(Keys.M_CONTROL_ID, mControlId);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (isAddRecord != null) {
                // Unboxes the Boolean; the null check above keeps this from throwing.
                bundle.putBoolean(Keys.IS_ADD_RECORD, isAddRecord);
            }
            if (mEntityName != null) {
                bundle.putString(Keys.M_ENTITY_NAME, mEntityName);
            }
            if (mHasPermissionEdit != null) {
                bundle.putBoolean(Keys.M_HAS_PERMISSION_EDIT, mHasPermissionEdit);
            }
            if (mCurrentCompany != null) {
                bundle.putParcelable(Keys.M_CURRENT_COMPANY, mCurrentCompany);
            }
            if (mSubUsers != null) {
                bundle.putParcelableArrayList(Keys.M_SUB_USERS, mSubUsers);
            }
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            if (mIsParentFromWorkFlow != null) {
                bundle.putBoolean(Keys.M_IS_PARENT_FROM_WORK_FLOW, mIsParentFromWorkFlow);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // Explicit component, so only WorkSheetSunRowFullActivity receives these extras;
            // bundle() is evaluated at this call.
            Intent intent = new Intent(context, WorkSheetSunRowFullActivity.class);
            intent.putExtras(bundle());
            // setFlags on a fresh Intent leaves exactly the bits collected by addFlag().
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which start() does
         * not add, so the caller must add it with addFlag().
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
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
            // Builds the same Intent as start(), with flags and extras, but does not use options,
            // enterAnimRes or exitAnimRes; the result returns to activity under requestCode.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * Names under which Builder writes and Parser reads; a value survives the round trip only
     * while both sides use the same constant.
     */
    public interface Keys {
        String M_CLASS = "m_class";
        String M_EVENT_BUS_ID = "m_event_bus_id";
        String M_CONTROL_ID = "m_control_id";
        String M_APP_ID = "m_app_id";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String IS_ADD_RECORD = "is_add_record";
        String M_ENTITY_NAME = "m_entity_name";
        String M_HAS_PERMISSION_EDIT = "m_has_permission_edit";
        String M_CURRENT_COMPANY = "m_current_company";
        String M_SUB_USERS = "m_sub_users";
        String M_PROJECT_ID = "m_project_id";
        String M_IS_PARENT_FROM_WORK_FLOW = "m_is_parent_from_work_flow";
    }

    /**
     * Leaves target unchanged whatever state holds; the fields it would touch are set from launch
     * extras through Parser.into().
     */
    public static void restoreState(WorkSheetSunRowFullActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorkSheetSunRowFullActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * Each call returns a new, empty Builder, so no values carry over between launches.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * Accepts null and gives a Parser whose reads all fall back.
     */
    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent, or one with no extras, yields a Parser whose isNull() is true.
     */
    public static Parser parse(Intent intent) {
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
