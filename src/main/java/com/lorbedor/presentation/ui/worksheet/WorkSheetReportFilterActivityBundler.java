/*
 * Launch-extras helper for the chart filter screen. Builder takes the worksheet template, the
 * current filter items, the report and the worksheet id, and writes each non-null one into a
 * Bundle. Parser reads them back, and its into method copies the ones present onto the activity.
 * The template and the item list go in as Parcelables. The report is turned into a JSON string
 * with Gson and parsed back into a new object, so the filter screen holds its own copy of it.
 * Nothing is kept in saved state.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import java.util.ArrayList;

/**
 * Carries the launch extras of WorkSheetReportFilterActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class WorkSheetReportFilterActivityBundler {
    public static final String TAG = "WorkSheetReportFilterActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * Null for a null intent or one without extras, and each getter checks it before reading.
         */
        private Bundle bundle;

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
            // The cast relies on a WorksheetTemplateEntity being under this key, which bundles
            // made by Builder.bundle always satisfy.
            return (WorksheetTemplateEntity) bundle.getParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
        }

        public boolean hasMItems() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ITEMS);
        }

        public ArrayList<WorkSheetFilterItem> mItems() {
            if (isNull()) return null;
            // Returns the list written by putParcelableArrayList. An empty list sent by the caller
            // arrives empty, not null.
            return bundle.getParcelableArrayList(Keys.M_ITEMS);
        }

        public boolean hasMWorkSheetReport() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_REPORT);
        }

        public WorkSheetReport mWorkSheetReport() {
            if (isNull()) return null;
            // Gson parses the JSON string written by Builder.bundle into a new WorkSheetReport,
            // and the anonymous TypeToken supplies the target type. A key holding a null string
            // yields null.
            return new Gson().fromJson(bundle.getString(Keys.M_WORK_SHEET_REPORT), new TypeToken<WorkSheetReport>() {
            }.getType());
        }

        public boolean hasMWorkSheetId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(WorkSheetReportFilterActivity target) {
            // Each field is copied only when its key exists. A bundle with only m_items therefore
            // leaves the template, report and id as they were.
            if (hasMWorksheetTemplateEntity()) {
                target.mWorksheetTemplateEntity = mWorksheetTemplateEntity();
            }
            if (hasMItems()) {
                target.mItems = mItems();
            }
            if (hasMWorkSheetReport()) {
                // The report is a fresh object decoded from JSON, not the caller's instance, so
                // changes made on this screen do not reach the caller's report.
                target.mWorkSheetReport = mWorkSheetReport();
            }
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
        }
    }

    public static class Builder {
        private WorksheetTemplateEntity mWorksheetTemplateEntity;

        /**
         * Held by reference until bundle() runs, so changes made to the list before the intent is
         * built are included.
         */
        private ArrayList<WorkSheetFilterItem> mItems;

        /**
         * Kept as an object here and turned into JSON only when bundle() runs.
         */
        private WorkSheetReport mWorkSheetReport;

        private String mWorkSheetId;

        /**
         * Handed to Intent.setFlags, which replaces the intent's flags instead of adding to them.
         */
        private int flags = 0;

        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        public Builder mWorksheetTemplateEntity(WorksheetTemplateEntity value) {
            mWorksheetTemplateEntity = value;
            return this;
        }

        public Builder mItems(ArrayList<WorkSheetFilterItem> value) {
            mItems = value;
            return this;
        }

        public Builder mWorkSheetReport(WorkSheetReport value) {
            mWorkSheetReport = value;
            return this;
        }

        public Builder mWorkSheetId(String value) {
            mWorkSheetId = value;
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
            if (mWorksheetTemplateEntity != null) {
                bundle.putParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY, mWorksheetTemplateEntity);
            }
            if (mItems != null) {
                // putParcelableArrayList requires an ArrayList of Parcelables, so
                // WorkSheetFilterItem must stay Parcelable.
                bundle.putParcelableArrayList(Keys.M_ITEMS, mItems);
            }
            if (mWorkSheetReport != null) {
                // Only what Gson serialises reaches the filter screen; transient and static fields
                // of the report are dropped by default.
                bundle.putString(Keys.M_WORK_SHEET_REPORT, new Gson().toJson(mWorkSheetReport));
            }
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, WorkSheetReportFilterActivity.class);
            intent.putExtras(bundle());
            // Sets exactly the accumulated flags. A value of 0 leaves the intent with none.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // options, when set, is passed as the activity options bundle alongside the intent.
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

        public void startForResult(Activity activity, int requestCode) {
            // Ignores options and animations and sends only the intent with its flags.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * Builder.bundle and Parser share these constants, so a key renamed here changes on both sides
     * together.
     */
    public interface Keys {
        String M_WORKSHEET_TEMPLATE_ENTITY = "m_worksheet_template_entity";
        String M_ITEMS = "m_items";
        String M_WORK_SHEET_REPORT = "m_work_sheet_report";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
    }

    /**
     * Empty, so no field is read back from saved state here.
     */
    public static void restoreState(WorkSheetReportFilterActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorkSheetReportFilterActivity target, Bundle state) {
        // A null state is replaced by a new empty Bundle so that callers can always write into the
        // result.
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
        // getExtras returns null for an intent without extras, which gives the same null-bundle
        // Parser as a null intent.
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
