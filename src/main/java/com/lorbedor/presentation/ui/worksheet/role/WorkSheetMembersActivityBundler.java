/*
 * Moves WorkSheetMembersActivity's eight launch fields through an Intent's extras bundle. A caller
 * takes a Builder from build(), sets any subset of the fields plus flags, animations and options,
 * then calls intent, start or startForResult. bundle() writes only the fields that were set. On
 * the receiving side, parse wraps the extras and Parser.into copies each key that is present back
 * onto the activity's package-visible fields. Keys holds the string names that both sides must
 * agree on.
 */
package com.lorbedor.presentation.ui.worksheet.role;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import java.util.ArrayList;

/**
 * Carries the launch extras of WorkSheetMembersActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class WorkSheetMembersActivityBundler {
    public static final String TAG = "WorkSheetMembersActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * Null when the intent carried no extras; every method below checks this first.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * The presence check is kept apart from the getter so that into can tell an absent key
         * from a value that reads back as null.
         */
        public boolean hasMDataList() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_DATA_LIST);
        }

        public ArrayList<Contact> mDataList() {
            if (isNull()) return null;
            // Bundle returns null here both when the key is absent and when it holds something
            // other than a list of parcelables.
            return bundle.getParcelableArrayList(Keys.M_DATA_LIST);
        }

        public boolean hasMApkMembersDataList() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APK_MEMBERS_DATA_LIST);
        }

        public ArrayList<Contact> mApkMembersDataList() {
            if (isNull()) return null;
            return bundle.getParcelableArrayList(Keys.M_APK_MEMBERS_DATA_LIST);
        }

        public boolean hasMWorkSheetId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasMRole() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ROLE);
        }

        public SummaryRole mRole() {
            if (isNull()) return null;
            // The explicit cast expects a SummaryRole under this key; a different Parcelable
            // stored there would throw ClassCastException.
            return (SummaryRole) bundle.getParcelable(Keys.M_ROLE);
        }

        public boolean hasMPermissionType() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_PERMISSION_TYPE);
        }

        /**
         * The default comes back when the bundle is missing, and also when the key is absent or
         * not an int.
         */
        public int mPermissionType(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_PERMISSION_TYPE, defaultValue);
        }

        public boolean hasMAdminRole() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ADMIN_ROLE);
        }

        public SummaryRole mAdminRole() {
            if (isNull()) return null;
            return (SummaryRole) bundle.getParcelable(Keys.M_ADMIN_ROLE);
        }

        public boolean hasMNoticeRole() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_NOTICE_ROLE);
        }

        public SummaryRole mNoticeRole() {
            if (isNull()) return null;
            return (SummaryRole) bundle.getParcelable(Keys.M_NOTICE_ROLE);
        }

        public boolean hasMAllMembers() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ALL_MEMBERS);
        }

        public ArrayList<Contact> mAllMembers() {
            if (isNull()) return null;
            return bundle.getParcelableArrayList(Keys.M_ALL_MEMBERS);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(WorkSheetMembersActivity target) {
            if (hasMDataList()) {
                target.mDataList = mDataList();
            }
            if (hasMApkMembersDataList()) {
                target.mApkMembersDataList = mApkMembersDataList();
            }
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasMRole()) {
                target.mRole = mRole();
            }
            if (hasMPermissionType()) {
                // The field's current value is the default, so it survives a stored value that
                // can't be read as an int; for example, a field at 0 with 2 stored becomes 2.
                target.mPermissionType = mPermissionType(target.mPermissionType);
            }
            if (hasMAdminRole()) {
                target.mAdminRole = mAdminRole();
            }
            if (hasMNoticeRole()) {
                target.mNoticeRole = mNoticeRole();
            }
            if (hasMAllMembers()) {
                target.mAllMembers = mAllMembers();
            }
        }
    }

    public static class Builder {
        private ArrayList<Contact> mDataList;

        private ArrayList<Contact> mApkMembersDataList;

        private String mWorkSheetId;

        private SummaryRole mRole;

        /**
         * Boxed so that an unset value (null) can be told from 0; an unset permission type is then
         * left out of the bundle entirely.
         */
        private Integer mPermissionType;

        private SummaryRole mAdminRole;

        private SummaryRole mNoticeRole;

        private ArrayList<Contact> mAllMembers;

        /**
         * Intent flags gathered by addFlag; 0 means none.
         */
        private int flags = 0;

        /**
         * Incoming animation resource, used only by start.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * Activity options passed to startActivity when non-null.
         */
        private Bundle options;

        private Builder() {
        }

        public Builder mDataList(ArrayList<Contact> value) {
            mDataList = value;
            return this;
        }

        public Builder mApkMembersDataList(ArrayList<Contact> value) {
            mApkMembersDataList = value;
            return this;
        }

        public Builder mWorkSheetId(String value) {
            mWorkSheetId = value;
            return this;
        }

        public Builder mRole(SummaryRole value) {
            mRole = value;
            return this;
        }

        public Builder mPermissionType(int value) {
            mPermissionType = value;
            return this;
        }

        public Builder mAdminRole(SummaryRole value) {
            mAdminRole = value;
            return this;
        }

        public Builder mNoticeRole(SummaryRole value) {
            mNoticeRole = value;
            return this;
        }

        public Builder mAllMembers(ArrayList<Contact> value) {
            mAllMembers = value;
            return this;
        }

        public Builder addFlag(int flag) {
            // Bits accumulate, so successive calls keep earlier flags; for example, 1 then 4 gives
            // 5.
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
            if (mDataList != null) {
                bundle.putParcelableArrayList(Keys.M_DATA_LIST, mDataList);
            }
            if (mApkMembersDataList != null) {
                bundle.putParcelableArrayList(Keys.M_APK_MEMBERS_DATA_LIST, mApkMembersDataList);
            }
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (mRole != null) {
                bundle.putParcelable(Keys.M_ROLE, mRole);
            }
            if (mPermissionType != null) {
                // Auto-unboxed to int once the null check has passed.
                bundle.putInt(Keys.M_PERMISSION_TYPE, mPermissionType);
            }
            if (mAdminRole != null) {
                bundle.putParcelable(Keys.M_ADMIN_ROLE, mAdminRole);
            }
            if (mNoticeRole != null) {
                bundle.putParcelable(Keys.M_NOTICE_ROLE, mNoticeRole);
            }
            if (mAllMembers != null) {
                bundle.putParcelableArrayList(Keys.M_ALL_MEMBERS, mAllMembers);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // An explicit intent that names WorkSheetMembersActivity as its target.
            Intent intent = new Intent(context, WorkSheetMembersActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags the intent had with those gathered by addFlag.
            intent.setFlags(flags);
            return intent;
        }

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
            // On this path only the extras and flags travel; options and animations are ignored.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * Builder writes and Parser reads under these names, so a change to one string must hold for
     * both.
     */
    public interface Keys {
        String M_DATA_LIST = "m_data_list";
        String M_APK_MEMBERS_DATA_LIST = "m_apk_members_data_list";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_ROLE = "m_role";
        String M_PERMISSION_TYPE = "m_permission_type";
        String M_ADMIN_ROLE = "m_admin_role";
        String M_NOTICE_ROLE = "m_notice_role";
        String M_ALL_MEMBERS = "m_all_members";
    }

    /**
     * Nothing is restored; every field comes only from the launch extras.
     */
    public static void restoreState(WorkSheetMembersActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorkSheetMembersActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * The only way to get a Builder, since its constructor is private.
     */
    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        // Accepts null and gives a Parser whose has methods all return false.
        return new Parser(bundle);
    }

    /**
     * A null intent, or one with no extras, yields a Parser whose isNull() is true.
     */
    public static Parser parse(Intent intent) {
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
