/*
 * Carries the launch arguments of CreateEmptyWorksheetActivity across an Intent. A caller chains
 * Builder setters, then calls intent or start, which pack every non-null value into a Bundle under
 * the Keys names. The started activity wraps its extras in a Parser and calls into to copy each
 * present key onto its fields. The two sides agree only through the Keys strings, so a key changed
 * on one side stops that value from arriving without any error. saveState and restoreState keep no
 * fields.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorkSheet;

public class CreateEmptyWorksheetActivityBundler {
    public static final String TAG = "CreateEmptyWorksheetActivityBundler";

    /**
     * Read-only view over a Bundle that may be null: with a null bundle every has check returns
     * false and every getter returns null, so callers need no separate null check.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMWorkSheet() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET);
        }

        /**
         * The cast expects a WorkSheet stored under this key by putParcelable; getParcelable
         * returns null when the key is absent.
         */
        public WorkSheet mWorkSheet() {
            if (isNull()) return null;
            return (WorkSheet) bundle.getParcelable(Keys.M_WORK_SHEET);
        }

        public boolean hasMProjectId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            if (isNull()) return null;
            return (String) bundle.getString(Keys.M_PROJECT_ID);
        }

        public boolean hasMProjectName() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_PROJECT_NAME);
        }

        public String mProjectName() {
            if (isNull()) return null;
            return (String) bundle.getString(Keys.M_PROJECT_NAME);
        }

        public boolean hasMAppId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) return null;
            return (String) bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMAppSectionId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_SECTION_ID);
        }

        public String mAppSectionId() {
            if (isNull()) return null;
            return (String) bundle.getString(Keys.M_APP_SECTION_ID);
        }

        /**
         * Copies only keys that are present, so a field the caller never set keeps the value the
         * activity already holds instead of being reset to null.
         */
        public void into(CreateEmptyWorksheetActivity target) {
            if (hasMWorkSheet()) {
                target.mWorkSheet = mWorkSheet();
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
            if (hasMProjectName()) {
                target.mProjectName = mProjectName();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMAppSectionId()) {
                target.mAppSectionId = mAppSectionId();
            }
        }
    }

    /**
     * Reference fields stay null until a setter is called, and null means the value is left out of
     * the bundle; the animation ids use -1 to mean not set.
     */
    public static class Builder {
        private WorkSheet mWorkSheet;

        private String mProjectId;

        private String mProjectName;

        private String mAppId;

        private String mAppSectionId;

        /**
         * Holds the bitwise OR of every addFlag call; for example adding 1 and then 4 gives 5, and
         * adding 4 again still gives 5.
         */
        private int flags = 0;

        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        public Builder mWorkSheet(WorkSheet value) {
            mWorkSheet = value;
            return this;
        }

        public Builder mProjectId(String value) {
            mProjectId = value;
            return this;
        }

        public Builder mProjectName(String value) {
            mProjectName = value;
            return this;
        }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder mAppSectionId(String value) {
            mAppSectionId = value;
            return this;
        }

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
         * Builds a fresh Bundle on each call and skips null fields, so on the receiving side the
         * matching has check is false rather than returning a stored null.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mWorkSheet != null) {
                bundle.putParcelable(Keys.M_WORK_SHEET, mWorkSheet);
            }
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            if (mProjectName != null) {
                bundle.putString(Keys.M_PROJECT_NAME, mProjectName);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mAppSectionId != null) {
                bundle.putString(Keys.M_APP_SECTION_ID, mAppSectionId);
            }
            return bundle;
        }

        /**
         * setFlags replaces whatever flags the new Intent had with the accumulated value, which is
         * 0 if addFlag was never called.
         */
        public Intent intent(Context context) {
            Intent intent = new Intent(context, CreateEmptyWorksheetActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * When options is set it is passed to startActivity as the activity options Bundle;
         * otherwise the one-argument overload is used.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition needs an Activity, so with any other Context the animation
            // settings are ignored. A side left at -1 is passed as 0; for example enterAnimRes 5
            // with exitAnimRes unset gives overridePendingTransition(5, 0).
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes != -1 ? enterAnimRes : 0,
                            exitAnimRes != -1 ? exitAnimRes : 0);
                }
            }
        }
    }

    /**
     * Extra names shared by Builder and Parser; a value only survives the trip when both sides use
     * the same string.
     */
    public interface Keys {
        String M_WORK_SHEET = "m_work_sheet";
        String M_PROJECT_ID = "m_project_id";
        String M_PROJECT_NAME = "m_project_name";
        String M_APP_ID = "m_app_id";
        String M_APP_SECTION_ID = "m_app_section_id";
    }

    public static void restoreState(CreateEmptyWorksheetActivity target, Bundle state) {
    }

    /**
     * Writes nothing into the bundle; it only guarantees a non-null result by creating a Bundle
     * when state is null.
     */
    public static Bundle saveState(CreateEmptyWorksheetActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null Intent gives a Parser over a null bundle. An Intent without extras also ends up
     * there, because getExtras returns null, so every has check reports false.
     */
    public static Parser parse(Intent intent) {
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
