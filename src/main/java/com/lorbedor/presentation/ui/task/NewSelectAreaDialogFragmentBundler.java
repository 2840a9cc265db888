/*
 * Carries the arguments of NewSelectAreaDialogFragment through an Android Bundle in both
 * directions. Builder collects up to ten optional values in boxed fields. Its bundle() writes only
 * the values that were set, under the Keys names, and create() attaches that Bundle as a new
 * fragment's arguments. Parser wraps a Bundle that may be null and offers a has-check and a getter
 * per key. Its into() copies each present value onto the fragment's fields and leaves absent ones
 * untouched; saveState and restoreState carry no fields.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

import com.lorbedor.data.model.net.task.ProvinceCity;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

public class NewSelectAreaDialogFragmentBundler {
    public static final String TAG = "NewSelectAreaDialogFragmentBundler";

    /**
     * Key strings shared by Builder.bundle() and Parser, so a writer and a reader agree only while
     * both use these constants. Changing a value means a Bundle written under the old string, such
     * as fragment arguments restored after recreation, no longer yields that entry.
     */
    public interface Keys {
        String M_SELECT_TYPE = "m_select_type";
        String M_ROW_ID = "m_row_id";
        String M_CLASS = "m_class";
        String M_MUST_LAST_LEVEL = "m_must_last_level";
        String HIDE_REMOVE = "hide_remove";
        String IS_NEW_AREA_CONTROL = "is_new_area_control";
        String PROJECT_ID = "project_id";
        String CHOOSE_RANGE = "choose_range";
        String MAX_LAYER = "max_layer";
        String M_COMMON_COUNTRIES = "m_common_countries";
    }

    public static Builder build() {
        return new Builder();
    }

    /**
     * Leaves the fragment untouched for every input, including a null _state.
     */
    public static void restoreState(NewSelectAreaDialogFragment _object, Bundle _state) {
    }

    public static Parser parse(Bundle _state) {
        return new Parser(_state);
    }

    /**
     * Never adds a key. Its only effect is to replace a null _outState with a fresh empty Bundle,
     * so callers always get a non-null result.
     */
    public static Bundle saveState(NewSelectAreaDialogFragment _object, Bundle _outState) {
        if (_outState == null) {
            _outState = new Bundle();
        }
        return _outState;
    }

    /**
     * Each field is boxed so that null means never set, and bundle() skips nulls, which lets a
     * reader tell an unset int from an explicit 0. Example: build().maxLayer(0).bundle() holds
     * max_layer=0, while build().bundle() has no max_layer key and Parser.into keeps the
     * fragment's current maxLayer.
     */
    public static class Builder {
        private Integer mSelectType;

        private String mRowId;

        private Class mClass;

        private Boolean mMustLastLevel;

        private Boolean hideRemove;

        private Boolean isNewAreaControl;

        private String projectId;

        private String chooseRange;

        private Integer maxLayer;

        private ArrayList<ProvinceCity> mCommonCountries;

        private Builder() {
        }

        public Builder mSelectType(int mSelectType) {
            this.mSelectType = mSelectType;
            return this;
        }

        public Builder mRowId(String mRowId) {
            this.mRowId = mRowId;
            return this;
        }

        /**
         * Class is Serializable, which is why bundle() stores it with putSerializable.
         */
        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mMustLastLevel(boolean mMustLastLevel) {
            this.mMustLastLevel = mMustLastLevel;
            return this;
        }

        public Builder hideRemove(boolean hideRemove) {
            this.hideRemove = hideRemove;
            return this;
        }

        public Builder isNewAreaControl(boolean isNewAreaControl) {
            this.isNewAreaControl = isNewAreaControl;
            return this;
        }

        public Builder projectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder chooseRange(String chooseRange) {
            this.chooseRange = chooseRange;
            return this;
        }

        public Builder maxLayer(int maxLayer) {
            this.maxLayer = maxLayer;
            return this;
        }

        /**
         * The list reference is kept as given, so changes made to it before bundle() runs are what
         * gets written.
         */
        public Builder mCommonCountries(ArrayList<ProvinceCity> mCommonCountries) {
            this.mCommonCountries = mCommonCountries;
            return this;
        }

        /**
         * Builds a new Bundle on each call. Keys whose setters were never called are absent, not
         * written as null or as defaults.
         */
        public Bundle bundle() {
            Bundle b = new Bundle();
            if (mSelectType != null) {
                b.putInt(Keys.M_SELECT_TYPE, mSelectType);
            }
            if (mRowId != null) {
                b.putString(Keys.M_ROW_ID, mRowId);
            }
            if (mClass != null) {
                b.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mMustLastLevel != null) {
                b.putBoolean(Keys.M_MUST_LAST_LEVEL, mMustLastLevel);
            }
            if (hideRemove != null) {
                b.putBoolean(Keys.HIDE_REMOVE, hideRemove);
            }
            if (isNewAreaControl != null) {
                b.putBoolean(Keys.IS_NEW_AREA_CONTROL, isNewAreaControl);
            }
            if (projectId != null) {
                b.putString(Keys.PROJECT_ID, projectId);
            }
            if (chooseRange != null) {
                b.putString(Keys.CHOOSE_RANGE, chooseRange);
            }
            if (maxLayer != null) {
                b.putInt(Keys.MAX_LAYER, maxLayer);
            }
            // putParcelableArrayList needs ProvinceCity to be Parcelable.
            if (mCommonCountries != null) {
                b.putParcelableArrayList(Keys.M_COMMON_COUNTRIES, mCommonCountries);
            }
            return b;
        }

        /**
         * setArguments has to happen before the fragment is attached to a manager, which holds for
         * this freshly constructed instance.
         */
        public NewSelectAreaDialogFragment create() {
            NewSelectAreaDialogFragment fr = new NewSelectAreaDialogFragment();
            fr.setArguments(bundle());
            return fr;
        }
    }

    /**
     * Read-only view over a Bundle that may be null. Every accessor checks isNull() first,
     * directly or through a has-check, so parse(null) yields defaults or null instead of throwing.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle _state) {
            bundle = _state;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMSelectType() {
            return !isNull() && bundle.containsKey(Keys.M_SELECT_TYPE);
        }

        /**
         * Returns _default when the Bundle is null or lacks the key. Bundle.getInt also falls back
         * to _default when the stored value is not an int.
         */
        public int mSelectType(int _default) {
            if (isNull()) {
                return _default;
            } else {
                return bundle.getInt(Keys.M_SELECT_TYPE,_default);
            }
        }

        public boolean hasMRowId() {
            return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
        }

        /**
         * Returns null both for a missing key and for a null Bundle, so use hasMRowId() to tell an
         * absent id apart.
         */
        public String mRowId() {
            if (isNull()) {
                return null;
            } else {
                return bundle.getString(Keys.M_ROW_ID);
            }
        }

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        /**
         * Unlike the other getters it tests hasMClass() rather than isNull(), returning null when
         * the key is missing. The stored value goes through Utils.silentCast with the field name,
         * the expected type name, a null fallback and TAG.
         */
        public Class mClass() {
            if (hasMClass()) {
                return Utils.silentCast("mClass",bundle.getSerializable(Keys.M_CLASS),"java.lang.Class",null,TAG);
            } else {
                return null;
            }
        }

        public boolean hasMMustLastLevel() {
            return !isNull() && bundle.containsKey(Keys.M_MUST_LAST_LEVEL);
        }

        public boolean mMustLastLevel(boolean _default) {
            if (isNull()) {
                return _default;
            } else {
                return bundle.getBoolean(Keys.M_MUST_LAST_LEVEL,_default);
            }
        }

        public boolean hasHideRemove() {
            return !isNull() && bundle.containsKey(Keys.HIDE_REMOVE);
        }

        public boolean hideRemove(boolean _default) {
            if (isNull()) {
                return _default;
            } else {
                return bundle.getBoolean(Keys.HIDE_REMOVE,_default);
            }
        }

        public boolean hasIsNewAreaControl() {
            return !isNull() && bundle.containsKey(Keys.IS_NEW_AREA_CONTROL);
        }

        public boolean isNewAreaControl(boolean _default) {
            if (isNull()) {
                return _default;
            } else {
                return bundle.getBoolean(Keys.IS_NEW_AREA_CONTROL,_default);
            }
        }

        public boolean hasProjectId() {
            return !isNull() && bundle.containsKey(Keys.PROJECT_ID);
        }

        public String projectId() {
            if (isNull()) {
                return null;
            } else {
                return bundle.getString(Keys.PROJECT_ID);
            }
        }

        public boolean hasChooseRange() {
            return !isNull() && bundle.containsKey(Keys.CHOOSE_RANGE);
        }

        public String chooseRange() {
            if (isNull()) {
                return null;
            } else {
                return bundle.getString(Keys.CHOOSE_RANGE);
            }
        }

        public boolean hasMaxLayer() {
            return !isNull() && bundle.containsKey(Keys.MAX_LAYER);
        }

        /**
         * With no key, the caller's default comes back unchanged; for example maxLayer(3) on an
         * empty Bundle returns 3.
         */
        public int maxLayer(int _default) {
            if (isNull()) {
                return _default;
            } else {
                return bundle.getInt(Keys.MAX_LAYER,_default);
            }
        }

        public boolean hasMCommonCountries() {
            return !isNull() && bundle.containsKey(Keys.M_COMMON_COUNTRIES);
        }

        public ArrayList<ProvinceCity> mCommonCountries() {
            if (isNull()) {
                return null;
            } else {
                return bundle.getParcelableArrayList(Keys.M_COMMON_COUNTRIES);
            }
        }

        /**
         * Copies only the keys present in the Bundle onto the fragment's same-package fields, so
         * the fragment's own field values act as defaults. Primitive fields pass their current
         * value as the fallback; for example, with no m_select_type key, mSelectType keeps what it
         * held. A null Bundle changes nothing because every has-check returns false.
         */
        public void into(NewSelectAreaDialogFragment _object) {
            if (hasMSelectType()) {
                _object.mSelectType = mSelectType(_object.mSelectType);
            }
            if (hasMRowId()) {
                _object.mRowId = mRowId();
            }
            if (hasMClass()) {
                _object.mClass = mClass();
            }
            if (hasMMustLastLevel()) {
                _object.mMustLastLevel = mMustLastLevel(_object.mMustLastLevel);
            }
            if (hasHideRemove()) {
                _object.hideRemove = hideRemove(_object.hideRemove);
            }
            if (hasIsNewAreaControl()) {
                _object.isNewAreaControl = isNewAreaControl(_object.isNewAreaControl);
            }
            if (hasProjectId()) {
                _object.projectId = projectId();
            }
            if (hasChooseRange()) {
                _object.chooseRange = chooseRange();
            }
            if (hasMaxLayer()) {
                _object.maxLayer = maxLayer(_object.maxLayer);
            }
            if (hasMCommonCountries()) {
                _object.mCommonCountries = mCommonCountries();
            }
        }
    }
}
