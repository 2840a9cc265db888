/*
 * Builds and reads the extras that launch WorkSheetNoticeMembersActivity. Builder collects the
 * member lists, worksheet id, three roles and a permission type, writes the non-null ones into a
 * Bundle under the Keys names, and can wrap that Bundle in an Intent or start the activity
 * directly. Parser reads the same keys back from a Bundle or an Intent, and into() copies every
 * key that is present onto the activity's fields. Both sides must agree on the Keys strings,
 * because a value written under one name is not found under another.
 */
package com.lorbedor.presentation.ui.worksheet.role;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.SummaryRole;

import java.util.ArrayList;

/**
 * Static entry points: build() for the launching side, parse() for the receiving side, and
 * saveState()/restoreState() for instance-state hooks.
 */
public class WorkSheetNoticeMembersActivityBundler {
    public static final String TAG = "WorkSheetNoticeMembersActivityBundler";

    /**
     * Returns the state Bundle it was given, or a new empty one when state is null, and adds no
     * entries from target to it.
     */
    public static Bundle saveState(WorkSheetNoticeMembersActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle from) {
        return new Parser(from);
    }

    /**
     * A null Intent, or an Intent whose getExtras() is null, both yield a Parser over a null
     * Bundle, so callers can use the getters without null checks of their own.
     */
    public static Parser parse(Intent from) {
        return from == null ? new Parser(null) : parse(from.getExtras());
    }

    public static void restoreState(WorkSheetNoticeMembersActivity target, Bundle state) {
    }

    /**
     * Wraps a Bundle that may be null; every getter checks isNull() first and returns null, or the
     * caller's default, instead of touching a missing Bundle.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * A has* method tells an absent key apart from a key stored with a null value, which the
         * matching getter alone cannot do.
         */
        public boolean hasMDataList() {
            return !isNull() && bundle.containsKey(Keys.M_DATA_LIST);
        }

