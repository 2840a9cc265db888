/*
 * Builds the argument Bundle of AppBottomGuideStyleMoreSettingFragment and reads it back. A caller
 * gets a Builder from build(), sets the single value with mAppDetailData(...), then calls bundle()
 * for a plain Bundle or create() for a new fragment that already carries it. On the fragment side,
 * parse() wraps the arguments in a Parser, and into() copies the value to the fragment's
 * mAppDetailData field. The two sides meet only through the key in Keys, and saveState and
 * restoreState keep no state.
 */
package com.lorbedor.presentation.ui.app.fragment;

import android.os.Bundle;
import com.lorbedor.data.model.net.app.AppDetailData;

/**
 * Builds the arguments of AppBottomGuideStyleMoreSettingFragment and reads them back (mAppDetailData).
 */
@SuppressWarnings("unused")
public class AppBottomGuideStyleMoreSettingFragmentBundler {

    public static final String TAG = AppBottomGuideStyleMoreSettingFragmentBundler.class.getSimpleName();

    public interface Keys {
        /**
         * Bundle key shared by Builder.bundle and Parser; if it changes, a bundle written with the
         * old key is no longer found by the new Parser.
         */
        String M_APP_DETAIL_DATA = "m_app_detail_data";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(AppBottomGuideStyleMoreSettingFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Empty, to match saveState, which writes nothing into the state bundle.
     */
    public static void restoreState(AppBottomGuideStyleMoreSettingFragment target, Bundle state) {
    }

    public static class Builder {

        private AppDetailData mAppDetailData;

        private Builder() {
        }

        public Builder mAppDetailData(AppDetailData mAppDetailData) {
            this.mAppDetailData = mAppDetailData;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mAppDetailData != null) {
                bundle.putParcelable(Keys.M_APP_DETAIL_DATA, mAppDetailData);
            }
            return bundle;
        }

        /**
         * Each call makes a new fragment with a fresh Bundle from bundle(), so one Builder can
         * create several fragments that hold the same value.
         */
        public AppBottomGuideStyleMoreSettingFragment create() {
            AppBottomGuideStyleMoreSettingFragment fragment = new AppBottomGuideStyleMoreSettingFragment();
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

        public boolean hasMAppDetailData() {
            return isNull() ? false : bundle.containsKey(Keys.M_APP_DETAIL_DATA);
        }

        public AppDetailData mAppDetailData() {
            return isNull() ? null : (AppDetailData) bundle.getParcelable(Keys.M_APP_DETAIL_DATA);
        }

        /**
         * Leaves target.mAppDetailData untouched when the key is absent or the bundle is null, so
         * a value the fragment already holds is kept.
         */
        public void into(AppBottomGuideStyleMoreSettingFragment target) {
            if (hasMAppDetailData()) {
                target.mAppDetailData = mAppDetailData();
            }
        }
    }

    public static AppBottomGuideStyleMoreSettingFragmentBundler.Builder build() {
        return new AppBottomGuideStyleMoreSettingFragmentBundler.Builder();
    }

    public static AppBottomGuideStyleMoreSettingFragmentBundler.Parser parse(Bundle bundle) {
        return new AppBottomGuideStyleMoreSettingFragmentBundler.Parser(bundle);
    }
}
