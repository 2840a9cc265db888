/*
 * Moves the launch arguments of CustomPageShareActivity through an Intent's extras. A caller gets
 * a Builder from build() and sets any of seven values plus flags, animations and options. It then
 * calls start, startForResult or intent, and bundle() writes each non-null value under its Keys
 * name. On the receiving side, parse(Intent) or parse(Bundle) wraps the extras, and Parser.into
 * copies each present key onto the activity's package-visible fields. The share entity travels as
 * a Gson JSON string, the class as a Serializable and the rest as plain bundle types.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;

/**
 * Carries the launch extras of CustomPageShareActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class CustomPageShareActivityBundler {
    public static final String TAG = "CustomPageShareActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * May be null; every getter checks isNull before reading.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMClass() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (isNull()) return null;
            // Class is Serializable, so the stored class comes back through getSerializable and a
            // cast. A value of another type under this key would throw ClassCastException.
            return (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ID);
        }

        public boolean hasMPageId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_PAGE_ID);
        }

        public String mPageId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_PAGE_ID);
        }

        public boolean hasMChartId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CHART_ID);
        }

        public String mChartId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_CHART_ID);
        }

        public boolean hasMCustomPageShareEntity() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CUSTOM_PAGE_SHARE_ENTITY);
        }

        public CustomPageShareEntity mCustomPageShareEntity() {
            if (isNull()) return null;
            // Decodes the JSON string that bundle() wrote. Each call builds a new object, so two
            // calls return two separate instances. A missing key gives a null string, and Gson
            // returns null for it.
            return new Gson().fromJson(bundle.getString(Keys.M_CUSTOM_PAGE_SHARE_ENTITY), new TypeToken<CustomPageShareEntity>() {
            }.getType());
        }

        public boolean hasMCanEditStatus() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CAN_EDIT_STATUS);
        }

        /**
         * The default is returned both when the bundle is null and when the key is absent.
         */
        public boolean mCanEditStatus(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_CAN_EDIT_STATUS, defaultValue);
        }

        public boolean hasMShareTitle() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_SHARE_TITLE);
        }

        public String mShareTitle() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_SHARE_TITLE);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(CustomPageShareActivity target) {
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasMPageId()) {
                target.mPageId = mPageId();
            }
            if (hasMChartId()) {
                target.mChartId = mChartId();
            }
            // Each into call decodes a fresh entity, so the activity never holds the object the
            // caller passed to the Builder.
            if (hasMCustomPageShareEntity()) {
                target.mCustomPageShareEntity = mCustomPageShareEntity();
            }
            if (hasMCanEditStatus()) {
                // Passing the field's current value as the default keeps that value if the key
                // holds something other than a boolean.
                target.mCanEditStatus = mCanEditStatus(target.mCanEditStatus);
            }
            if (hasMShareTitle()) {
                target.mShareTitle = mShareTitle();
            }
        }
    }

    public static class Builder {
        /**
         * Each value stays null until its setter runs, and a null value means its key is left out
         * of the bundle.
         */
        private Class mClass;

        private String mId;

        private String mPageId;

        private String mChartId;

        private CustomPageShareEntity mCustomPageShareEntity;

        /**
         * Boxed so that unset (null) differs from false; an explicit false is still written.
         */
        private Boolean mCanEditStatus;

        private String mShareTitle;

        /**
         * addFlag ORs flags into this value, and intent() sets it on the intent, replacing any
         * flags the intent already had.
         */
        private int flags = 0;

        /**
         * -1 marks that no animation was chosen; see start.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * When set, start passes it to startActivity as the options bundle.
         */
        private Bundle options;

        private Builder() {
        }

        public Builder mClass(Class value) {
            mClass = value;
            return this;
        }

        public Builder mId(String value) {
            mId = value;
            return this;
        }

        public Builder mPageId(String value) {
            mPageId = value;
            return this;
        }

        public Builder mChartId(String value) {
            mChartId = value;
            return this;
        }

        public Builder mCustomPageShareEntity(CustomPageShareEntity value) {
            mCustomPageShareEntity = value;
            return this;
        }

        public Builder mCanEditStatus(boolean value) {
            mCanEditStatus = value;
            return this;
        }

        public Builder mShareTitle(String value) {
            mShareTitle = value;
            return this;
        }

        public Builder addFlag(int flag) {
            // Bits accumulate: adding flag A and then flag B leaves A|B set, and adding the same
            // flag twice changes nothing.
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
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (mPageId != null) {
                bundle.putString(Keys.M_PAGE_ID, mPageId);
            }
            if (mChartId != null) {
                bundle.putString(Keys.M_CHART_ID, mChartId);
            }
            if (mCustomPageShareEntity != null) {
                // The entity is serialized at bundle time, so changes made to it after this call
                // are not carried.
                bundle.putString(Keys.M_CUSTOM_PAGE_SHARE_ENTITY, new Gson().toJson(mCustomPageShareEntity));
            }
            if (mCanEditStatus != null) {
                bundle.putBoolean(Keys.M_CAN_EDIT_STATUS, mCanEditStatus);
            }
            if (mShareTitle != null) {
                bundle.putString(Keys.M_SHARE_TITLE, mShareTitle);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, CustomPageShareActivity.class);
            intent.putExtras(bundle());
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

        public void startForResult(Activity activity, int requestCode) {
            // Unlike start, this ignores both options and the animations.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public interface Keys {
        /**
         * Builder and Parser both read these names. Changing a value makes extras written under
         * the old name invisible to the Parser.
         */
        String M_CLASS = "m_class";
        String M_ID = "m_id";
        String M_PAGE_ID = "m_page_id";
        String M_CHART_ID = "m_chart_id";
        String M_CUSTOM_PAGE_SHARE_ENTITY = "m_custom_page_share_entity";
        String M_CAN_EDIT_STATUS = "m_can_edit_status";
        String M_SHARE_TITLE = "m_share_title";
    }

    /**
     * Restores nothing, so a value changed after launch, such as a share entity fetched later, is
     * not brought back from state.
     */
    public static void restoreState(CustomPageShareActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(CustomPageShareActivity target, Bundle state) {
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
     * A null intent, or one with no extras, yields a Parser whose isNull() is true.
     */
    public static Parser parse(Intent intent) {
        // getExtras can be null for an intent without extras; that also yields a Parser whose
        // isNull() is true.
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
