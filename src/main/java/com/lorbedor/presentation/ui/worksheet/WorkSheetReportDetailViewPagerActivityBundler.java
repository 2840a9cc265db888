/*
 * Launch-extras helper for the chart pager. Builder collects the optional worksheet id, personal
 * flag, template, loaded size and current index, and writes each non-null one into a Bundle under
 * its key in Keys. Parser reads them back, and its into method copies the ones present onto the
 * activity's fields. Primitives are held in boxed Builder fields so that "not set" can be told
 * apart from false or 0. The extras travel only in the intent; saveState and restoreState keep
 * nothing.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;

/**
 * Carries the launch extras of WorkSheetReportDetailViewPagerActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class WorkSheetReportDetailViewPagerActivityBundler {
    public static final String TAG = "WorkSheetReportDetailViewPagerActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * Null for a null intent or one without extras, and every getter checks it first.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMWorkSheetId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasMIsPersonal() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_IS_PERSONAL);
        }

        /**
         * The given default comes back both for a null bundle and for a missing key.
         */
        public boolean mIsPersonal(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_IS_PERSONAL, defaultValue);
        }

        public boolean hasMWorksheetTemplateEntity() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
        }

        public WorksheetTemplateEntity mWorksheetTemplateEntity() {
            if (isNull()) return null;
            // The cast relies on a WorksheetTemplateEntity being stored under this key, which
            // bundles made by Builder.bundle always satisfy.
            return (WorksheetTemplateEntity) bundle.getParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
        }

        public boolean hasMLoadedSize() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_LOADED_SIZE);
        }

        /**
         * Bundle.getInt returns defaultValue when the key is absent, so mLoadedSize(0) on a bundle
         * without the key gives 0.
         */
        public int mLoadedSize(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_LOADED_SIZE, defaultValue);
        }

        public boolean hasMCurrentIndex() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CURRENT_INDEX);
        }

        public int mCurrentIndex(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_CURRENT_INDEX, defaultValue);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(WorkSheetReportDetailViewPagerActivity target) {
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasMIsPersonal()) {
                // The field's current value serves as the default. Since the key was just checked,
                // the stored value is what is normally returned.
                target.mIsPersonal = mIsPersonal(target.mIsPersonal);
            }
            if (hasMWorksheetTemplateEntity()) {
                target.mWorksheetTemplateEntity = mWorksheetTemplateEntity();
            }
            if (hasMLoadedSize()) {
                target.mLoadedSize = mLoadedSize(target.mLoadedSize);
            }
            if (hasMCurrentIndex()) {
                target.mCurrentIndex = mCurrentIndex(target.mCurrentIndex);
            }
        }
    }

    public static class Builder {
        /**
         * Null means the value was never set, and it is then left out of the bundle.
         */
        private String mWorkSheetId;

        /**
         * Boxed so that an unset flag (null) differs from false. An explicit false is still
         * written.
         */
        private Boolean mIsPersonal;

        private WorksheetTemplateEntity mWorksheetTemplateEntity;

        /**
         * Boxed for the same reason as the flag, so that an explicit 0 is still written.
         */
        private Integer mLoadedSize;

        private Integer mCurrentIndex;

        /**
         * Handed to Intent.setFlags, which replaces the intent's flags rather than adding to them.
         */
        private int flags = 0;

        /**
         * A value of -1 means no animation. start overrides the transition only when either value
         * has been changed.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        public Builder mWorkSheetId(String value) {
            mWorkSheetId = value;
            return this;
        }

        /**
         * Autoboxes into the Boolean field, so calling this always puts the key in the bundle,
         * even for false.
         */
        public Builder mIsPersonal(boolean value) {
            mIsPersonal = value;
            return this;
        }

        public Builder mWorksheetTemplateEntity(WorksheetTemplateEntity value) {
            mWorksheetTemplateEntity = value;
            return this;
        }

        public Builder mLoadedSize(int value) {
            mLoadedSize = value;
            return this;
        }

        public Builder mCurrentIndex(int value) {
            mCurrentIndex = value;
            return this;
        }

        /**
         * Flags are ORed together, so repeated calls accumulate: 0x1 and then 0x4 gives 0x5.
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
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (mIsPersonal != null) {
                // Unboxing here cannot fail because the null case was excluded just above.
                bundle.putBoolean(Keys.M_IS_PERSONAL, mIsPersonal);
            }
            if (mWorksheetTemplateEntity != null) {
                // Stored as a Parcelable, so the template is written into the parcel rather than
                // sent as a JSON string.
                bundle.putParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY, mWorksheetTemplateEntity);
            }
            if (mLoadedSize != null) {
                bundle.putInt(Keys.M_LOADED_SIZE, mLoadedSize);
            }
            if (mCurrentIndex != null) {
                bundle.putInt(Keys.M_CURRENT_INDEX, mCurrentIndex);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, WorkSheetReportDetailViewPagerActivity.class);
            intent.putExtras(bundle());
            // Sets exactly the accumulated flags. A value of 0 leaves the intent with none.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // -1 means no animation was chosen; the transition applies only right after startActivity.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Ignores options and animations and sends only the intent with its flags.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * Builder.bundle and Parser both read these constants, so a key renamed here changes on both
     * sides at once.
     */
    public interface Keys {
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_IS_PERSONAL = "m_is_personal";
        String M_WORKSHEET_TEMPLATE_ENTITY = "m_worksheet_template_entity";
        String M_LOADED_SIZE = "m_loaded_size";
        String M_CURRENT_INDEX = "m_current_index";
    }

    /**
     * Empty, so no field is read back from saved state here.
     */
    public static void restoreState(WorkSheetReportDetailViewPagerActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorkSheetReportDetailViewPagerActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * Each call starts a fresh Builder with nothing set.
     */
    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent, or one with no extras, yields a Parser whose isNull() is true.
     */
    public static Parser parse(Intent intent) {
        // getExtras returns null for an intent without extras, which leads to the same null-bundle
        // Parser as a null intent.
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
