/*
 * Moves six launch values for the field-editing screen through an Intent. A caller chains Builder
 * setters, then calls start, startForResult or intent; bundle() writes only the values that were
 * set, each under its Keys string. On arrival, parse(...) wraps the extras and Parser.into copies
 * each present key onto the activity's matching field, leaving absent ones at whatever the
 * activity already holds. Keys is the only contract between the writing and reading sides, so both
 * must use the same constant. saveState and restoreState carry no fields.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;

/**
 * Carries the launch extras of EditSheetFieldActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class EditSheetFieldActivityBundler {
    public static final String TAG = "EditSheetFieldActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * Null when the intent was null or had no extras; isNull is the one guard every accessor
         * shares.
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
            // containsKey only reports presence; Builder.bundle never stores a null value, so in
            // bundles it built, presence implies a non-null value.
            return bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (isNull()) return null;
            // Class implements Serializable, so the class travels as a serializable extra and is
            // cast back here.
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

        public boolean hasMTemplateId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_TEMPLATE_ID);
        }

        public String mTemplateId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_TEMPLATE_ID);
        }

        public boolean hasMProjectId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_PROJECT_ID);
        }

        public boolean hasMHasCompany() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_HAS_COMPANY);
        }

        public boolean mHasCompany(boolean defaultValue) {
            if (isNull()) return defaultValue;
            // defaultValue comes back when the bundle is null or lacks the key; into passes the
            // target's current value, so an absent flag changes nothing.
            return bundle.getBoolean(Keys.M_HAS_COMPANY, defaultValue);
        }

        public boolean hasMWorksheetTemplateEntity() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
        }

        public WorksheetTemplateEntity mWorksheetTemplateEntity() {
            if (isNull()) return null;
            // Cast back from the Parcelable that Builder.bundle stored under the same key.
            return (WorksheetTemplateEntity) bundle.getParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
        }

        /**
         * Each field is written only when its key is present, so values the sender never set keep
         * the activity's own initial values instead of becoming null or false. This must run
         * before the activity reads these fields.
         */
        public void into(EditSheetFieldActivity target) {
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasMTemplateId()) {
                target.mTemplateId = mTemplateId();
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
            if (hasMHasCompany()) {
                // Example: the sender called mHasCompany(true), so the key is present and
                // target.mHasCompany becomes true; if the sender never called that setter, the key
                // is absent and this line is skipped.
                target.mHasCompany = mHasCompany(target.mHasCompany);
            }
            if (hasMWorksheetTemplateEntity()) {
                target.mWorksheetTemplateEntity = mWorksheetTemplateEntity();
            }
        }
    }

    public static class Builder {
        private Class mClass;

        private String mId;

        private String mTemplateId;

        private String mProjectId;

        /**
         * Boxed so that null can mean never set; bundle() then leaves the key out and the receiver
         * keeps its own default.
         */
        private Boolean mHasCompany;

        private WorksheetTemplateEntity mWorksheetTemplateEntity;

        /**
         * Built up by addFlag and applied with setFlags, which replaces any flags the Intent
         * already had.
         */
        private int flags = 0;

        /**
         * Checked together with exitAnimRes before any transition override.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * Launch options; when null, the launch methods use the overloads without an options
         * Bundle.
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

        public Builder mTemplateId(String value) {
            mTemplateId = value;
            return this;
        }

        public Builder mProjectId(String value) {
            mProjectId = value;
            return this;
        }

        /**
         * The primitive argument is autoboxed, so after any call the key is written, including for
         * false.
         */
        public Builder mHasCompany(boolean value) {
            mHasCompany = value;
            return this;
        }

        public Builder mWorksheetTemplateEntity(WorksheetTemplateEntity value) {
            mWorksheetTemplateEntity = value;
            return this;
        }

        public Builder addFlag(int flag) {
            // ORs into the existing mask, so calls add up: addFlag(0x1).addFlag(0x4) leaves flags
            // at 0x5.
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
         * Builds a fresh Bundle on each call and skips every null field, so the reader's has
         * methods return false for values never set.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (mTemplateId != null) {
                bundle.putString(Keys.M_TEMPLATE_ID, mTemplateId);
            }
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            if (mHasCompany != null) {
                bundle.putBoolean(Keys.M_HAS_COMPANY, mHasCompany);
            }
            if (mWorksheetTemplateEntity != null) {
                bundle.putParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY, mWorksheetTemplateEntity);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // Explicit Intent aimed at the field-editing activity; the context supplies the
            // package.
            Intent intent = new Intent(context, EditSheetFieldActivity.class);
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
                // Either value alone triggers the call, and the other value is passed as stored.
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * The result returns to the given activity under requestCode; as in start, options and the
         * animation pair are applied.
         */
        public void startForResult(Activity activity, int requestCode) {
            if (options == null) {
                activity.startActivityForResult(intent(activity), requestCode);
            } else {
                activity.startActivityForResult(intent(activity), requestCode, options);
            }
            if (enterAnimRes != -1 || exitAnimRes != -1) {
                activity.overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }

    public interface Keys {
        String M_CLASS = "m_class";
        String M_ID = "m_id";
        String M_TEMPLATE_ID = "m_template_id";
        String M_PROJECT_ID = "m_project_id";
        String M_HAS_COMPANY = "m_has_company";
        String M_WORKSHEET_TEMPLATE_ENTITY = "m_worksheet_template_entity";
    }

    /**
     * Has nothing to restore, since saveState writes no fields.
     */
    public static void restoreState(EditSheetFieldActivity target, Bundle state) {
    }

    /**
     * Returns the given bundle untouched, or a new empty one for null, so the caller always gets a
     * non-null Bundle.
     */
    public static Bundle saveState(EditSheetFieldActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    /**
     * The bundle may be null; the Parser then answers every read with its default.
     */
    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent and an intent without extras both end as a Parser over a null bundle.
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