        @Nullable
        public ArrayList<Contact> mDataList() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelableArrayList(Keys.M_DATA_LIST);
        }

        public boolean hasMWorkSheetId() {
            return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        @Nullable
        public String mWorkSheetId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasMAdminRole() {
            return !isNull() && bundle.containsKey(Keys.M_ADMIN_ROLE);
        }

        @Nullable
        public SummaryRole mAdminRole() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_ADMIN_ROLE);
        }

        public boolean hasMNormalRole() {
            return !isNull() && bundle.containsKey(Keys.M_NORMAL_ROLE);
        }

        @Nullable
        public SummaryRole mNormalRole() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_NORMAL_ROLE);
        }

        public boolean hasMNotifyRole() {
            return !isNull() && bundle.containsKey(Keys.M_NOTIFY_ROLE);
        }

        @Nullable
        public SummaryRole mNotifyRole() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_NOTIFY_ROLE);
        }

        public boolean hasMPermissionType() {
            return !isNull() && bundle.containsKey(Keys.M_PERMISSION_TYPE);
        }

        /**
         * default_ is returned both when there is no Bundle and when the key is absent, e.g.
         * mPermissionType(5) on an empty Bundle gives 5.
         */
        public int mPermissionType(int default_) {
            if (isNull()) {
                return default_;
            }
            return bundle.getInt(Keys.M_PERMISSION_TYPE, default_);
        }

        public boolean hasMAllMembers() {
            return !isNull() && bundle.containsKey(Keys.M_ALL_MEMBERS);
        }

        @Nullable
        public ArrayList<Contact> mAllMembers() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelableArrayList(Keys.M_ALL_MEMBERS);
        }

        /**
         * Assigns only the keys that are present, so any field whose key is missing keeps the
         * value the activity already had.
         */
        public void into(WorkSheetNoticeMembersActivity target) {
            if (hasMDataList()) {
                target.mDataList = mDataList();
            }
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasMAdminRole()) {
                target.mAdminRole = mAdminRole();
            }
            if (hasMNormalRole()) {
                target.mNormalRole = mNormalRole();
            }
            if (hasMNotifyRole()) {
                target.mNotifyRole = mNotifyRole();
            }
            if (hasMPermissionType()) {
                // Passes the current field value as the default, so the field is unchanged if the
                // stored entry cannot be read as an int.
                target.mPermissionType = mPermissionType(target.mPermissionType);
            }
            if (hasMAllMembers()) {
                target.mAllMembers = mAllMembers();
            }
        }
    }

    /**
     * Key strings shared by Builder.bundle() and Parser; both sides must use these same names.
     */
    public interface Keys {
        String M_ADMIN_ROLE = "m_admin_role";
        String M_ALL_MEMBERS = "m_all_members";
        String M_DATA_LIST = "m_data_list";
        String M_NORMAL_ROLE = "m_normal_role";
        String M_NOTIFY_ROLE = "m_notify_role";
        String M_PERMISSION_TYPE = "m_permission_type";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
    }

    /**
     * Collects launch arguments through chained setters; nothing is written until bundle(),
     * intent() or start() is called.
     */
    public static class Builder {
        /**
         * -1 marks an animation as not set; start() overrides the transition only when at least
         * one of the two differs from -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private SummaryRole mAdminRole;
        private ArrayList<Contact> mAllMembers;
        private ArrayList<Contact> mDataList;
        private SummaryRole mNormalRole;
        private SummaryRole mNotifyRole;
        /**
         * Boxed so that "never set" (null) can be told apart from an explicit 0; an int field
         * would always be written.
         */
        private Integer mPermissionType;
        private String mWorkSheetId;
        private Bundle options;

        private Builder() {
        }

        public Builder mDataList(ArrayList<Contact> val) {
            mDataList = val;
            return this;
        }

        public Builder mWorkSheetId(String val) {
            mWorkSheetId = val;
            return this;
        }

        public Builder mAdminRole(SummaryRole val) {
            mAdminRole = val;
            return this;
        }

        public Builder mNormalRole(SummaryRole val) {
            mNormalRole = val;
            return this;
        }

        public Builder mNotifyRole(SummaryRole val) {
            mNotifyRole = val;
            return this;
        }

        public Builder mPermissionType(int val) {
            mPermissionType = val;
            return this;
        }

        public Builder mAllMembers(ArrayList<Contact> val) {
            mAllMembers = val;
            return this;
        }

        /**
         * Flags accumulate by OR, e.g. addFlag(0x1) then addFlag(0x4) leaves 0x5.
         */
        public Builder addFlag(int flag) {
            flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int res) {
            enterAnimRes = res;
            return this;
        }

        public Builder exitAnimRes(int res) {
            exitAnimRes = res;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        /**
         * Writes only non-null fields, so an unset value leaves its key absent and Parser.into()
         * leaves the matching activity field alone.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mDataList != null) {
                bundle.putParcelableArrayList(Keys.M_DATA_LIST, mDataList);
            }
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (mAdminRole != null) {
                bundle.putParcelable(Keys.M_ADMIN_ROLE, mAdminRole);
            }
            if (mNormalRole != null) {
                bundle.putParcelable(Keys.M_NORMAL_ROLE, mNormalRole);
            }
            if (mNotifyRole != null) {
                bundle.putParcelable(Keys.M_NOTIFY_ROLE, mNotifyRole);
            }
            if (mPermissionType != null) {
                bundle.putInt(Keys.M_PERMISSION_TYPE, mPermissionType);
            }
            if (mAllMembers != null) {
                bundle.putParcelableArrayList(Keys.M_ALL_MEMBERS, mAllMembers);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, WorkSheetNoticeMembersActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags on the Intent with the accumulated value, so the flags
            // passed to addFlag are the only ones set.
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Uses the two-argument startActivity only when options were supplied.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition exists only on Activity, so a plain Context launches
            // without a custom transition.
            if ((context instanceof Activity) && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }
}
