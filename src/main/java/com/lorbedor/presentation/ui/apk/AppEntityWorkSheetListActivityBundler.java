/*
 * Carries two launch values for AppEntityWorkSheetListActivity. A Builder stores them with flags,
 * options and transition animations, writes the non-null ones into a Bundle and starts the
 * activity. A Parser created by parse reads them back and copies the present ones into the
 * activity's fields. Writer and reader meet only through the Keys strings. saveState and
 * restoreState touch neither the Bundle nor the target.
 */
package com.lorbedor.presentation.ui.apk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.apk.ApkApplication;

/**
 * Builds the launch intent of AppEntityWorkSheetListActivity and reads them back (mAppsBean, mApkName).
 */
@SuppressWarnings("unused")
public class AppEntityWorkSheetListActivityBundler {

    public static final String TAG = AppEntityWorkSheetListActivityBundler.class.getSimpleName();

    /**
     * Used by both bundle() and the Parser; the same two strings appear in the other apk bundlers,
     * so a Bundle with these keys reads the same through any of them.
     */
    public interface Keys {
        String M_APPS_BEAN = "m_apps_bean";
        String M_APK_NAME = "m_apk_name";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(AppEntityWorkSheetListActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Does nothing; saved state never reaches the target's fields.
     */
    public static void restoreState(AppEntityWorkSheetListActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means not set; start overrides the transition once either value differs from -1 and
         * passes both unchanged.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        /**
         * OR-accumulated: addFlag(0x1) then addFlag(0x4) gives 0x5, and there is no way to clear a
         * flag.
         */
        private int flags;
        private Bundle options;
        private ApkApplication mAppsBean;
        private String mApkName;

        private Builder() {
        }

        public Builder mAppsBean(ApkApplication mAppsBean) {
            this.mAppsBean = mAppsBean;
            return this;
        }

        public Builder mApkName(String mApkName) {
            this.mApkName = mApkName;
            return this;
        }

        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int enterAnimRes) {
            this.enterAnimRes = enterAnimRes;
            return this;
        }

        public Builder exitAnimRes(int exitAnimRes) {
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        /**
         * Builds a new Bundle per call from the current fields; a null value leaves its key out.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mAppsBean != null) {
                bundle.putParcelable(Keys.M_APPS_BEAN, mAppsBean);
            }
            if (mApkName != null) {
                bundle.putString(Keys.M_APK_NAME, mApkName);
            }
            return bundle;
        }

        /**
         * setFlags replaces the intent's flags with the accumulated value, which is 0 if addFlag
         * was never called.
         */
        public Intent intent(Context context) {
            Intent intent = new Intent(context, AppEntityWorkSheetListActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * The transition override is applied just after the launch and only for an Activity
         * context; options, when set, go to the two-argument startActivity.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Uses the same intent() as start, but options and the animation fields play no part here.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * Wraps a possibly null Bundle; with a null Bundle the has methods return false and the
     * getters return null.
     */
    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMAppsBean() {
            return isNull() ? false : bundle.containsKey(Keys.M_APPS_BEAN);
        }

        public ApkApplication mAppsBean() {
            return isNull() ? null : (ApkApplication) bundle.getParcelable(Keys.M_APPS_BEAN);
        }

        public boolean hasMApkName() {
            return isNull() ? false : bundle.containsKey(Keys.M_APK_NAME);
        }

        public String mApkName() {
            return isNull() ? null : (String) bundle.getString(Keys.M_APK_NAME);
        }

        /**
         * Each field is set only when its key is present, so fields without an extra keep their
         * existing value.
         */
        public void into(AppEntityWorkSheetListActivity target) {
            if (hasMAppsBean()) {
                target.mAppsBean = mAppsBean();
            }
            if (hasMApkName()) {
                target.mApkName = mApkName();
            }
        }
    }

    public static AppEntityWorkSheetListActivityBundler.Builder build() {
        return new AppEntityWorkSheetListActivityBundler.Builder();
    }

    public static AppEntityWorkSheetListActivityBundler.Parser parse(Bundle bundle) {
        return new AppEntityWorkSheetListActivityBundler.Parser(bundle);
    }

    /**
     * A null intent, or one with no extras, gives a Parser whose isNull is true.
     */
    public static AppEntityWorkSheetListActivityBundler.Parser parse(Intent intent) {
        return intent == null ? new AppEntityWorkSheetListActivityBundler.Parser(null) : AppEntityWorkSheetListActivityBundler.parse(intent.getExtras());
    }
}
