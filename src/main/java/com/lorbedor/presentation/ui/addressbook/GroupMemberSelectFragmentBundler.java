/*
 * Carries the three GroupMemberSelectFragment arguments through a Bundle. Builder collects them
 * and writes only those that were set, and create attaches that Bundle to a new fragment. Parser
 * reads the Bundle back and copies the present values into the fragment's fields, so a key that
 * was never written leaves the matching field at the value it already had. Keys holds the string
 * names that both directions share.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.os.Bundle;

/**
 * Builds the arguments of GroupMemberSelectFragment and reads them back (mGroupId, hasOperatePermission, mSelectMode).
 */
@SuppressWarnings("unused")
public class GroupMemberSelectFragmentBundler {

    public static final String TAG = GroupMemberSelectFragmentBundler.class.getSimpleName();

    /**
     * Bundle key names used by both Builder.bundle and Parser; renaming one stops bundles written
     * under the old name from being read.
     */
    public interface Keys {
        String M_GROUP_ID = "m_group_id";
        String HAS_OPERATE_PERMISSION = "has_operate_permission";
        String M_SELECT_MODE = "m_select_mode";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(GroupMemberSelectFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Restores nothing; no fragment state is kept in the saved bundle.
     */
    public static void restoreState(GroupMemberSelectFragment target, Bundle state) {
    }

    public static class Builder {

        /**
         * Boxed so an unset argument stays null and can be told apart from an explicit false or 0.
         */
        private String mGroupId;
        private Boolean hasOperatePermission;
        private Integer mSelectMode;

        private Builder() {
        }

        public Builder mGroupId(String mGroupId) {
            this.mGroupId = mGroupId;
            return this;
        }

        public Builder hasOperatePermission(boolean hasOperatePermission) {
            this.hasOperatePermission = hasOperatePermission;
            return this;
        }

        public Builder mSelectMode(int mSelectMode) {
            this.mSelectMode = mSelectMode;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mGroupId != null) {
                bundle.putString(Keys.M_GROUP_ID, mGroupId);
            }
            if (hasOperatePermission != null) {
                bundle.putBoolean(Keys.HAS_OPERATE_PERMISSION, hasOperatePermission);
            }
            if (mSelectMode != null) {
                bundle.putInt(Keys.M_SELECT_MODE, mSelectMode);
            }
            return bundle;
        }

        public GroupMemberSelectFragment create() {
            GroupMemberSelectFragment fragment = new GroupMemberSelectFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * A parser made on a null bundle answers false to every has method and returns null or the
         * given default from every getter.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMGroupId() {
            return isNull() ? false : bundle.containsKey(Keys.M_GROUP_ID);
        }

        /**
         * Returns null when the bundle is null or has no group id.
         */
        public String mGroupId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_GROUP_ID);
        }

        public boolean hasHasOperatePermission() {
            return isNull() ? false : bundle.containsKey(Keys.HAS_OPERATE_PERMISSION);
        }

        public boolean hasOperatePermission(boolean defaultValue) {
            return isNull() ? defaultValue : bundle.getBoolean(Keys.HAS_OPERATE_PERMISSION, defaultValue);
        }

        public boolean hasMSelectMode() {
            return isNull() ? false : bundle.containsKey(Keys.M_SELECT_MODE);
        }

        public int mSelectMode(int defaultValue) {
            return isNull() ? defaultValue : bundle.getInt(Keys.M_SELECT_MODE, defaultValue);
        }

        /**
         * Only keys present in the bundle overwrite a field. The current field value is passed as
         * the default, so for a present key the stored value is taken and an absent key changes
         * nothing.
         */
        public void into(GroupMemberSelectFragment target) {
            if (hasMGroupId()) {
                target.mGroupId = mGroupId();
            }
            if (hasHasOperatePermission()) {
                target.hasOperatePermission = hasOperatePermission(target.hasOperatePermission);
            }
            if (hasMSelectMode()) {
                target.mSelectMode = mSelectMode(target.mSelectMode);
            }
        }
    }

    public static GroupMemberSelectFragmentBundler.Builder build() {
        return new GroupMemberSelectFragmentBundler.Builder();
    }

    public static GroupMemberSelectFragmentBundler.Parser parse(Bundle bundle) {
        return new GroupMemberSelectFragmentBundler.Parser(bundle);
    }
}
