/*
 * Carries SelectFileActivity's six optional arguments: limit, mClass, mId, mOcrControl,
 * source_type and source_id. Builder keeps each one in a nullable field, so unset values are left
 * out of the Bundle and the activity keeps its defaults of 0 or null. The Bundle uses the
 * snake_case Keys and stores the Class value as a Serializable and the OCR control as a
 * Parcelable. intent() wraps the Bundle in an Intent for SelectFileActivity, and start() launches
 * it. Parser reads each key with null or a caller default when it is missing, and into() copies
 * only the keys that are present. saveState and restoreState use the field names as keys instead.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * Extras of SelectFileActivity. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class SelectFileActivityBundler {
    public static final String TAG = "SelectFileActivityBundler";

    public interface Keys {
        String LIMIT = "limit";
        String M_CLASS = "m_class";
        String M_ID = "m_id";
        String M_OCR_CONTROL = "m_ocr_control";
        String SOURCE_TYPE = "source_type";
        String SOURCE_ID = "source_id";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent gives a Parser over no bundle: every has-check is false and each getter
        // returns null or the default.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Bundle saveState(SelectFileActivity object, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // limit and source_type are always saved because they are primitives; the four reference
        // fields are saved only when non-null.
        outState.putInt("limit", object.limit);
        if (object.mClass != null) {
            // A Class object is Serializable, which is how the target screen's class can travel in
            // a Bundle.
            outState.putSerializable("mClass", object.mClass);
        }
        if (object.mId != null) {
            outState.putString("mId", object.mId);
        }
        if (object.mOcrControl != null) {
            // The OCR control is saved in its Parcelable form and read back from that form on
            // restore.
            outState.putParcelable("mOcrControl", object.mOcrControl);
        }
        outState.putInt("source_type", object.source_type);
        if (object.source_id != null) {
            outState.putString("source_id", object.source_id);
        }
        return outState;
    }

    public static void restoreState(SelectFileActivity object, Bundle savedState) {
        if (savedState == null) return;
        // The current field is the fallback, so a missing key keeps limit unchanged; source_type
        // below works the same way.
        object.limit = savedState.getInt("limit", object.limit);
        if (savedState.containsKey("mClass")) {
            // The containsKey guard keeps an absent key from clearing a value that already came
            // from the extras; the value is then cast back to Class.
            object.mClass = (Class) savedState.getSerializable("mClass");
        }
        if (savedState.containsKey("mId")) {
            object.mId = savedState.getString("mId");
        }
        if (savedState.containsKey("mOcrControl")) {
            // Cast back to WorksheetTemplateControl; this runs only when the key was saved.
            object.mOcrControl = (WorksheetTemplateControl) savedState.getParcelable("mOcrControl");
        }
        object.source_type = savedState.getInt("source_type", object.source_type);
        if (savedState.containsKey("source_id")) {
            object.source_id = savedState.getString("source_id");
        }
    }

    public static class Builder {
        /**
         * Nullable wrappers let null mean "not set", so bundle() can leave those keys out.
         */
        private Integer limit;
        private Class mClass;
        private String mId;
        private WorksheetTemplateControl mOcrControl;
        private Integer source_type;
        private String source_id;

        private Builder() {
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mId(String mId) {
            this.mId = mId;
            return this;
        }

        public Builder mOcrControl(WorksheetTemplateControl mOcrControl) {
            this.mOcrControl = mOcrControl;
            return this;
        }

        public Builder source_type(int source_type) {
            this.source_type = source_type;
            return this;
        }

        public Builder source_id(String source_id) {
            this.source_id = source_id;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // For example, build().limit(9).mClass(X.class).bundle() holds only "limit" and
            // "m_class". Parsing it, hasMId() is false, mId() returns null, and source_type(0)
            // returns 0.
            if (limit != null) {
                bundle.putInt(Keys.LIMIT, limit);
            }
            if (mClass != null) {
                // Stored with putSerializable because Class is Serializable; mClass() casts it
                // back.
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (mOcrControl != null) {
                // Written only when an OCR control was given; a picker opened for a plain
                // attachment carries no such key.
                bundle.putParcelable(Keys.M_OCR_CONTROL, mOcrControl);
            }
            if (source_type != null) {
                bundle.putInt(Keys.SOURCE_TYPE, source_type);
            }
            if (source_id != null) {
                bundle.putString(Keys.SOURCE_ID, source_id);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // The Intent targets SelectFileActivity and carries only the keys that were set.
            Intent intent = new Intent(context, SelectFileActivity.class);
            intent.putExtras(bundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(intent(context));
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasLimit() {
            return !isNull() && bundle.containsKey(Keys.LIMIT);
        }

        /**
         * The default covers both a null bundle and a missing key; for a picker, a returned 0
         * means no cap.
         */
        public int limit(int defaultVal) {
            return isNull() ? defaultVal : bundle.getInt(Keys.LIMIT, defaultVal);
        }

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            // Returns null when there is no bundle or no key; otherwise it casts the Serializable
            // back to Class.
            return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMId() {
            return !isNull() && bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            return isNull() ? null : bundle.getString(Keys.M_ID);
        }

        public boolean hasMOcrControl() {
            return !isNull() && bundle.containsKey(Keys.M_OCR_CONTROL);
        }

        public WorksheetTemplateControl mOcrControl() {
            // Returns null when there is no bundle or no key; otherwise it casts the stored
            // Parcelable to WorksheetTemplateControl.
            return isNull() ? null : (WorksheetTemplateControl) bundle.getParcelable(Keys.M_OCR_CONTROL);
        }

        public boolean hasSource_type() {
            return !isNull() && bundle.containsKey(Keys.SOURCE_TYPE);
        }

        public int source_type(int defaultVal) {
            return isNull() ? defaultVal : bundle.getInt(Keys.SOURCE_TYPE, defaultVal);
        }

        public boolean hasSource_id() {
            return !isNull() && bundle.containsKey(Keys.SOURCE_ID);
        }

        public String source_id() {
            return isNull() ? null : bundle.getString(Keys.SOURCE_ID);
        }

        /**
         * Only keys that are present overwrite the fields.
         */
        public void into(SelectFileActivity object) {
            // Each line checks the key first, so absent keys leave fields alone. The primitive
            // fields also pass their current value as the default, so a key that holds a value of
            // the wrong type leaves them unchanged.
            if (hasLimit()) object.limit = limit(object.limit);
            // A present key overwrites the reference fields with whatever is stored under it,
            // including a null put there explicitly.
            if (hasMClass()) object.mClass = mClass();
            if (hasMId()) object.mId = mId();
            if (hasMOcrControl()) object.mOcrControl = mOcrControl();
            if (hasSource_type()) object.source_type = source_type(object.source_type);
            if (hasSource_id()) object.source_id = source_id();
        }
    }
}
