/*
 * Carries the search screen's launch arguments through an Intent and back. A caller chains Builder
 * setters, bundle() writes each set value under its Keys constant, intent() aims an explicit
 * Intent at WorksheetRecordSearchActivity, and start or startForResult launches it. On the
 * receiving side, parse wraps the extras and Parser.into copies each present key onto the
 * activity's package-private fields. Because into writes those fields from this class, they cannot
 * be made private. Both directions take key names only from Keys, so the two sides stay in step.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

/**
 * Carries the launch extras of WorksheetRecordSearchActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class WorksheetRecordSearchActivityBundler {
    public static final String TAG = "WorksheetRecordSearchActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * May be null; every reader checks isNull before touching it.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * Presence alone decides: containsKey is true even when the stored value is null.
         */
        public boolean hasMWorksheetId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORKSHEET_ID);
        }

        public String mWorksheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORKSHEET_ID);
        }

        public boolean hasMClass() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (isNull()) return null;
            // The cast throws ClassCastException if the key holds a Serializable that is not a
            // Class.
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

        public boolean hasMTemplateEntity() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_TEMPLATE_ENTITY);
        }

        public WorksheetTemplateEntity mTemplateEntity() {
            if (isNull()) return null;
            // getParcelable results are cast, so a Parcelable of another type under this key
            // throws ClassCastException here.
            return (WorksheetTemplateEntity) bundle.getParcelable(Keys.M_TEMPLATE_ENTITY);
        }

        public boolean hasMGetType() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_GET_TYPE);
        }

        public int mGetType(int defaultValue) {
            if (isNull()) return defaultValue;
            // Bundle.getInt returns defaultValue both when the key is absent and when it holds a
            // non-int value.
            return bundle.getInt(Keys.M_GET_TYPE, defaultValue);
        }

        public boolean hasMWorkSheetView() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_VIEW);
        }

        public WorkSheetView mWorkSheetView() {
            if (isNull()) return null;
            return (WorkSheetView) bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
        }

        public boolean hasMAppId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasIsAppExpire() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.IS_APP_EXPIRE);
        }

        public boolean isAppExpire(boolean defaultValue) {
            if (isNull()) return defaultValue;
            // Same rule as mGetType: an absent key or a non-boolean value yields defaultValue.
            return bundle.getBoolean(Keys.IS_APP_EXPIRE, defaultValue);
        }

        public boolean hasMKeyWords() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_KEY_WORDS);
        }

        public String mKeyWords() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_KEY_WORDS);
        }

        public boolean hasMButtonBtn() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_BUTTON_BTN);
        }

        public ComponentButton.ButtonListBean mButtonBtn() {
            if (isNull()) return null;
            // The activity uses this button's viewId to pick a view out of the worksheet detail
            // held in WeakDataHolder.
            return (ComponentButton.ButtonListBean) bundle.getParcelable(Keys.M_BUTTON_BTN);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(WorksheetRecordSearchActivity target) {
            if (hasMWorksheetId()) {
                target.mWorksheetId = mWorksheetId();
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasMTemplateEntity()) {
                target.mTemplateEntity = mTemplateEntity();
            }
            if (hasMGetType()) {
                // The target's current value is the fallback, so an mGetType key holding, say, a
                // String leaves the activity's default of 1 in place instead of writing 0.
                target.mGetType = mGetType(target.mGetType);
            }
            if (hasMWorkSheetView()) {
                target.mWorkSheetView = mWorkSheetView();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasIsAppExpire()) {
                // Same fallback for isAppExpire, whose own default is false.
                target.isAppExpire = isAppExpire(target.isAppExpire);
            }
            if (hasMKeyWords()) {
                // A key that is present but holds null still overwrites the field with null.
                target.mKeyWords = mKeyWords();
            }
            if (hasMButtonBtn()) {
                target.mButtonBtn = mButtonBtn();
            }
        }
    }

    public static class Builder {
        /**
         * Every field starts as null, meaning not set, and only set fields reach the bundle.
         */
        private String mWorksheetId;

        private Class mClass;

        private String mId;

        private WorksheetTemplateEntity mTemplateEntity;

        /**
         * Boxed so that an unset value differs from 0: never calling mGetType keeps the activity's
         * 1, while mGetType(0) sends 0 and replaces it.
         */
        private Integer mGetType;

        private WorkSheetView mWorkSheetView;

        private String mAppId;

        /**
         * Boxed for the same reason: unset leaves the activity's false, while isAppExpire(false)
         * writes an explicit false.
         */
        private Boolean isAppExpire;

        private String mKeyWords;

        private ComponentButton.ButtonListBean mButtonBtn;

        /**
         * Launch flags gathered by addFlag and applied once in intent().
         */
        private int flags = 0;

        /**
         * Left at -1 unless chosen; start calls overridePendingTransition only when at least one
         * of the two animation resources is set.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * Optional activity options; start uses the two-argument startActivity only when this is
         * non-null.
         */
        private Bundle options;

        private Builder() {
        }

        /**
         * Each setter overwrites its field, so the last call wins, and returns the builder for
         * chaining.
         */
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

        public Builder mTemplateEntity(WorksheetTemplateEntity value) {
            mTemplateEntity = value;
            return this;
        }

        public Builder mGetType(int value) {
            // Autoboxed into the Integer field, so any int, including 0, counts as set.
            mGetType = value;
            return this;
        }

        public Builder mWorkSheetView(WorkSheetView value) {
            mWorkSheetView = value;
            return this;
        }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder isAppExpire(boolean value) {
            isAppExpire = value;
            return this;
        }

        public Builder mKeyWords(String value) {
            mKeyWords = value;
            return this;
        }

        public Builder mButtonBtn(ComponentButton.ButtonListBean value) {
            mButtonBtn = value;
            return this;
        }

        public Builder addFlag(int flag) {
            // Bits accumulate: addFlag(A) then addFlag(B) yields A | B, and no method clears a
            // flag once added.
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
            // A fresh Bundle per call, so two calls give two independent bundles with the same
            // contents.
            Bundle bundle = new Bundle();
            if (mWorksheetId != null) {
                bundle.putString(Keys.M_WORKSHEET_ID, mWorksheetId);
            }
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (mTemplateEntity != null) {
                bundle.putParcelable(Keys.M_TEMPLATE_ENTITY, mTemplateEntity);
            }
            if (mGetType != null) {
                // Unboxed here; the null check above keeps this from throwing
                // NullPointerException.
                bundle.putInt(Keys.M_GET_TYPE, mGetType);
            }
            if (mWorkSheetView != null) {
                bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (isAppExpire != null) {
                bundle.putBoolean(Keys.IS_APP_EXPIRE, isAppExpire);
            }
            if (mKeyWords != null) {
                bundle.putString(Keys.M_KEY_WORDS, mKeyWords);
            }
            if (mButtonBtn != null) {
                bundle.putParcelable(Keys.M_BUTTON_BTN, mButtonBtn);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // Explicit component intent, so only this activity class receives it.
            Intent intent = new Intent(context, WorksheetRecordSearchActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags the intent had with the accumulated bits.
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
            // Only the extras and flags apply on this path; options and the animation fields are
            // not used.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * The single source of extra names; changing a value here changes the writing side and the
     * reading side together.
     */
    public interface Keys {
        String M_WORKSHEET_ID = "m_worksheet_id";
        String M_CLASS = "m_class";
        String M_ID = "m_id";
        String M_TEMPLATE_ENTITY = "m_template_entity";
        String M_GET_TYPE = "m_get_type";
        String M_WORK_SHEET_VIEW = "m_work_sheet_view";
        String M_APP_ID = "m_app_id";
        String IS_APP_EXPIRE = "is_app_expire";
        String M_KEY_WORDS = "m_key_words";
        String M_BUTTON_BTN = "m_button_btn";
    }

    /**
     * Empty body: nothing is restored through this bundler.
     */
    public static void restoreState(WorksheetRecordSearchActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorksheetRecordSearchActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * Returns a new Builder on each call, so no settings carry over between launches.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * The bundle is wrapped as given; a null one gives a Parser whose readers return false, null
     * or the supplied default.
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
