/*
 * Lists the view types as single-choice rows. When one is picked, it builds a new WorkSheetView of
 * that type for the current worksheet and opens the add-view screen with it, together with the
 * template and the project, app and worksheet ids taken from the launch extras.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;

/**
 * Carries the launch extras of SelectWorkSheetViewTypeActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class SelectWorkSheetViewTypeActivityBundler {
    public static final String TAG = "SelectWorkSheetViewTypeActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * Null when the launch had no extras. Each accessor returns false, null or the caller's
         * default before touching it.
         */
        private Bundle bundle;

        /**
         * Private, so only the two parse() overloads create Parsers.
         */
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMWorksheetTemplateEntity() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
        }

        public WorksheetTemplateEntity mWorksheetTemplateEntity() {
            if (isNull()) return null;
            return (WorksheetTemplateEntity) bundle.getParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
        }

        /**
         * Needed for the boolean because mIsAdd(...) cannot tell an absent key from a stored
         * false.
         */
        public boolean hasMIsAdd() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_IS_ADD);
        }

        /**
         * The caller supplies the fallback, which is returned both for a missing bundle and for a
         * missing key.
         */
        public boolean mIsAdd(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_IS_ADD, defaultValue);
        }

        public boolean hasMAppId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMWorkSheetId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasMProjectId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_PROJECT_ID);
        }

        public boolean hasMId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ID);
        }

        public boolean hasMClass() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (isNull()) return null;
            return (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(SelectWorkSheetViewTypeActivity target) {
            if (hasMWorksheetTemplateEntity()) {
                target.mWorksheetTemplateEntity = mWorksheetTemplateEntity();
            }
            if (hasMIsAdd()) {
                // Passes the field's current value as the fallback, so even a mistyped entry
                // leaves the activity's default intact.
                target.mIsAdd = mIsAdd(target.mIsAdd);
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
        }
    }

    /**
     * Object fields start null, flags start at 0 and both animation resources start at -1.
     * bundle() skips every field that is still null.
     */
    public static class Builder {
        private WorksheetTemplateEntity mWorksheetTemplateEntity;

        /**
         * Boxed on purpose: null means "never set" and is left out of the extras, while an
         * explicit false is still written. For example, calling mIsAdd(false) puts m_is_add=false
         * into the bundle, whereas skipping the call leaves the key out entirely.
         */
        private Boolean mIsAdd;

        private String mAppId;

        private String mWorkSheetId;

        private String mProjectId;

        private String mId;

        private Class mClass;

        /**
         * ORed together by addFlag and applied in one setFlags call. setFlags overwrites, so flags
         * must be added through this builder, not afterwards on the intent.
         */
        private int flags = 0;

        /**
         * -1 means no custom enter animation. start() overrides the transition only when this or
         * exitAnimRes differs from -1.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * Non-null options make start() use the two-argument startActivity.
         */
        private Bundle options;

        private Builder() {
        }

        public Builder mWorksheetTemplateEntity(WorksheetTemplateEntity value) {
            mWorksheetTemplateEntity = value;
            return this;
        }

        public Builder mIsAdd(boolean value) {
            mIsAdd = value;
            return this;
        }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder mWorkSheetId(String value) {
            mWorkSheetId = value;
            return this;
        }

        public Builder mProjectId(String value) {
            mProjectId = value;
            return this;
        }

        public Builder mId(String value) {
            mId = value;
            return this;
        }

        public Builder mClass(Class value) {
            mClass = value;
            return this;
        }

        /**
         * Bitwise OR, so repeated or overlapping flags accumulate without duplication, e.g. 0x4 |
         * 0x4 stays 0x4.
         */
        public Builder addFlag(int flag) {
            this.flags |= flag;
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
         * Null values are left out rather than stored, so on the receiving side hasX() is false
         * and the field keeps its default.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mWorksheetTemplateEntity != null) {
                bundle.putParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY, mWorksheetTemplateEntity);
            }
            // Auto-unboxed here, which is safe only because of the null check just above.
            if (mIsAdd != null) {
                bundle.putBoolean(Keys.M_IS_ADD, mIsAdd);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            return bundle;
        }

        /**
         * Builds a new Bundle on each call, so the intent reflects the builder's fields at this
         * moment.
         */
        public Intent intent(Context context) {
            Intent intent = new Intent(context, SelectWorkSheetViewTypeActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * The extras and flags are the same as intent() produces; options and animations are
         * layered on top.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // -1 means no animation was chosen; the transition applies only right after startActivity.
            if (context instanceof Activity) {
                // The transition is overridden only when the context is an Activity and at least
                // one resource was set. An application context starts the screen with the default
                // animation.
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Only the extras and flags reach this launch; options and animation resources are not
         * used here.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * Keys shared by Builder and Parser. Each must match on both sides, and each must be read with
     * the same type it was written with.
     */
    public interface Keys {
        String M_WORKSHEET_TEMPLATE_ENTITY = "m_worksheet_template_entity";
        String M_IS_ADD = "m_is_add";
        String M_APP_ID = "m_app_id";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_PROJECT_ID = "m_project_id";
        String M_ID = "m_id";
        String M_CLASS = "m_class";
    }

    public static void restoreState(SelectWorkSheetViewTypeActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(SelectWorkSheetViewTypeActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    /**
     * Null is accepted; the resulting Parser answers false, null or the default for everything.
     */
    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent, or one with no extras, yields a Parser whose isNull() is true.
     */
    public static Parser parse(Intent intent) {
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
