/*
 * Builds and reads the launch extras that carry eight arguments into RichTextEditorActivity. A
 * Builder collects values through chained setters. bundle() writes each value that was set under
 * its Keys constant, and intent() and start() wrap that Bundle with launch flags, options and
 * transition animations. On the receiving side, parse() wraps a Bundle, or an Intent's extras, in
 * a Parser whose into() copies each key that is present onto the activity's fields. saveState and
 * restoreState carry no fields of their own.
 */
package com.lorbedor.presentation.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

@SuppressWarnings("unused")
public class RichTextEditorActivityBundler {
    public final static String TAG = "RichTextEditorActivityBundler";

    /**
     * Never reads target; returns the given Bundle untouched, or a new empty one when input is
     * null, so callers can always write into the result.
     */
    public static Bundle saveState(RichTextEditorActivity target, Bundle input) {
        if (input == null) {
            input = new Bundle();
        }
        return input;
    }

    /**
     * Intentionally empty: saveState stores nothing, so there is nothing to restore.
     */
    public static void restoreState(RichTextEditorActivity target, Bundle input) {
    }

    @SuppressWarnings("UnusedReturnValue")
    public static class Builder {
        private Class mClass;
        private String mId;
        private String mContent;
        /**
         * Boolean wrappers rather than primitives let null mean "never set", so bundle() can leave
         * the key out instead of writing false.
         */
        private Boolean mCanEdit;
        private String mControlId;
        private String mControlName;
        private Boolean mIntoEditMode;
        private String mProjectId;

        /**
         * Starts at zero; addFlag ORs into it, and intent() applies the result with setFlags.
         */
        private int flags;
        private int enterAnimRes;
        private int exitAnimRes;
        private Bundle options;
        /**
         * -1 marks an animation as not chosen; start() calls overridePendingTransition only when
         * at least one of the two differs from -1.
         */
        private Builder() {
            enterAnimRes = -1;
            exitAnimRes = -1;
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mId(String mId) {
            this.mId = mId;
            return this;
        }

        public Builder mContent(String mContent) {
            this.mContent = mContent;
            return this;
        }

        public Builder mCanEdit(boolean mCanEdit) {
            this.mCanEdit = mCanEdit;
            return this;
        }

        public Builder mControlId(String mControlId) {
            this.mControlId = mControlId;
            return this;
        }

        public Builder mControlName(String mControlName) {
            this.mControlName = mControlName;
            return this;
        }

        public Builder mIntoEditMode(boolean mIntoEditMode) {
            this.mIntoEditMode = mIntoEditMode;
            return this;
        }

        public Builder mProjectId(String mProjectId) {
            this.mProjectId = mProjectId;
            return this;
        }

        /**
         * OR-combines, so adding the same flag twice changes nothing, and this builder gives no
         * way to remove a flag once added.
         */
        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int enterAnimRes) {
            this.enterAnimRes = enterAnimRes;
            return this;
        }

