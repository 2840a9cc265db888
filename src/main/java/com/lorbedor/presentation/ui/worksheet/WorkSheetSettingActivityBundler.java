/*
 * Packs the arguments for WorkSheetSettingActivity into an Intent or Bundle and reads them back
 * out. A caller chains Builder setters, then calls intent or start, and bundle writes each
 * non-null value under its Keys constant, so a value never set leaves no key at all. On the
 * receiving side parse wraps the extras in a Parser. Its into copies only the keys that are
 * present onto the activity's fields, so the activity's own defaults stay in place for the rest.
 * The Keys strings are the only link between the writing side and the reading side.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;

public class WorkSheetSettingActivityBundler {
    public static final String TAG = "WorkSheetSettingActivityBundler";

    public static Builder build() {
        return new Builder();
    }

    public static void restoreState(WorkSheetSettingActivity activity, Bundle savedInstanceState) {
    }

    /**
     * Adds nothing to the bundle. It only guarantees a non-null result, creating an empty Bundle
     * when given null.
     */
    public static Bundle saveState(WorkSheetSettingActivity activity, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Extra names shared by Builder.bundle and Parser. A key must stay identical on both sides, or
     * the Parser reports it as absent.
     */
    public interface Keys {
        String M_APP_WORK_SHEET = "m_app_work_sheet";
        String M_WORK_SHEET_DETAIL = "m_work_sheet_detail";
        String M_APP_ID = "m_app_id";
        String M_TEMPLATE_ENTITY = "m_template_entity";
        String M_APP_SECTION_ID = "m_app_section_id";
        String IS_LOCK = "is_lock";
        String IS_APP_EXPIRE = "is_app_expire";
    }

    /**
     * Read-only view over a Bundle that may be null. With a null bundle every has method returns
     * false, every object getter returns null and each boolean getter returns its argument.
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
            return !isNull() && bundle.containsKey(Keys.M_APP_WORK_SHEET);
        }

        public AppWorkSheet mAppWorkSheet() {
            if (isNull()) return null;
            return bundle.getParcelable(Keys.M_APP_WORK_SHEET);
        }

        public boolean hasMWorkSheetDetail() {
            return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_DETAIL);
        }

        public WorkSheetDetail mWorkSheetDetail() {
            if (isNull()) return null;
            return bundle.getParcelable(Keys.M_WORK_SHEET_DETAIL);
        }

        public boolean hasMAppId() {
            return !isNull() && bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMTemplateEntity() {
            return !isNull() && bundle.containsKey(Keys.M_TEMPLATE_ENTITY);
        }

        public WorksheetTemplateEntity mTemplateEntity() {
            if (isNull()) return null;
            return bundle.getParcelable(Keys.M_TEMPLATE_ENTITY);
        }

        public boolean hasMAppSectionId() {
            return !isNull() && bundle.containsKey(Keys.M_APP_SECTION_ID);
        }

        public String mAppSectionId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_APP_SECTION_ID);
        }

        public boolean hasIsLock() {
            return !isNull() && bundle.containsKey(Keys.IS_LOCK);
        }

        /**
         * originalValue comes back both when the bundle is null and when the key is missing, so
         * callers pass the value they want to keep.
         */
        public boolean isLock(boolean originalValue) {
            if (isNull()) return originalValue;
            return bundle.getBoolean(Keys.IS_LOCK, originalValue);
        }

        public boolean hasIsAppExpire() {
            return !isNull() && bundle.containsKey(Keys.IS_APP_EXPIRE);
        }

        public boolean isAppExpire(boolean originalValue) {
            if (isNull()) return originalValue;
            return bundle.getBoolean(Keys.IS_APP_EXPIRE, originalValue);
        }

        /**
         * Copies an argument only when its key is present, so a missing extra never overwrites a
         * field with null or false. For the two booleans the field's current value doubles as the
         * fallback.
         */
        public void into(WorkSheetSettingActivity activity) {
            if (hasMAppWorkSheet()) {
                activity.mAppWorkSheet = mAppWorkSheet();
            }
            if (hasMWorkSheetDetail()) {
                activity.mWorkSheetDetail = mWorkSheetDetail();
            }
            if (hasMAppId()) {
                activity.mAppId = mAppId();
            }
            if (hasMTemplateEntity()) {
                activity.mTemplateEntity = mTemplateEntity();
            }
            if (hasMAppSectionId()) {
                activity.mAppSectionId = mAppSectionId();
            }
            if (hasIsLock()) {
                activity.isLock = isLock(activity.isLock);
            }
            if (hasIsAppExpire()) {
                activity.isAppExpire = isAppExpire(activity.isAppExpire);
            }
        }
    }

    /**
     * A null intent, or one with no extras (getExtras then yields null), both end up as a Parser
     * over null.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) return new Parser(null);
        return parse(intent.getExtras());
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * Collects arguments plus launch options. Every setter returns this, so calls can be chained
     * in any order before bundle, intent or start.
     */
    public static class Builder {
        /**
         * Boxed so that null means never set: bundle then omits IS_LOCK entirely instead of
         * writing false, and Parser.into keeps the activity's default.
         */
        private Boolean isLock;
        private AppWorkSheet mAppWorkSheet;
        private WorksheetTemplateEntity mTemplateEntity;
        private String mAppId;
        private WorkSheetDetail mWorkSheetDetail;
        private String mAppSectionId;
        private Boolean isAppExpire;

        private Builder() {
        }

        public Builder mAppWorkSheet(AppWorkSheet mAppWorkSheet) {
            this.mAppWorkSheet = mAppWorkSheet;
            return this;
        }

        public Builder mWorkSheetDetail(WorkSheetDetail mWorkSheetDetail) {
            this.mWorkSheetDetail = mWorkSheetDetail;
            return this;
        }

        public Builder mAppId(String mAppId) {
            this.mAppId = mAppId;
            return this;
        }

        public Builder mTemplateEntity(WorksheetTemplateEntity mTemplateEntity) {
            this.mTemplateEntity = mTemplateEntity;
            return this;
        }

        public Builder mAppSectionId(String mAppSectionId) {
            this.mAppSectionId = mAppSectionId;
            return this;
        }

        public Builder isLock(boolean isLock) {
            this.isLock = isLock;
            return this;
        }

        public Builder isAppExpire(boolean isAppExpire) {
            this.isAppExpire = isAppExpire;
            return this;
        }

        /**
         * Accumulated with bitwise OR, so repeated addFlag calls combine; for example, 0x1 then
         * 0x4 give 0x5. intent replaces the Intent's flags with this combined value.
         */
        private int flags;

        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        /**
         * -1 marks an animation as not chosen. start overrides the transition only when at least
         * one of the two has been set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;

        public Builder enterAnimRes(int res) {
            this.enterAnimRes = res;
            return this;
        }

        public Builder exitAnimRes(int res) {
            this.exitAnimRes = res;
            return this;
        }

        private Bundle options;

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        /**
         * Builds a new Bundle on each call and skips each null field, so the receiving Parser
         * reports that key as absent rather than as a stored null.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mAppWorkSheet != null) {
                bundle.putParcelable(Keys.M_APP_WORK_SHEET, mAppWorkSheet);
            }
            if (mWorkSheetDetail != null) {
                bundle.putParcelable(Keys.M_WORK_SHEET_DETAIL, mWorkSheetDetail);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mTemplateEntity != null) {
                bundle.putParcelable(Keys.M_TEMPLATE_ENTITY, mTemplateEntity);
            }
            if (mAppSectionId != null) {
                bundle.putString(Keys.M_APP_SECTION_ID, mAppSectionId);
            }
            if (isLock != null) {
                bundle.putBoolean(Keys.IS_LOCK, isLock);
            }
            if (isAppExpire != null) {
                bundle.putBoolean(Keys.IS_APP_EXPIRE, isAppExpire);
            }
            return bundle;
        }

        /**
         * Targets WorkSheetSettingActivity explicitly. The extras come from a fresh bundle call,
         * so a later intent call picks up setter changes made in between.
         */
        public Intent intent(Context context) {
            Intent intent = new Intent(context, WorkSheetSettingActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * When options is set, it goes to startActivity as the second argument. The transition
         * override applies only when context is an Activity, because overridePendingTransition is
         * an Activity method.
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
    }
}
