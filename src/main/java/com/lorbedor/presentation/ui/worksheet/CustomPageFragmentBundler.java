/*
 * Supplies CustomPageFragment's arguments. Builder.create makes a new fragment and sets as its
 * arguments a Bundle holding the AppWorkSheet, and Parser reads such a Bundle back so that into
 * can assign mAppWorkSheet. Unlike the activity bundlers it has no Intent, flag or animation
 * handling, and parse accepts only a Bundle.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppWorkSheet;

public class CustomPageFragmentBundler {
    public static final String TAG = "CustomPageFragmentBundler";

    /**
     * With a null bundle, hasMAppWorkSheet is false and mAppWorkSheet returns null.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMAppWorkSheet() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_WORK_SHEET);
        }

        public AppWorkSheet mAppWorkSheet() {
            if (isNull()) return null;
            return (AppWorkSheet) bundle.getParcelable(Keys.M_APP_WORK_SHEET);
        }

        /**
         * Assigns the field only when the key is present, so a fragment created without a
         * worksheet keeps its existing value.
         */
        public void into(CustomPageFragment target) {
            if (hasMAppWorkSheet()) {
                target.mAppWorkSheet = mAppWorkSheet();
            }
        }
    }

    public static class Builder {
        private AppWorkSheet mAppWorkSheet;

        private Builder() {
        }

        public Builder mAppWorkSheet(AppWorkSheet value) {
            mAppWorkSheet = value;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mAppWorkSheet != null) {
                bundle.putParcelable(Keys.M_APP_WORK_SHEET, mAppWorkSheet);
            }
            return bundle;
        }

        /**
         * Each call returns a new fragment with a fresh arguments Bundle; if no worksheet was set,
         * that Bundle is empty.
         */
        public CustomPageFragment create() {
            CustomPageFragment fragment = new CustomPageFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public interface Keys {
        String M_APP_WORK_SHEET = "m_app_work_sheet";
    }

    public static void restoreState(CustomPageFragment target, Bundle state) {
    }

    public static Bundle saveState(CustomPageFragment target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }
}
