/*
 * Moves CompanyGroupFragment's company id and isSelect flag through a Bundle. Builder collects the
 * values and bundle() writes only those that were set. create() attaches that bundle to a new
 * fragment, and Parser copies present keys back into the fields. saveState and restoreState keep
 * nothing.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.os.Bundle;

/**
 * Builds the arguments of CompanyGroupFragment and reads them back (mCompanyId, isSelect).
 */
@SuppressWarnings("unused")
public class CompanyGroupFragmentBundler {

    public static final String TAG = CompanyGroupFragmentBundler.class.getSimpleName();

    public interface Keys {
        /**
         * Builder and Parser both use these keys, so changing one string on a single side breaks
         * reading the arguments back.
         */
        String M_COMPANY_ID = "m_company_id";
        String IS_SELECT = "is_select";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(CompanyGroupFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(CompanyGroupFragment target, Bundle state) {
    }

    public static class Builder {

        private String mCompanyId;
        /**
         * Boxed so that an unset flag stays null and is left out, while an explicit false is still
         * written.
         */
        private Boolean isSelect;

        /**
         * Instances come only from build().
         */
        private Builder() {
        }

        public Builder mCompanyId(String mCompanyId) {
            this.mCompanyId = mCompanyId;
            return this;
        }

        public Builder isSelect(boolean isSelect) {
            this.isSelect = isSelect;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mCompanyId != null) {
                bundle.putString(Keys.M_COMPANY_ID, mCompanyId);
            }
            if (isSelect != null) {
                bundle.putBoolean(Keys.IS_SELECT, isSelect);
            }
            return bundle;
        }

        public CompanyGroupFragment create() {
            CompanyGroupFragment fragment = new CompanyGroupFragment();
            // The arguments are attached before the fragment is handed back.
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
            // Each accessor checks this first, so a null bundle gives false, null or the default.
            return bundle == null;
        }

        public boolean hasMCompanyId() {
            return isNull() ? false : bundle.containsKey(Keys.M_COMPANY_ID);
        }

        public String mCompanyId() {
            // Returns null both for a null bundle and for a missing key.
            return isNull() ? null : (String) bundle.getString(Keys.M_COMPANY_ID);
        }

        public boolean hasIsSelect() {
            return isNull() ? false : bundle.containsKey(Keys.IS_SELECT);
        }

        public boolean isSelect(boolean defaultValue) {
            // Falls back to defaultValue when the bundle is null or lacks the key; isSelect(true)
            // on an empty bundle returns true.
            return isNull() ? defaultValue : bundle.getBoolean(Keys.IS_SELECT, defaultValue);
        }

        /**
         * Only present keys overwrite the target, and a missing flag keeps its current value,
         * which is also passed as the default.
         */
        public void into(CompanyGroupFragment target) {
            if (hasMCompanyId()) {
                target.mCompanyId = mCompanyId();
            }
            if (hasIsSelect()) {
                target.isSelect = isSelect(target.isSelect);
            }
        }
    }

    public static CompanyGroupFragmentBundler.Builder build() {
        return new CompanyGroupFragmentBundler.Builder();
    }

    public static CompanyGroupFragmentBundler.Parser parse(Bundle bundle) {
        // Accepts a null bundle.
        return new CompanyGroupFragmentBundler.Parser(bundle);
    }
}
