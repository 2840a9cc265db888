/*
 * Packs and unpacks the arguments of CompanyListFragment: the caller's class, an entity id and a
 * parcelable list of companies. Builder writes the values that were set into a Bundle, and create
 * builds the fragment with that Bundle as its arguments. Parser reads the same keys back from a
 * Bundle that may be null, and into copies only the keys present onto the fragment's fields. There
 * is no Intent overload because a fragment receives its arguments as a Bundle; restoreState and
 * saveState do no field work.
 */
package com.lorbedor.presentation.ui.other;

import android.os.Bundle;

import com.lorbedor.data.model.local.Company;

import in.workarounds.bundler.annotations.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class CompanyListFragmentBundler {
    public static final String TAG = "CompanyListFragmentBundler";

    /**
     * Leaves the fragment untouched.
     */
    public static void restoreState(CompanyListFragment target, Bundle bundle) {

    }

    /**
     * Hands back the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(CompanyListFragment target, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        return bundle;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public interface Keys {
        String M_FROM_CLASS = "m_from_class";
        String M_FROM_ENTITY_ID = "m_from_entity_id";
        String COMPANIES = "companies";
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMFromClass() {
            return !isNull() && bundle.containsKey(Keys.M_FROM_CLASS);
        }

        /**
         * A missing key returns null without a lookup; otherwise the value goes to
         * Utils.silentCast with the expected type java.lang.Class and a null fallback.
         */
        public Class mFromClass() {
            if (hasMFromClass()) {
                Serializable obj = bundle.getSerializable(Keys.M_FROM_CLASS);
                return Utils.silentCast(
                        "mFromClass",
                        obj,
                        "java.lang.Class",
                        null,
                        "CompanyListFragmentBundler"
                );
            } else {
                return null;
            }
        }

        public boolean hasMFromEntityId() {
            return !isNull() && bundle.containsKey(Keys.M_FROM_ENTITY_ID);
        }

        public String mFromEntityId() {
            if (isNull()) {
                return null;
            }

            return bundle.getString(Keys.M_FROM_ENTITY_ID);
        }

        public boolean hasCompanies() {
            return !isNull() && bundle.containsKey(Keys.COMPANIES);
        }

        /**
         * The list is read with getParcelableArrayList, matching putParcelableArrayList in
         * Builder.bundle, so Company must be Parcelable.
         */
        public ArrayList<Company> companies() {
            if (isNull()) {
                return null;
            }

            return bundle.getParcelableArrayList(Keys.COMPANIES);
        }

        /**
         * Only keys that are present overwrite fields; without the companies key, companies stays
         * null and initData passes null to the adapter.
         */
        public void into(CompanyListFragment target) {
            if (hasMFromClass()) {
                target.mFromClass = mFromClass();
            }
            if (hasMFromEntityId()) {
                target.mFromEntityId = mFromEntityId();
            }
            if (hasCompanies()) {
                target.companies = companies();
            }
        }
    }

    public static class Builder {
        private Class mFromClass;
        private String mFromEntityId;
        private ArrayList<Company> companies;

        private Builder() {
        }

        public Builder mFromClass(Class mFromClass) {
            this.mFromClass = mFromClass;
            return this;
        }

        public Builder mFromEntityId(String mFromEntityId) {
            this.mFromEntityId = mFromEntityId;
            return this;
        }

        public Builder companies(ArrayList<Company> companies) {
            this.companies = companies;
            return this;
        }

        /**
         * Builds a new Bundle each call and skips unset values.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();

            if (mFromClass != null) {
                bundle.putSerializable(Keys.M_FROM_CLASS, mFromClass);
            }
            if (mFromEntityId != null) {
                bundle.putString(Keys.M_FROM_ENTITY_ID, mFromEntityId);
            }
            if (companies != null) {
                bundle.putParcelableArrayList(Keys.COMPANIES, companies);
            }

            return bundle;
        }

        /**
         * The arguments are set on the new fragment before it is returned, so Bundler.inject in
         * initInjector can read them.
         */
        public CompanyListFragment create() {
            CompanyListFragment target = new CompanyListFragment();
            target.setArguments(bundle());
            return target;
        }
    }
}
