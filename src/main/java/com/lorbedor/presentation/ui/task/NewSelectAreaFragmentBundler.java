/*
 * Moves the four arguments of NewSelectAreaFragment in and out of an Android Bundle: project id,
 * parent id, a country flag and a common-country list. Builder stores optional values, bundle()
 * writes only those that were set, and create() attaches the result as a new fragment's arguments.
 * Parser reads a Bundle that may be null. Its into() assigns each present value to the fragment's
 * same-package fields and leaves the rest as they were. saveState and restoreState carry no
 * fields.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

import com.lorbedor.data.model.net.task.ProvinceCity;

import java.util.ArrayList;

public class NewSelectAreaFragmentBundler {
    public static final String TAG = "NewSelectAreaFragmentBundler";

    /**
     * Key strings used by both bundle() and Parser. project_id and m_common_countries are the same
     * strings as in NewSelectAreaDialogFragmentBundler.Keys.
     */
    public interface Keys {
        String PROJECT_ID = "project_id";
        String PARENT_ID = "parent_id";
        String IS_GET_COUNTRY = "is_get_country";
        String M_COMMON_COUNTRIES = "m_common_countries";
    }

    public static NewSelectAreaFragmentBundler.Builder build() {
        return new NewSelectAreaFragmentBundler.Builder();
    }

    public static void restoreState(NewSelectAreaFragment _object, Bundle _state) {
    }

    public static NewSelectAreaFragmentBundler.Parser parse(Bundle _state) {
        return new NewSelectAreaFragmentBundler.Parser(_state);
    }

    /**
     * Returns _outState, or a new empty Bundle when it is null, without adding any key.
     */
    public static Bundle saveState(NewSelectAreaFragment _object, Bundle _outState) {
        if (_outState == null) {
            _outState = new Bundle();
        }
        return _outState;
    }

    public static class Builder {
        private String projectId;

        private String parentId;

        /**
         * Boxed so that an unset flag stays null and is left out of the Bundle, which keeps it
         * distinct from an explicit false.
         */
        private Boolean isGetCountry;

        private ArrayList<ProvinceCity> mCommonCountries;

        private Builder() {
        }

        public NewSelectAreaFragmentBundler.Builder projectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public NewSelectAreaFragmentBundler.Builder parentId(String parentId) {
            this.parentId = parentId;
            return this;
        }

        public NewSelectAreaFragmentBundler.Builder isGetCountry(boolean isGetCountry) {
            this.isGetCountry = isGetCountry;
            return this;
        }

        public NewSelectAreaFragmentBundler.Builder mCommonCountries(ArrayList<ProvinceCity> mCommonCountries) {
            this.mCommonCountries = mCommonCountries;
            return this;
        }

        /**
         * Each call produces a new Bundle holding only the values that were set. For example,
         * build().parentId("p").bundle() contains parent_id alone, and Parser.into on that Bundle
         * changes only parentId.
         */
        public Bundle bundle() {
            Bundle b = new Bundle();
            if (projectId != null) {
                b.putString(NewSelectAreaFragmentBundler.Keys.PROJECT_ID, projectId);
            }
            if (parentId != null) {
                b.putString(NewSelectAreaFragmentBundler.Keys.PARENT_ID, parentId);
            }
            if (isGetCountry != null) {
                b.putBoolean(NewSelectAreaFragmentBundler.Keys.IS_GET_COUNTRY, isGetCountry);
            }
            if (mCommonCountries != null) {
                b.putParcelableArrayList(NewSelectAreaFragmentBundler.Keys.M_COMMON_COUNTRIES, mCommonCountries);
            }
            return b;
        }

        public NewSelectAreaFragment create() {
            NewSelectAreaFragment fr = new NewSelectAreaFragment();
            fr.setArguments(bundle());
            return fr;
        }
    }

    /**
     * Every accessor checks isNull() first, so parse(null) gives null or the supplied default, and
     * into() then does nothing.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle _state) {
            bundle = _state;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasProjectId() {
            return !isNull() && bundle.containsKey(NewSelectAreaFragmentBundler.Keys.PROJECT_ID);
        }

        public String projectId() {
            if (isNull()) {
                return null;
            } else {
                return bundle.getString(NewSelectAreaFragmentBundler.Keys.PROJECT_ID);
            }
        }

        public boolean hasParentId() {
            return !isNull() && bundle.containsKey(NewSelectAreaFragmentBundler.Keys.PARENT_ID);
        }

        public String parentId() {
            if (isNull()) {
                return null;
            } else {
                return bundle.getString(NewSelectAreaFragmentBundler.Keys.PARENT_ID);
            }
        }

        public boolean hasIsGetCountry() {
            return !isNull() && bundle.containsKey(NewSelectAreaFragmentBundler.Keys.IS_GET_COUNTRY);
        }

        /**
         * Falls back to _default when the Bundle is null or has no is_get_country entry, and also
         * when the stored value is not a boolean.
         */
        public boolean isGetCountry(boolean _default) {
            if (isNull()) {
                return _default;
            } else {
                return bundle.getBoolean(NewSelectAreaFragmentBundler.Keys.IS_GET_COUNTRY,_default);
            }
        }

        public boolean hasMCommonCountries() {
            return !isNull() && bundle.containsKey(NewSelectAreaFragmentBundler.Keys.M_COMMON_COUNTRIES);
        }

        public ArrayList<ProvinceCity> mCommonCountries() {
            if (isNull()) {
                return null;
            } else {
                return bundle.getParcelableArrayList(NewSelectAreaFragmentBundler.Keys.M_COMMON_COUNTRIES);
            }
        }

        /**
         * isGetCountry passes the fragment's current value as its fallback, so the flag is never
         * reset when the key is missing. The string and list fields are overwritten only when
         * their key exists.
         */
        public void into(NewSelectAreaFragment _object) {
            if (hasProjectId()) {
                _object.projectId = projectId();
            }
            if (hasParentId()) {
                _object.parentId = parentId();
            }
            if (hasIsGetCountry()) {
                _object.isGetCountry = isGetCountry(_object.isGetCountry);
            }
            if (hasMCommonCountries()) {
                _object.mCommonCountries = mCommonCountries();
            }
        }
    }
}
