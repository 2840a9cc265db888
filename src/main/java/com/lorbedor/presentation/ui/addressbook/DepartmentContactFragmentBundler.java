/*
 * Writes the organisation id, department and select mode of DepartmentContactFragment into an
 * arguments bundle and reads them back. build() gives a Builder whose setters record values. Its
 * bundle() writes each value that was set, and create() returns a fragment holding that bundle as
 * its arguments. parse() wraps a bundle in a Parser, whose into() copies each present value onto
 * the fragment's fields. The department travels as a Parcelable, the id as a String and the mode
 * as an int.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.os.Bundle;
import com.lorbedor.data.model.local.SelectDepartment;

/**
 * Builds the arguments of DepartmentContactFragment and reads them back (mCompanyId, mDepartment, mSelectMode).
 */
@SuppressWarnings("unused")
public class DepartmentContactFragmentBundler {

    public static final String TAG = DepartmentContactFragmentBundler.class.getSimpleName();

    /**
     * Keys shared by Builder and Parser, so changing a key here changes both the key that is
     * written and the key that is read.
     */
    public interface Keys {
        String M_COMPANY_ID = "m_company_id";
        String M_DEPARTMENT = "m_department";
        String M_SELECT_MODE = "m_select_mode";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(DepartmentContactFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Reads nothing back, matching saveState, which stores nothing.
     */
    public static void restoreState(DepartmentContactFragment target, Bundle state) {
    }

    public static class Builder {

        private String mCompanyId;
        private SelectDepartment mDepartment;
        /**
         * Boxed so that an unset mode (null) can be told apart from mode 0; any value that was
         * set, including 0, is written.
         */
        private Integer mSelectMode;

        private Builder() {
        }

        public Builder mCompanyId(String mCompanyId) {
            this.mCompanyId = mCompanyId;
            return this;
        }

        public Builder mDepartment(SelectDepartment mDepartment) {
            this.mDepartment = mDepartment;
            return this;
        }

        public Builder mSelectMode(int mSelectMode) {
            this.mSelectMode = mSelectMode;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mCompanyId != null) {
                bundle.putString(Keys.M_COMPANY_ID, mCompanyId);
            }
            if (mDepartment != null) {
                bundle.putParcelable(Keys.M_DEPARTMENT, mDepartment);
            }
            if (mSelectMode != null) {
                // Unboxes the set mode. For example, mSelectMode(0) still writes the key with
                // value 0, so the Parser's hasMSelectMode returns true.
                bundle.putInt(Keys.M_SELECT_MODE, mSelectMode);
            }
            return bundle;
        }

        public DepartmentContactFragment create() {
            DepartmentContactFragment fragment = new DepartmentContactFragment();
            fragment.setArguments(bundle());
            return fragment;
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

        public boolean hasMCompanyId() {
            return isNull() ? false : bundle.containsKey(Keys.M_COMPANY_ID);
        }

        public String mCompanyId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_COMPANY_ID);
        }

        public boolean hasMDepartment() {
            return isNull() ? false : bundle.containsKey(Keys.M_DEPARTMENT);
        }

        public SelectDepartment mDepartment() {
            // getParcelable returns null when the key is missing; the cast expects the stored
            // object to be a SelectDepartment.
            return isNull() ? null : (SelectDepartment) bundle.getParcelable(Keys.M_DEPARTMENT);
        }

        public boolean hasMSelectMode() {
            return isNull() ? false : bundle.containsKey(Keys.M_SELECT_MODE);
        }

        public int mSelectMode(int defaultValue) {
            // The default covers both a null bundle and a missing key. For example, mSelectMode(3)
            // on an empty bundle returns 3.
            return isNull() ? defaultValue : bundle.getInt(Keys.M_SELECT_MODE, defaultValue);
        }

        public void into(DepartmentContactFragment target) {
            if (hasMCompanyId()) {
                target.mCompanyId = mCompanyId();
            }
            if (hasMDepartment()) {
                target.mDepartment = mDepartment();
            }
            if (hasMSelectMode()) {
                // The field's own value serves as the default, but the key is known to be present
                // here, so the stored int is the one used.
                target.mSelectMode = mSelectMode(target.mSelectMode);
            }
        }
    }

    public static DepartmentContactFragmentBundler.Builder build() {
        return new DepartmentContactFragmentBundler.Builder();
    }

    public static DepartmentContactFragmentBundler.Parser parse(Bundle bundle) {
        return new DepartmentContactFragmentBundler.Parser(bundle);
    }
}
