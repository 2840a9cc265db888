/*
 * Carries the ApkInfo into ApkAppListActivity. Builder gathers it along with flags, transition
 * animations and launch options. bundle() stores only a non-null ApkInfo, intent() wraps that
 * bundle, and start or startForResult launch it. Parser reads the same key back, and into copies
 * it onto the activity only when present. saveState and restoreState keep no state.
 */
package com.lorbedor.presentation.ui.apk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.apk.ApkInfo;

/**
 * Builds the launch intent of ApkAppListActivity and reads them back (mApkInfo).
 */
@SuppressWarnings("unused")
public class ApkAppListActivityBundler {

    public static final String TAG = ApkAppListActivityBundler.class.getSimpleName();

    public interface Keys {
        /**
         * The one key shared by Builder.bundle and Parser; both sides must use the same string or
         * the value is not found.
         */
        String M_APK_INFO = "m_apk_info";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ApkAppListActivity target, Bundle state) {
        // The given bundle is returned unchanged; a null argument gives a new empty bundle.
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Nothing is restored.
     */
    public static void restoreState(ApkAppListActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means no animation was chosen.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        /**
         * addFlag ORs into this value: adding A then B yields A|B. It starts at 0, so with no
         * flags added the intent gets 0.
         */
        private int flags;
        private Bundle options;
        private ApkInfo mApkInfo;

        /**
         * Instances come only from build().
         */
        private Builder() {
        }

        public Builder mApkInfo(ApkInfo mApkInfo) {
            this.mApkInfo = mApkInfo;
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

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mApkInfo != null) {
                bundle.putParcelable(Keys.M_APK_INFO, mApkInfo);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, ApkAppListActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags on the intent with the collected value.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // The options bundle is passed only when one was given.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition exists only on Activity, so from another Context the
            // animations are skipped; they are also skipped when both values are still -1.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * This path uses the intent only: options and animation values are not applied.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public static class Parser {

        private Bundle bundle;

        /**
         * The bundle may be null, and every reader checks for that through isNull.
         */
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMApkInfo() {
            // Returns false on a null bundle and when the key is absent.
            return isNull() ? false : bundle.containsKey(Keys.M_APK_INFO);
        }

        public ApkInfo mApkInfo() {
            // Returns null on a null bundle; getParcelable also returns null when the key is
            // missing.
            return isNull() ? null : (ApkInfo) bundle.getParcelable(Keys.M_APK_INFO);
        }

        public void into(ApkAppListActivity target) {
            // The field is overwritten only when the key is present, so a value already on the
            // activity survives otherwise.
            if (hasMApkInfo()) {
                target.mApkInfo = mApkInfo();
            }
        }
    }

    public static ApkAppListActivityBundler.Builder build() {
        return new ApkAppListActivityBundler.Builder();
    }

    public static ApkAppListActivityBundler.Parser parse(Bundle bundle) {
        return new ApkAppListActivityBundler.Parser(bundle);
    }

    public static ApkAppListActivityBundler.Parser parse(Intent intent) {
        // A null intent yields a Parser over a null bundle. An intent without extras does the
        // same, since getExtras then returns null.
        return intent == null ? new ApkAppListActivityBundler.Parser(null) : ApkAppListActivityBundler.parse(intent.getExtras());
    }
}
