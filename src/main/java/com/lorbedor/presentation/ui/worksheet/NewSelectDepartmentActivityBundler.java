/*
 * Moves the launch arguments of NewSelectDepartmentActivity through an Intent's extras. Callers
 * chain setters on build(), and bundle() writes each value that was set under its Keys string;
 * intent(), start() or startForResult() then launch the activity with that bundle. On the
 * receiving side, parse() wraps the extras in a Parser, and into() copies each present value onto
 * the activity's fields. Builder and Parser share no state and meet only through the Keys strings.
 * saveState and restoreState keep nothing.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import java.util.ArrayList;

/**
 * Builds the launch intent of NewSelectDepartmentActivity and reads them back (mProjectId, mClass, mRowId, isMulitipleSelect, mSelectedDepartMents, mShowAllGroupDepartment, mHideSelectCurrentDepartment, mControl).
 */
@SuppressWarnings("unused")
public class NewSelectDepartmentActivityBundler {

    public static final String TAG = NewSelectDepartmentActivityBundler.class.getSimpleName();

    /**
     * Extra names shared by Builder.bundle() and every Parser read; a value written under one
     * string and read under another would simply be absent on arrival, so both sides must keep
     * using these constants.
     */
    public interface Keys {
        String M_PROJECT_ID = "m_project_id";
        String M_CLASS = "m_class";
        String M_ROW_ID = "m_row_id";
        String IS_MULITIPLE_SELECT = "is_mulitiple_select";
        String M_SELECTED_DEPART_MENTS = "m_selected_depart_ments";
        String M_SHOW_ALL_GROUP_DEPARTMENT = "m_show_all_group_department";
        String M_HIDE_SELECT_CURRENT_DEPARTMENT = "m_hide_select_current_department";
        String M_CONTROL = "m_control";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(NewSelectDepartmentActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Restores nothing, matching saveState, which writes nothing.
     */
    public static void restoreState(NewSelectDepartmentActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means no animation was chosen; start() calls overridePendingTransition only when at
         * least one of the two differs from -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        /**
         * Intent flags ORed together by addFlag and applied in intent() with setFlags, which
         * replaces rather than adds; for example addFlag(1) then addFlag(4) gives 5.
         */
        private int flags;
        private Bundle options;
        private String mProjectId;
        private Class mClass;
        private String mRowId;
        /**
         * The option fields are boxed so that null can mean never set. The setters take
         * primitives, so once one is called, even with false, the value is written to the bundle
         * and the Parser's has method returns true.
         */
        private Boolean isMulitipleSelect;
        private ArrayList<SelectDepartment> mSelectedDepartMents;
        private Boolean mShowAllGroupDepartment;
        private Boolean mHideSelectCurrentDepartment;
        private WorksheetTemplateControl mControl;

        /**
         * Private: instances come only from build().
         */
        private Builder() {
        }

        public Builder mProjectId(String mProjectId) {
            this.mProjectId = mProjectId;
            return this;
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mRowId(String mRowId) {
            this.mRowId = mRowId;
            return this;
        }

        public Builder isMulitipleSelect(boolean isMulitipleSelect) {
            this.isMulitipleSelect = isMulitipleSelect;
            return this;
        }

        public Builder mSelectedDepartMents(ArrayList<SelectDepartment> mSelectedDepartMents) {
            this.mSelectedDepartMents = mSelectedDepartMents;
            return this;
        }

        public Builder mShowAllGroupDepartment(boolean mShowAllGroupDepartment) {
            this.mShowAllGroupDepartment = mShowAllGroupDepartment;
            return this;
        }

        public Builder mHideSelectCurrentDepartment(boolean mHideSelectCurrentDepartment) {
            this.mHideSelectCurrentDepartment = mHideSelectCurrentDepartment;
            return this;
        }

        public Builder mControl(WorksheetTemplateControl mControl) {
            this.mControl = mControl;
            return this;
        }

        /**
         * Flags only accumulate; no builder method clears one once it is added.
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
         * Builds a fresh bundle from the current fields on each call, so the same builder can be
         * read again after further setter calls.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            if (mClass != null) {
                // A Class object is Serializable, so it travels through putSerializable and is
                // cast back in Parser.mClass.
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mRowId != null) {
                bundle.putString(Keys.M_ROW_ID, mRowId);
            }
            if (isMulitipleSelect != null) {
                bundle.putBoolean(Keys.IS_MULITIPLE_SELECT, isMulitipleSelect);
            }
            if (mSelectedDepartMents != null) {
                // This compiles because SelectDepartment is Parcelable, which
                // putParcelableArrayList requires of its elements.
                bundle.putParcelableArrayList(Keys.M_SELECTED_DEPART_MENTS, mSelectedDepartMents);
            }
            if (mShowAllGroupDepartment != null) {
                bundle.putBoolean(Keys.M_SHOW_ALL_GROUP_DEPARTMENT, mShowAllGroupDepartment);
            }
            if (mHideSelectCurrentDepartment != null) {
                bundle.putBoolean(Keys.M_HIDE_SELECT_CURRENT_DEPARTMENT, mHideSelectCurrentDepartment);
            }
            if (mControl != null) {
                bundle.putParcelable(Keys.M_CONTROL, mControl);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // An explicit intent naming the activity class; bundle() is called anew, so the extras
            // reflect the builder as it is at this moment.
            Intent intent = new Intent(context, NewSelectDepartmentActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // When set, options go to startActivity as the start-options bundle; they are not put
            // into the extras that the Parser reads.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // Transitions need an Activity: with any other Context, such as an application
            // context, the animation values are ignored.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Uses the same intent, flags included, but applies neither options nor the animation
         * values.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public static class Parser {

        /**
         * Null when parse got a null bundle, a null intent or an intent without extras; every
         * getter checks isNull first.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMProjectId() {
            return isNull() ? false : bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_PROJECT_ID);
        }

        public boolean hasMClass() {
            return isNull() ? false : bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMRowId() {
            return isNull() ? false : bundle.containsKey(Keys.M_ROW_ID);
        }

        public String mRowId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_ROW_ID);
        }

        public boolean hasIsMulitipleSelect() {
            return isNull() ? false : bundle.containsKey(Keys.IS_MULITIPLE_SELECT);
        }

        /**
         * A primitive read needs a default, which is returned when the bundle is null or the key
         * is absent; for example, isMulitipleSelect(true) on an empty bundle gives true.
         */
        public boolean isMulitipleSelect(boolean defaultValue) {
            return isNull() ? defaultValue : bundle.getBoolean(Keys.IS_MULITIPLE_SELECT, defaultValue);
        }

        public boolean hasMSelectedDepartMents() {
            return isNull() ? false : bundle.containsKey(Keys.M_SELECTED_DEPART_MENTS);
        }

        /**
         * Returns null both when the key is absent and when the bundle is null.
         */
        public ArrayList<SelectDepartment> mSelectedDepartMents() {
            return isNull() ? null : bundle.<SelectDepartment>getParcelableArrayList(Keys.M_SELECTED_DEPART_MENTS);
        }

        public boolean hasMShowAllGroupDepartment() {
            return isNull() ? false : bundle.containsKey(Keys.M_SHOW_ALL_GROUP_DEPARTMENT);
        }

        public boolean mShowAllGroupDepartment(boolean defaultValue) {
            return isNull() ? defaultValue : bundle.getBoolean(Keys.M_SHOW_ALL_GROUP_DEPARTMENT, defaultValue);
        }

        public boolean hasMHideSelectCurrentDepartment() {
            return isNull() ? false : bundle.containsKey(Keys.M_HIDE_SELECT_CURRENT_DEPARTMENT);
        }

        public boolean mHideSelectCurrentDepartment(boolean defaultValue) {
            return isNull() ? defaultValue : bundle.getBoolean(Keys.M_HIDE_SELECT_CURRENT_DEPARTMENT, defaultValue);
        }

        public boolean hasMControl() {
            return isNull() ? false : bundle.containsKey(Keys.M_CONTROL);
        }

        public WorksheetTemplateControl mControl() {
            return isNull() ? null : (WorksheetTemplateControl) bundle.getParcelable(Keys.M_CONTROL);
        }

        /**
         * Only keys that are present are copied, so a field the launcher did not set keeps the
         * activity's own initial value.
         */
        public void into(NewSelectDepartmentActivity target) {
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMRowId()) {
                target.mRowId = mRowId();
            }
            if (hasIsMulitipleSelect()) {
                // The activity's current value is passed as the default; since the has check is
                // already true here, the stored value is what gets assigned.
                target.isMulitipleSelect = isMulitipleSelect(target.isMulitipleSelect);
            }
            if (hasMSelectedDepartMents()) {
                target.mSelectedDepartMents = mSelectedDepartMents();
            }
            if (hasMShowAllGroupDepartment()) {
                target.mShowAllGroupDepartment = mShowAllGroupDepartment(target.mShowAllGroupDepartment);
            }
            if (hasMHideSelectCurrentDepartment()) {
                target.mHideSelectCurrentDepartment = mHideSelectCurrentDepartment(target.mHideSelectCurrentDepartment);
            }
            if (hasMControl()) {
                target.mControl = mControl();
            }
        }
    }

    /**
     * The entry point for a launch, for example
     * build().mProjectId(id).isMulitipleSelect(true).start(context).
     */
    public static NewSelectDepartmentActivityBundler.Builder build() {
        return new NewSelectDepartmentActivityBundler.Builder();
    }

    public static NewSelectDepartmentActivityBundler.Parser parse(Bundle bundle) {
        return new NewSelectDepartmentActivityBundler.Parser(bundle);
    }

    public static NewSelectDepartmentActivityBundler.Parser parse(Intent intent) {
        // A null intent gives a Parser over null; otherwise getExtras returns null for an intent
        // without extras, which again makes isNull() true.
        return intent == null ? new NewSelectDepartmentActivityBundler.Parser(null) : NewSelectDepartmentActivityBundler.parse(intent.getExtras());
    }
}
