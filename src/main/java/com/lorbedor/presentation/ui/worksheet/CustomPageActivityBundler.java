/*
 * Carries the launch arguments of CustomPageActivity: a parcelable AppWorkSheet, four strings and
 * an optional int create type. Builder collects the values and turns them into an Intent, or
 * starts the activity directly. Parser wraps the received extras, and into copies each present key
 * onto the activity's public fields. The two sides agree only through the Keys strings. saveState
 * and restoreState keep no fields.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppWorkSheet;

public class CustomPageActivityBundler {
    public static final String TAG = "CustomPageActivityBundler";

    /**
     * Read-only view over a Bundle that may be null: with a null bundle the has checks return
     * false and the getters return null, or the supplied default for the int.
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
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_WORK_SHEET);
        }

        /**
         * The cast expects an AppWorkSheet stored by putParcelable under this key; an absent key
         * gives null.
         */
        public AppWorkSheet mAppWorkSheet() {
            if (isNull()) return null;
            return (AppWorkSheet) bundle.getParcelable(Keys.M_APP_WORK_SHEET);
        }

        public boolean hasMAppId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) return null;
            return (String) bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMGroupId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_GROUP_ID);
        }

        public String mGroupId() {
            if (isNull()) return null;
            return (String) bundle.getString(Keys.M_GROUP_ID);
        }

        public boolean hasMCreateType() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CREATE_TYPE);
        }

        /**
         * Takes a default because an int cannot be null. With a null bundle or no M_CREATE_TYPE
         * key the default comes back, so mCreateType(0) on empty extras returns 0.
         */
        public int mCreateType(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_CREATE_TYPE, defaultValue);
        }

        public boolean hasMUrlTemplate() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_URL_TEMPLATE);
        }

        public String mUrlTemplate() {
            if (isNull()) return null;
            return (String) bundle.getString(Keys.M_URL_TEMPLATE);
        }

        public boolean hasMClickBtnId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CLICK_BTN_ID);
        }

        public String mClickBtnId() {
            if (isNull()) return null;
            return (String) bundle.getString(Keys.M_CLICK_BTN_ID);
        }

        /**
         * Copies only keys that are present, leaving the other fields as they were. For the create
         * type, the target's current value is passed as the default, so a value stored under that
         * key with a non-int type leaves the field unchanged.
         */
        public void into(CustomPageActivity target) {
            if (hasMAppWorkSheet()) {
                target.mAppWorkSheet = mAppWorkSheet();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMGroupId()) {
                target.mGroupId = mGroupId();
            }
            if (hasMCreateType()) {
                target.mCreateType = mCreateType(target.mCreateType);
            }
            if (hasMUrlTemplate()) {
                target.mUrlTemplate = mUrlTemplate();
            }
            if (hasMClickBtnId()) {
                target.mClickBtnId = mClickBtnId();
            }
        }
    }

    public static class Builder {
        private AppWorkSheet mAppWorkSheet;

        private String mAppId;

        private String mGroupId;

        /**
         * Boxed so that never set (null) differs from 0: an explicit mCreateType(0) is still
         * written to the bundle, while an unset one is left out.
         */
        private Integer mCreateType;

        private String mUrlTemplate;

        private String mClickBtnId;

        /**
         * Holds the bitwise OR of every addFlag call, so repeated flags have no further effect.
         */
        private int flags = 0;

        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        public Builder mAppWorkSheet(AppWorkSheet value) {
            mAppWorkSheet = value;
            return this;
        }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder mGroupId(String value) {
            mGroupId = value;
            return this;
        }

        public Builder mCreateType(int value) {
            mCreateType = value;
            return this;
        }

        public Builder mUrlTemplate(String value) {
            mUrlTemplate = value;
            return this;
        }

        public Builder mClickBtnId(String value) {
            mClickBtnId = value;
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
         * Builds a fresh Bundle on each call and skips null fields; the create type is unboxed by
         * putInt only when it was set.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mAppWorkSheet != null) {
                bundle.putParcelable(Keys.M_APP_WORK_SHEET, mAppWorkSheet);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mGroupId != null) {
                bundle.putString(Keys.M_GROUP_ID, mGroupId);
            }
            if (mCreateType != null) {
                bundle.putInt(Keys.M_CREATE_TYPE, mCreateType);
            }
            if (mUrlTemplate != null) {
                bundle.putString(Keys.M_URL_TEMPLATE, mUrlTemplate);
            }
            if (mClickBtnId != null) {
                bundle.putString(Keys.M_CLICK_BTN_ID, mClickBtnId);
            }
            return bundle;
        }

        /**
         * setFlags replaces any existing flags on the new Intent with the accumulated value.
         */
        public Intent intent(Context context) {
            Intent intent = new Intent(context, CustomPageActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Uses the options overload only when options was set. The transition override applies
         * only when the Context is an Activity and at least one animation id was changed from -1.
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

    /**
     * Extra names shared by Builder and Parser; both must use the same string for a value to
     * arrive.
     */
    public interface Keys {
        String M_APP_WORK_SHEET = "m_app_work_sheet";
        String M_APP_ID = "m_app_id";
        String M_GROUP_ID = "m_group_id";
        String M_CREATE_TYPE = "m_create_type";
        String M_URL_TEMPLATE = "m_url_template";
        String M_CLICK_BTN_ID = "m_click_btn_id";
    }

    public static void restoreState(CustomPageActivity target, Bundle state) {
    }

    /**
     * Writes nothing into the bundle; it only creates a Bundle when state is null, so the result
     * is never null.
     */
    public static Bundle saveState(CustomPageActivity target, Bundle state) {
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
     * A null Intent, or one whose getExtras is null, gives a Parser over a null bundle, so every
     * has check is false.
     */
    public static Parser parse(Intent intent) {
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