        public Builder exitAnimRes(int exitAnimRes) {
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        /**
         * Creates a fresh Bundle on every call and writes only non-null fields, so a Parser's
         * has*() check is false for anything left unset. The Class value goes in as a
         * Serializable, which java.lang.Class implements.
         */
        public Bundle bundle() {
            final Bundle bundle = new Bundle();
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (mContent != null) {
                bundle.putString(Keys.M_CONTENT, mContent);
            }
            if (mCanEdit != null) {
                bundle.putBoolean(Keys.M_CAN_EDIT, mCanEdit);
            }
            if (mControlId != null) {
                bundle.putString(Keys.M_CONTROL_ID, mControlId);
            }
            if (mControlName != null) {
                bundle.putString(Keys.M_CONTROL_NAME, mControlName);
            }
            if (mIntoEditMode != null) {
                bundle.putBoolean(Keys.M_INTO_EDIT_MODE, mIntoEditMode);
            }
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, RichTextEditorActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags already on the Intent rather than adding to them, so
            // flags come only from addFlag.
            intent.setFlags(flags);
            return intent;
        }

        /**
         * When options were supplied they go to the two-argument startActivity; otherwise the
         * plain overload is used.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // The override must follow startActivity to affect this transition. It is applied only
            // for an Activity context, so with any other Context the chosen animations are
            // silently ignored.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null Intent gives a Parser over null. So does an Intent with no extras, because
     * getExtras() then returns null. In both cases isNull() is true and every getter returns null
     * or its default.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    /**
     * Builder and Parser both use these key strings, so renaming one changes where values are
     * written and where they are read.
     */
    @SuppressWarnings("WeakerAccess")
    public interface Keys {
        String M_CLASS = "m_class";
        String M_ID = "m_id";
        String M_CONTENT = "m_content";
        String M_CAN_EDIT = "m_can_edit";
        String M_CONTROL_ID = "m_control_id";
        String M_CONTROL_NAME = "m_control_name";
        String M_INTO_EDIT_MODE = "m_into_edit_mode";
        String M_PROJECT_ID = "m_project_id";
    }

    @SuppressWarnings("unused")
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        /**
         * When the key is present, the stored Serializable goes through Utils.silentCast with the
         * expected type name "java.lang.Class", a null fallback and TAG. When the key is absent
         * the result is null.
         */
        public Class mClass() {
            if (hasMClass()) {
                return Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS),
                        "java.lang.Class",
                        null,
                        TAG);
            }
            return null;
        }

        public boolean hasMId() {
            return !isNull() && bundle.containsKey(Keys.M_ID);
        }

        /**
         * Returns null both when there is no bundle and when the key is absent; use hasMId() to
         * tell the two apart.
         */
        public String mId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_ID);
        }

        public boolean hasMContent() {
            return !isNull() && bundle.containsKey(Keys.M_CONTENT);
        }

        public String mContent() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_CONTENT);
        }

        public boolean hasMCanEdit() {
            return !isNull() && bundle.containsKey(Keys.M_CAN_EDIT);
        }

        /**
         * Returns defaultVal when there is no bundle or no m_can_edit entry. For example,
         * mCanEdit(false) on extras holding m_can_edit=true gives true.
         */
        public boolean mCanEdit(boolean defaultVal) {
            if (isNull()) {
                return defaultVal;
            }
            return bundle.getBoolean(Keys.M_CAN_EDIT, defaultVal);
        }

        public boolean hasMControlId() {
            return !isNull() && bundle.containsKey(Keys.M_CONTROL_ID);
        }

        public String mControlId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_CONTROL_ID);
        }

        public boolean hasMControlName() {
            return !isNull() && bundle.containsKey(Keys.M_CONTROL_NAME);
        }

        public String mControlName() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_CONTROL_NAME);
        }

        public boolean hasMIntoEditMode() {
            return !isNull() && bundle.containsKey(Keys.M_INTO_EDIT_MODE);
        }

        public boolean mIntoEditMode(boolean defaultVal) {
            if (isNull()) {
                return defaultVal;
            }
            return bundle.getBoolean(Keys.M_INTO_EDIT_MODE, defaultVal);
        }

        public boolean hasMProjectId() {
            return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_PROJECT_ID);
        }

        /**
         * Assigns only the fields whose key is present, so absent keys leave the activity's
         * current values untouched. Boolean reads pass the field's current value as the default.
         * The fields are written directly, so they must not be private.
         */
        public void into(RichTextEditorActivity target) {
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasMContent()) {
                target.mContent = mContent();
            }
            if (hasMCanEdit()) {
                target.mCanEdit = mCanEdit(target.mCanEdit);
            }
            if (hasMControlId()) {
                target.mControlId = mControlId();
            }
            if (hasMControlName()) {
                target.mControlName = mControlName();
            }
            if (hasMIntoEditMode()) {
                target.mIntoEditMode = mIntoEditMode(target.mIntoEditMode);
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
        }
    }
}
