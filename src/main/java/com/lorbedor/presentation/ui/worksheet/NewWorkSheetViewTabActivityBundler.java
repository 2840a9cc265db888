/*
 * Moves the launch arguments of NewWorkSheetViewTabActivity through Intent extras: the app id,
 * worksheet, section, starting view, get type, share link, chart id and comment flag. Callers
 * chain setters on build(), then intent(), start() or startForResult() turn the builder's bundle
 * into a launch. The receiving side reads the values with parse() and copies them onto the
 * activity with into(). Builder and Parser meet only through the Keys strings, and saveState and
 * restoreState keep nothing.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.app.AppWorkSheet;

/**
 * Carries the launch extras of NewWorkSheetViewTabActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class NewWorkSheetViewTabActivityBundler {
    public static final String TAG = "NewWorkSheetViewTabActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * Null when there were no extras; it is set once in the constructor and never changed.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMAppId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_ID);
        }

        /**
         * Null when the key is absent; getString does not tell an absent key apart from one stored
         * as null.
         */
        public String mAppId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMAppWorkSheet() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_WORK_SHEET);
        }

        public AppWorkSheet mAppWorkSheet() {
            if (isNull()) return null;
            // Null when the key is absent, in which case the activity's setView skips setting the
            // title.
            return (AppWorkSheet) bundle.getParcelable(Keys.M_APP_WORK_SHEET);
        }

        public boolean hasMAppSectionId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_SECTION_ID);
        }

        public String mAppSectionId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_APP_SECTION_ID);
        }

        public boolean hasMCurrentViewId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CURRENT_VIEW_ID);
        }

        public String mCurrentViewId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_CURRENT_VIEW_ID);
        }

        public boolean hasMGetType() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_GET_TYPE);
        }

        /**
         * Returns defaultValue when the bundle is null or the key is missing; a key present with a
         * non-int value also gives defaultValue, since Bundle.getInt falls back on a type
         * mismatch.
         */
        public int mGetType(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_GET_TYPE, defaultValue);
        }

        public boolean hasMShareUrl() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_SHARE_URL);
        }

        public String mShareUrl() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_SHARE_URL);
        }

        public boolean hasMChartId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CHART_ID);
        }

        public String mChartId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_CHART_ID);
        }

        public boolean hasMIntoComment() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_INTO_COMMENT);
        }

        /**
         * Falls back to defaultValue in the same cases as mGetType.
         */
        public boolean mIntoComment(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_INTO_COMMENT, defaultValue);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(NewWorkSheetViewTabActivity target) {
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMAppWorkSheet()) {
                target.mAppWorkSheet = mAppWorkSheet();
            }
            if (hasMAppSectionId()) {
                target.mAppSectionId = mAppSectionId();
            }
            if (hasMCurrentViewId()) {
                target.mCurrentViewId = mCurrentViewId();
            }
            if (hasMGetType()) {
                // Runs only when the key exists; the target's own value is passed as the default,
                // so a stored value of the wrong type leaves it unchanged, for example the
                // activity's initial 1 stays 1.
                target.mGetType = mGetType(target.mGetType);
            }
            if (hasMShareUrl()) {
                target.mShareUrl = mShareUrl();
            }
            if (hasMChartId()) {
                target.mChartId = mChartId();
            }
            if (hasMIntoComment()) {
                // A launch without mIntoComment leaves the activity's field at its initial false.
                target.mIntoComment = mIntoComment(target.mIntoComment);
            }
        }
    }

    /**
     * Collects the values for one launch; each setter returns the builder for chaining, and
     * nothing is sent until intent(), start() or startForResult() is called.
     */
    public static class Builder {
        private String mAppId;

        private AppWorkSheet mAppWorkSheet;

        private String mAppSectionId;

        private String mCurrentViewId;

        /**
         * Boxed so that null can mean unset; the int setter autoboxes, so even mGetType(0) is
         * written and arrives as 0 rather than as the receiver's default.
         */
        private Integer mGetType;

        private String mShareUrl;

        private String mChartId;

        private Boolean mIntoComment;

        /**
         * ORed by addFlag; intent() applies the total with setFlags, for example addFlag(1) then
         * addFlag(2) yields 3.
         */
        private int flags = 0;

        /**
         * Animation resource ids used only by start(); startForResult ignores them.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * Start options passed as the second startActivity argument in start(); they are never
         * added to the extras.
         */
        private Bundle options;

        private Builder() {
        }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder mAppWorkSheet(AppWorkSheet value) {
            mAppWorkSheet = value;
            return this;
        }

        public Builder mAppSectionId(String value) {
            mAppSectionId = value;
            return this;
        }

        public Builder mCurrentViewId(String value) {
            mCurrentViewId = value;
            return this;
        }

        public Builder mGetType(int value) {
            mGetType = value;
            return this;
        }

        public Builder mShareUrl(String value) {
            mShareUrl = value;
            return this;
        }

        public Builder mChartId(String value) {
            mChartId = value;
            return this;
        }

        public Builder mIntoComment(boolean value) {
            mIntoComment = value;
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
         * Null values are left out rather than stored, so on the receiving side hasX() is false
         * and the field keeps its default.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mAppWorkSheet != null) {
                bundle.putParcelable(Keys.M_APP_WORK_SHEET, mAppWorkSheet);
            }
            if (mAppSectionId != null) {
                bundle.putString(Keys.M_APP_SECTION_ID, mAppSectionId);
            }
            if (mCurrentViewId != null) {
                bundle.putString(Keys.M_CURRENT_VIEW_ID, mCurrentViewId);
            }
            // The null check keeps the unboxing in putInt from throwing NullPointerException.
            if (mGetType != null) {
                bundle.putInt(Keys.M_GET_TYPE, mGetType);
            }
            if (mShareUrl != null) {
                bundle.putString(Keys.M_SHARE_URL, mShareUrl);
            }
            if (mChartId != null) {
                bundle.putString(Keys.M_CHART_ID, mChartId);
            }
            if (mIntoComment != null) {
                bundle.putBoolean(Keys.M_INTO_COMMENT, mIntoComment);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // An explicit intent to the activity class; bundle() runs anew on each call, so later
            // setter calls show up in later intents.
            Intent intent = new Intent(context, NewWorkSheetViewTabActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces rather than adds, so the intent carries exactly the builder's
            // accumulated flags.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // When options are set, they go to startActivity as its options bundle; they are not
            // part of the extras the Parser reads.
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
         * Uses intent(), so the extras and flags match start(), but options and animations are not
         * applied.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * Extra names shared by bundle() and the Parser; each value is written and read under the same
     * constant.
     */
    public interface Keys {
        String M_APP_ID = "m_app_id";
        String M_APP_WORK_SHEET = "m_app_work_sheet";
        String M_APP_SECTION_ID = "m_app_section_id";
        String M_CURRENT_VIEW_ID = "m_current_view_id";
        String M_GET_TYPE = "m_get_type";
        String M_SHARE_URL = "m_share_url";
        String M_CHART_ID = "m_chart_id";
        String M_INTO_COMMENT = "m_into_comment";
    }

    /**
     * Restores nothing, matching saveState.
     */
    public static void restoreState(NewWorkSheetViewTabActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(NewWorkSheetViewTabActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * For example: build().mAppId(appId).mAppWorkSheet(sheet).mGetType(3).start(context).
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * A null bundle is accepted and gives a Parser whose reads all fall back.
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
