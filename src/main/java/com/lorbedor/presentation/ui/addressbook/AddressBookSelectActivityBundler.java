/*
 * Carries the launch arguments of AddressBookSelectActivity in an Intent's extras, under the
 * string keys in Keys. A caller gets a Builder from build(), sets any of the optional fields along
 * with flags, animations and options, then calls intent, start or startForResult; bundle() writes
 * only the fields that were set. On the receiving side, parse(Intent) or parse(Bundle) wraps the
 * extras in a Parser, and its into(target) copies each key that is present onto the activity's
 * fields, leaving absent ones at their current value. The key strings are the contract between the
 * two sides, and saveState and restoreState keep nothing across recreation.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import java.util.ArrayList;

/**
 * Builds the launch intent of AddressBookSelectActivity and reads them back (mSelectType, mClass, mSourceId, mSourceName, mSelectMode, mMaxSelectableCount, mSelectedContactList, mShieldContactList, mKnowledgeCompanyId, mAppId, mProjectId, mWorkSheetId, mWorkSheetControl, mAppointFilterUsers, mWorkFlowUserRangeIds).
 */
@SuppressWarnings("unused")
public class AddressBookSelectActivityBundler {

    public static final String TAG = AddressBookSelectActivityBundler.class.getSimpleName();

    /**
     * These extra names are shared by Builder.bundle and Parser. A value written under one name
     * and read under another comes back as the parser's default or null, so any rename must be
     * made on both sides.
     */
    public interface Keys {
        String M_SELECT_TYPE = "m_select_type";
        String M_CLASS = "m_class";
        String M_SOURCE_ID = "m_source_id";
        String M_SOURCE_NAME = "m_source_name";
        String M_SELECT_MODE = "m_select_mode";
        String M_MAX_SELECTABLE_COUNT = "m_max_selectable_count";
        String M_SELECTED_CONTACT_LIST = "m_selected_contact_list";
        String M_SHIELD_CONTACT_LIST = "m_shield_contact_list";
        String M_KNOWLEDGE_COMPANY_ID = "m_knowledge_company_id";
        String M_APP_ID = "m_app_id";
        String M_PROJECT_ID = "m_project_id";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_WORK_SHEET_CONTROL = "m_work_sheet_control";
        String M_APPOINT_FILTER_USERS = "m_appoint_filter_users";
        String M_WORK_FLOW_USER_RANGE_IDS = "m_work_flow_user_range_ids";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(AddressBookSelectActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Restores nothing, so the activity's argument fields are filled only by Parser.into.
     */
    public static void restoreState(AddressBookSelectActivity target, Bundle state) {
    }

    /**
     * Collects the optional arguments and the launch settings. Every argument field is a boxed or
     * reference type that stays null until its setter is called, which is how bundle() knows what
     * to write. Setters return this for chaining, and calling the same setter again replaces the
     * earlier value.
     */
    public static class Builder {

        /**
         * -1 means no animation was chosen. start calls overridePendingTransition only when at
         * least one of the two differs from -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        /**
         * Activity options, used by start only when non-null.
         */
        private Bundle options;
        /**
         * Boxed Integer rather than int, so that an unset value (null) differs from 0. The int
         * setters autobox into these fields.
         */
        private Integer mSelectType;
        private Class mClass;
        private String mSourceId;
        private String mSourceName;
        private Integer mSelectMode;
        private Integer mMaxSelectableCount;
        private ArrayList<Contact> mSelectedContactList;
        private ArrayList<Contact> mShieldContactList;
        private String mKnowledgeCompanyId;
        private String mAppId;
        private String mProjectId;
        private String mWorkSheetId;
        private WorksheetTemplateControl mWorkSheetControl;
        private String mAppointFilterUsers;
        private ArrayList<String> mWorkFlowUserRangeIds;

        private Builder() {
        }

        public Builder mSelectType(int mSelectType) {
            this.mSelectType = mSelectType;
            return this;
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mSourceId(String mSourceId) {
            this.mSourceId = mSourceId;
            return this;
        }

        public Builder mSourceName(String mSourceName) {
            this.mSourceName = mSourceName;
            return this;
        }

        public Builder mSelectMode(int mSelectMode) {
            this.mSelectMode = mSelectMode;
            return this;
        }

        /**
         * There is no range check here: 0, a negative number or any other int is passed on as
         * given.
         */
        public Builder mMaxSelectableCount(int mMaxSelectableCount) {
            this.mMaxSelectableCount = mMaxSelectableCount;
            return this;
        }

        /**
         * Keeps the list reference as given. The list is read only when bundle() runs, so any
         * change made to it before then is included.
         */
        public Builder mSelectedContactList(ArrayList<Contact> mSelectedContactList) {
            this.mSelectedContactList = mSelectedContactList;
            return this;
        }

        public Builder mShieldContactList(ArrayList<Contact> mShieldContactList) {
            this.mShieldContactList = mShieldContactList;
            return this;
        }

        public Builder mKnowledgeCompanyId(String mKnowledgeCompanyId) {
            this.mKnowledgeCompanyId = mKnowledgeCompanyId;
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

        public Builder mWorkSheetId(String mWorkSheetId) {
            this.mWorkSheetId = mWorkSheetId;
            return this;
        }

        public Builder mWorkSheetControl(WorksheetTemplateControl mWorkSheetControl) {
            this.mWorkSheetControl = mWorkSheetControl;
            return this;
        }

        public Builder mAppointFilterUsers(String mAppointFilterUsers) {
            this.mAppointFilterUsers = mAppointFilterUsers;
            return this;
        }

        public Builder mWorkFlowUserRangeIds(ArrayList<String> mWorkFlowUserRangeIds) {
            this.mWorkFlowUserRangeIds = mWorkFlowUserRangeIds;
            return this;
        }

        /**
         * Starts from 0 and ORs each flag in, so adding 0x1 and then 0x4 leaves 0x5, and adding
         * the same flag twice changes nothing.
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
         * Builds a new Bundle on every call from the current field values, so setters called
         * between two calls are reflected in the second one. Each key goes in with the put method
         * whose getter the Parser uses for it: putInt for the ints, putSerializable for the Class,
         * Parcelable puts for the contacts and the control, and putStringArrayList for the ids.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mSelectType != null) {
                bundle.putInt(Keys.M_SELECT_TYPE, mSelectType);
            }
            if (mClass != null) {
                // Class implements Serializable, so the Class object itself is stored.
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mSourceId != null) {
                bundle.putString(Keys.M_SOURCE_ID, mSourceId);
            }
            if (mSourceName != null) {
                bundle.putString(Keys.M_SOURCE_NAME, mSourceName);
            }
            if (mSelectMode != null) {
                bundle.putInt(Keys.M_SELECT_MODE, mSelectMode);
            }
            if (mMaxSelectableCount != null) {
                bundle.putInt(Keys.M_MAX_SELECTABLE_COUNT, mMaxSelectableCount);
            }
            if (mSelectedContactList != null) {
                bundle.putParcelableArrayList(Keys.M_SELECTED_CONTACT_LIST, mSelectedContactList);
            }
            if (mShieldContactList != null) {
                bundle.putParcelableArrayList(Keys.M_SHIELD_CONTACT_LIST, mShieldContactList);
            }
            if (mKnowledgeCompanyId != null) {
                bundle.putString(Keys.M_KNOWLEDGE_COMPANY_ID, mKnowledgeCompanyId);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (mWorkSheetControl != null) {
                bundle.putParcelable(Keys.M_WORK_SHEET_CONTROL, mWorkSheetControl);
            }
            if (mAppointFilterUsers != null) {
                bundle.putString(Keys.M_APPOINT_FILTER_USERS, mAppointFilterUsers);
            }
            if (mWorkFlowUserRangeIds != null) {
                bundle.putStringArrayList(Keys.M_WORK_FLOW_USER_RANGE_IDS, mWorkFlowUserRangeIds);
            }
            return bundle;
        }

        /**
         * Targets AddressBookSelectActivity explicitly, copies in the extras from bundle(), then
         * applies the accumulated flags with setFlags. A Builder with nothing set still yields a
         * valid intent with no extras.
         */
        public Intent intent(Context context) {
            Intent intent = new Intent(context, AddressBookSelectActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * The two-argument startActivity is used only when options were set. From a Context that
         * is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK, and it must be added
         * through addFlag.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // The transition override is applied right after the start call and only when the
            // context is an Activity, since overridePendingTransition is an Activity method.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Options and the enter/exit animations are not applied here; only the intent, with its
         * extras and flags, is used. The result comes back to activity's onActivityResult under
         * requestCode.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * A read-only view over a Bundle that may be null. Every accessor checks isNull first, so a
     * Parser over a null intent, or over an intent with no extras, answers false to each has
     * method and the default or null to each getter.
     */
    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMSelectType() {
            return isNull() ? false : bundle.containsKey(Keys.M_SELECT_TYPE);
        }

        /**
         * Returns defaultValue when the bundle is null or lacks the key. Bundle.getInt also falls
         * back to the default when the key holds a value that is not an int.
         */
        public int mSelectType(int defaultValue) {
            return isNull() ? defaultValue : bundle.getInt(Keys.M_SELECT_TYPE, defaultValue);
        }

        public boolean hasMClass() {
            return isNull() ? false : bundle.containsKey(Keys.M_CLASS);
        }

        /**
         * Casts the stored Serializable back to Class, and gives null when the key is absent.
         */
        public Class mClass() {
            return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMSourceId() {
            return isNull() ? false : bundle.containsKey(Keys.M_SOURCE_ID);
        }

        public String mSourceId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_SOURCE_ID);
        }

        public boolean hasMSourceName() {
            return isNull() ? false : bundle.containsKey(Keys.M_SOURCE_NAME);
        }

        public String mSourceName() {
            return isNull() ? null : (String) bundle.getString(Keys.M_SOURCE_NAME);
        }

        public boolean hasMSelectMode() {
            return isNull() ? false : bundle.containsKey(Keys.M_SELECT_MODE);
        }

        public int mSelectMode(int defaultValue) {
            return isNull() ? defaultValue : bundle.getInt(Keys.M_SELECT_MODE, defaultValue);
        }

        public boolean hasMMaxSelectableCount() {
            return isNull() ? false : bundle.containsKey(Keys.M_MAX_SELECTABLE_COUNT);
        }

        public int mMaxSelectableCount(int defaultValue) {
            return isNull() ? defaultValue : bundle.getInt(Keys.M_MAX_SELECTABLE_COUNT, defaultValue);
        }

        public boolean hasMSelectedContactList() {
            return isNull() ? false : bundle.containsKey(Keys.M_SELECTED_CONTACT_LIST);
        }

        public ArrayList<Contact> mSelectedContactList() {
            return isNull() ? null : bundle.<Contact>getParcelableArrayList(Keys.M_SELECTED_CONTACT_LIST);
        }

        public boolean hasMShieldContactList() {
            return isNull() ? false : bundle.containsKey(Keys.M_SHIELD_CONTACT_LIST);
        }

        public ArrayList<Contact> mShieldContactList() {
            return isNull() ? null : bundle.<Contact>getParcelableArrayList(Keys.M_SHIELD_CONTACT_LIST);
        }

        public boolean hasMKnowledgeCompanyId() {
            return isNull() ? false : bundle.containsKey(Keys.M_KNOWLEDGE_COMPANY_ID);
        }

        public String mKnowledgeCompanyId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_KNOWLEDGE_COMPANY_ID);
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

        public boolean hasMWorkSheetId() {
            return isNull() ? false : bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasMWorkSheetControl() {
            return isNull() ? false : bundle.containsKey(Keys.M_WORK_SHEET_CONTROL);
        }

        public WorksheetTemplateControl mWorkSheetControl() {
            return isNull() ? null : (WorksheetTemplateControl) bundle.getParcelable(Keys.M_WORK_SHEET_CONTROL);
        }

        public boolean hasMAppointFilterUsers() {
            return isNull() ? false : bundle.containsKey(Keys.M_APPOINT_FILTER_USERS);
        }

        public String mAppointFilterUsers() {
            return isNull() ? null : (String) bundle.getString(Keys.M_APPOINT_FILTER_USERS);
        }

        public boolean hasMWorkFlowUserRangeIds() {
            return isNull() ? false : bundle.containsKey(Keys.M_WORK_FLOW_USER_RANGE_IDS);
        }

        public ArrayList<String> mWorkFlowUserRangeIds() {
            return isNull() ? null : (ArrayList<String>) bundle.getStringArrayList(Keys.M_WORK_FLOW_USER_RANGE_IDS);
        }

        /**
         * Copies each argument onto the activity's field of the same name, but only when its key
         * is present, so a field the caller never set keeps its current value. For the int fields,
         * the target's current value serves as the default: with mMaxSelectableCount already at 9
         * and the key absent, the field stays 9.
         */
        public void into(AddressBookSelectActivity target) {
            if (hasMSelectType()) {
                target.mSelectType = mSelectType(target.mSelectType);
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMSourceId()) {
                target.mSourceId = mSourceId();
            }
            if (hasMSourceName()) {
                target.mSourceName = mSourceName();
            }
            if (hasMSelectMode()) {
                target.mSelectMode = mSelectMode(target.mSelectMode);
            }
            if (hasMMaxSelectableCount()) {
                target.mMaxSelectableCount = mMaxSelectableCount(target.mMaxSelectableCount);
            }
            if (hasMSelectedContactList()) {
                target.mSelectedContactList = mSelectedContactList();
            }
            if (hasMShieldContactList()) {
                target.mShieldContactList = mShieldContactList();
            }
            if (hasMKnowledgeCompanyId()) {
                target.mKnowledgeCompanyId = mKnowledgeCompanyId();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasMWorkSheetControl()) {
                target.mWorkSheetControl = mWorkSheetControl();
            }
            if (hasMAppointFilterUsers()) {
                target.mAppointFilterUsers = mAppointFilterUsers();
            }
            if (hasMWorkFlowUserRangeIds()) {
                target.mWorkFlowUserRangeIds = mWorkFlowUserRangeIds();
            }
        }
    }

    /**
     * Each call returns a new Builder with nothing set.
     */
    public static AddressBookSelectActivityBundler.Builder build() {
        return new AddressBookSelectActivityBundler.Builder();
    }

    public static AddressBookSelectActivityBundler.Parser parse(Bundle bundle) {
        return new AddressBookSelectActivityBundler.Parser(bundle);
    }

    /**
     * A null intent gives a Parser over null. An intent without extras also gives isNull true,
     * because getExtras then returns null.
     */
    public static AddressBookSelectActivityBundler.Parser parse(Intent intent) {
        return intent == null ? new AddressBookSelectActivityBundler.Parser(null) : AddressBookSelectActivityBundler.parse(intent.getExtras());
    }
}
