/*
 * Packs the task flag and the package path into a Bundle under fixed keys, wraps it in an Intent
 * for ExecutorIntentService, and reads the same keys back. Builder writes only the values that
 * were set, and Parser.into copies only the keys that are present, so a field left unset on the
 * sending side keeps its current value in the service. For example,
 * build().mFlag(8).mApkFilePath(path).start(context) puts two extras; on arrival,
 * parse(intent).into(service) sets mFlag to 8, the value of FLAG_INSTALL_APK, and sets the path.
 */
package com.lorbedor.presentation.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds and reads the extras for starting ExecutorIntentService: the task flag and, for the
 * install task, the downloaded package's path.
 */
public class ExecutorIntentServiceBundler {
    public static final String TAG = "ExecutorIntentServiceBundler";

    /**
     * Nothing is saved. The only guarantee is that a non-null Bundle comes back.
     */
    public static Bundle saveState(ExecutorIntentService target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * Does nothing with the bundle, matching saveState, which stores nothing.
     */
    public static void restoreState(ExecutorIntentService target, Bundle state) {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Intent intent) {
        // A null intent gives a Parser over no bundle, so isNull() is true.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public interface Keys {
        String M_FLAG = "m_flag";
        String M_APK_FILE_PATH = "m_apk_file_path";
    }

    public static class Builder {
        /**
         * Boxed so that an unset flag (null) can be told apart from an explicit 0 and left out of
         * the bundle.
         */
        private Integer mFlag;
        private String mApkFilePath;

        private Builder() {
        }

        public Builder mFlag(int mFlag) {
            this.mFlag = mFlag;
            return this;
        }

        public Builder mApkFilePath(String mApkFilePath) {
            this.mApkFilePath = mApkFilePath;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mFlag != null) {
                bundle.putInt(Keys.M_FLAG, mFlag);
            }
            if (mApkFilePath != null) {
                bundle.putString(Keys.M_APK_FILE_PATH, mApkFilePath);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, ExecutorIntentService.class);
            intent.putExtras(bundle());
            return intent;
        }

        public void start(Context context) {
            context.startService(intent(context));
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

        public boolean hasMFlag() {
            return !isNull() && bundle.containsKey(Keys.M_FLAG);
        }

        public int mFlag(int defaultValue) {
            // With no bundle or no m_flag key, the caller's default comes back; into() passes the
            // target's current flag as that default.
            return isNull() ? defaultValue : bundle.getInt(Keys.M_FLAG, defaultValue);
        }

        public boolean hasMApkFilePath() {
            return !isNull() && bundle.containsKey(Keys.M_APK_FILE_PATH);
        }

        public String mApkFilePath() {
            // Null when there is no bundle or no path key.
            return isNull() ? null : bundle.getString(Keys.M_APK_FILE_PATH);
        }

        /**
         * Fields are only overwritten when their key is present; otherwise they keep their
         * current value.
         */
        public void into(ExecutorIntentService target) {
            if (hasMFlag()) {
                target.mFlag = mFlag(target.mFlag);
            }
            if (hasMApkFilePath()) {
                target.mApkFilePath = mApkFilePath();
            }
        }
    }
}
