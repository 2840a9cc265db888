/*
 * Carries the description dialog's arguments, an AppDetailData and an edit flag, through a Bundle.
 * Builder collects the values and writes only those that were set, and create attaches that Bundle
 * to a new fragment as its arguments. Parser reads the Bundle back and copies the values that are
 * present into a fragment. saveState and restoreState keep no instance state: saveState returns
 * the given bundle, or a new empty one, unchanged.
 */
package com.lorbedor.presentation.ui.app.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppDetailData;

public class AppDescrptionDialogFragmentBundler {
    public static final String TAG = "AppDescrptionDialogFragmentBundler";

    public static Bundle saveState(AppDescrptionDialogFragment target, Bundle state) {
        Bundle bundle = state == null ? new Bundle() : state;
        return bundle;
    }

    public static void restoreState(AppDescrptionDialogFragment target, Bundle state) {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static class Builder {
        private AppDetailData mAppDetailData;

        /**
         * The flag is boxed so that bundle() can tell an unset flag (null) from false and skip the
         * key.
         */
        private Boolean mCanEdit;

        private Builder() {
        }

        public Builder mAppDetailData(AppDetailData mAppDetailData) {
            this.mAppDetailData = mAppDetailData;
            return this;
        }

        public Builder mCanEdit(boolean mCanEdit) {
            this.mCanEdit = mCanEdit;
            return this;
        }

        public AppDescrptionDialogFragment create() {
            AppDescrptionDialogFragment target = new AppDescrptionDialogFragment();
            target.setArguments(bundle());
            return target;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mAppDetailData != null) {
                bundle.putParcelable(Keys.M_APP_DETAIL_DATA, mAppDetailData);
            }
            if (mCanEdit != null) {
                bundle.putBoolean(Keys.M_CAN_EDIT, mCanEdit);
            }
            return bundle;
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
            return !isNull() && bundle.containsKey(Keys.M_APP_DETAIL_DATA);
        }

        public AppDetailData mAppDetailData() {
            // Returns null for a null bundle; for a bundle without the key, getParcelable also
            // yields null.
            return isNull() ? null : (AppDetailData)bundle.getParcelable(Keys.M_APP_DETAIL_DATA);
        }

        public boolean hasMCanEdit() {
            return !isNull() && bundle.containsKey(Keys.M_CAN_EDIT);
        }

        public boolean mCanEdit(boolean fallback) {
            // Returns fallback when the bundle is null or the key is missing.
            return isNull() ? fallback : (boolean)bundle.getBoolean(Keys.M_CAN_EDIT, fallback);
        }

        /**
         * Only keys present in the bundle overwrite fields, so the fragment keeps its defaults for
         * absent ones; the current mCanEdit is passed as the fallback.
         */
        public void into(AppDescrptionDialogFragment target) {
            if (hasMAppDetailData()) {
                target.mAppDetailData = mAppDetailData();
            }
            if (hasMCanEdit()) {
                target.mCanEdit = mCanEdit(target.mCanEdit);
            }
        }
    }

    public interface Keys {
        String M_APP_DETAIL_DATA = "m_app_detail_data";
        String M_CAN_EDIT = "m_can_edit";
    }
}
