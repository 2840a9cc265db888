/*
 * Packs the launch arguments for WorkSheetDraftActivity into a Bundle and reads them back. There
 * are four strings and two Class values, the Class values stored as Serializable. Builder collects
 * the values, flags, animations and options. Then intent() or start() wraps bundle() in an Intent
 * for that activity. Parser wraps the received extras, gives per-key has-checks and getters, and
 * into() copies each present value onto the activity's matching field. The Keys constants are the
 * contract between the two sides. Renaming one breaks reading of any Intent built with the old
 * key.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

public class WorkSheetDraftActivityBundler {

    public static final String TAG = "WorkSheetDraftActivityBundler";

    /**
     * Returns the given state or, if it is null, a fresh Bundle, without writing any activity
     * fields.
     */
    public static Bundle saveState(WorkSheetDraftActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(WorkSheetDraftActivity target, Bundle state) {

    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent gives a Parser over null, so every has-check is false and every getter returns
     * null.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public interface Keys {
        String M_APP_ID = "m_app_id";
        String M_WORKSHEET_ID = "m_worksheet_id";
        String M_CLASS = "m_class";
        String M_ID = "m_id";
        String M_FROM_CLASS = "m_from_class";
        String WORKSHEET_VIEWID = "worksheet_viewid";
    }

    /**
     * A null setter value means "not passed": bundle() skips it, and into() then leaves the
     * activity's field as it was.
     */
    public static class Builder {

        private String mAppId;
        private String mWorksheetId;
        private Class mClass;
        private String mId;
        private Class mFromClass;
        private String worksheetViewid;
        private int flags;
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() { }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder mWorksheetId(String value) {
            mWorksheetId = value;
            return this;
        }

        public Builder mClass(Class value) {
            mClass = value;
            return this;
        }

        public Builder mId(String value) {
            mId = value;
            return this;
        }

        public Builder mFromClass(Class value) {
            mFromClass = value;
            return this;
        }

        public Builder worksheetViewid(String value) {
            worksheetViewid = value;
            return this;
        }

        /**
         * Bits accumulate across calls, e.g. 0x4 then 0x20 gives 0x24. intent() applies them with
         * setFlags, which replaces rather than adds to the Intent's flags.
         */
        public Builder addFlag(int value) {
            flags |= value;
            return this;
        }

        public Builder enterAnimRes(int value) {
            enterAnimRes = value;
            return this;
        }

        public Builder exitAnimRes(int value) {
            exitAnimRes = value;
            return this;
        }

        public Builder options(Bundle value) {
            options = value;
            return this;
        }

        /**
         * Uses the options overload only when options were set. The transition override needs an
         * Activity context and at least one animation other than -1.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, WorkSheetDraftActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mWorksheetId != null) {
                bundle.putString(Keys.M_WORKSHEET_ID, mWorksheetId);
            }
            // Class is Serializable, so the class object itself is stored and later read back with
            // getSerializable.
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (mFromClass != null) {
                bundle.putSerializable(Keys.M_FROM_CLASS, mFromClass);
            }
            if (worksheetViewid != null) {
                bundle.putString(Keys.WORKSHEET_VIEWID, worksheetViewid);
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

        public boolean hasMAppId() {
            return !isNull() && bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMWorksheetId() {
            return !isNull() && bundle.containsKey(Keys.M_WORKSHEET_ID);
        }

        public String mWorksheetId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_WORKSHEET_ID);
        }

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        /**
         * Unlike the string getters, this checks for the key first, so an absent key returns null
         * without reaching the cast. The cast is handed to Utils.silentCast with the field name,
         * the expected type name, null and TAG.
         */
        public Class mClass() {
            if (!hasMClass()) {
                return null;
            }
            return Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
        }

        public boolean hasMId() {
            return !isNull() && bundle.containsKey(Keys.M_ID);
        }

        /**
         * Returns null both when the bundle is missing and when the key is absent; use hasMId() to
         * tell them apart.
         */
        public String mId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_ID);
        }

        public boolean hasMFromClass() {
            return !isNull() && bundle.containsKey(Keys.M_FROM_CLASS);
        }

        public Class mFromClass() {
            if (!hasMFromClass()) {
                return null;
            }
            return Utils.silentCast("mFromClass", bundle.getSerializable(Keys.M_FROM_CLASS), "java.lang.Class", null, TAG);
        }

        public boolean hasWorksheetViewid() {
            return !isNull() && bundle.containsKey(Keys.WORKSHEET_VIEWID);
        }

        public String worksheetViewid() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.WORKSHEET_VIEWID);
        }

        /**
         * Each field is assigned only if its key is present. An Intent carrying just mAppId and
         * mWorksheetId updates those two and leaves the other four fields unchanged.
         */
        public void into(WorkSheetDraftActivity target) {
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMWorksheetId()) {
                target.mWorksheetId = mWorksheetId();
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasMFromClass()) {
                target.mFromClass = mFromClass();
            }
            if (hasWorksheetViewid()) {
                target.worksheetViewid = worksheetViewid();
            }
        }
    }
}
