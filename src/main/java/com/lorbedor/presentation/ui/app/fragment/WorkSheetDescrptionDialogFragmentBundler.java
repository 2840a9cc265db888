/*
 * Carries four optional arguments for WorkSheetDescrptionDialogFragment through a Bundle: the
 * description text, an edit flag, a page type and a project id. Builder keeps them in boxed fields
 * so that "not given" can be told apart from false or 0. It writes only the given values into a
 * new Bundle, and create attaches that Bundle to a new fragment as its arguments. Parser reads a
 * Bundle that may be null, and into copies each key that is present onto the target's fields. The
 * key strings appear in Builder, Parser and Keys and must match for values to survive the round
 * trip.
 */
package com.lorbedor.presentation.ui.app.fragment;

import android.os.Bundle;

public class WorkSheetDescrptionDialogFragmentBundler {

    public static final String TAG = "WorkSheetDescrptionDialogFragmentBundler";

    public static void restoreState(WorkSheetDescrptionDialogFragment target, Bundle state) {
    }

    /**
     * Returns the given state, or a new empty Bundle when it is null; no fields of the target are
     * saved into it.
     */
    public static Bundle saveState(WorkSheetDescrptionDialogFragment target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle _savedInstanceState) {
        return new Parser(_savedInstanceState);
    }

    public static class Builder {
        /**
         * Null in these boxed fields means the setter was never called; the setters take
         * primitives, so once set a value cannot be null.
         */
        private Boolean mCanEdit;

        private String mDescrption;

        private Integer pageType;

        private String mProjectId;

        private Builder() {
        }

        public Builder mDescrption(String mDescrption) {
            this.mDescrption = mDescrption;
            return this;
        }

        public Builder mCanEdit(boolean mCanEdit) {
            this.mCanEdit = mCanEdit;
            return this;
        }

        public Builder pageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder mProjectId(String mProjectId) {
            this.mProjectId = mProjectId;
            return this;
        }

        /**
         * Only fields that were set are written. For example, calling only pageType(2) yields a
         * bundle holding the single entry "page_type" = 2, and the parser then reports the other
         * three keys as absent.
         */
        public Bundle bundle() {
            Bundle bundle_ = new Bundle();
            if (mDescrption != null) {
                bundle_.putString("m_descrption", mDescrption);
            }
            if (mCanEdit != null) {
                bundle_.putBoolean("m_can_edit", mCanEdit);
            }
            if (pageType != null) {
                bundle_.putInt("page_type", pageType);
            }
            if (mProjectId != null) {
                bundle_.putString("m_project_id", mProjectId);
            }
            return bundle_;
        }

        public WorkSheetDescrptionDialogFragment create() {
            WorkSheetDescrptionDialogFragment fragment_ = new WorkSheetDescrptionDialogFragment();
            fragment_.setArguments(bundle());
            return fragment_;
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Each field is overwritten only when its key is present. For the two primitives the
         * target's current value is passed as the default, so a failed lookup leaves that field as
         * it was instead of resetting it to false or 0.
         */
        public void into(WorkSheetDescrptionDialogFragment target) {
            if (hasMDescrption()) {
                target.mDescrption = mDescrption();
            }
            if (hasMCanEdit()) {
                target.mCanEdit = mCanEdit(target.mCanEdit);
            }
            if (hasPageType()) {
                target.pageType = pageType(target.pageType);
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMDescrption() {
            return isNull() ? false : bundle.containsKey("m_descrption");
        }

        public String mDescrption() {
            if (isNull()) return null;
            return bundle.getString("m_descrption");
        }

        public boolean hasMCanEdit() {
            return isNull() ? false : bundle.containsKey("m_can_edit");
        }

        /**
         * Gives back defaultValue for a null bundle or a missing key. For example, mCanEdit(true)
         * on an empty bundle returns true.
         */
        public boolean mCanEdit(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean("m_can_edit", defaultValue);
        }

        public boolean hasPageType() {
            return isNull() ? false : bundle.containsKey("page_type");
        }

        /**
         * Gives back defaultValue for a null bundle or a missing "page_type" key. For example,
         * pageType(0) on an empty bundle returns 0.
         */
        public int pageType(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt("page_type", defaultValue);
        }

        public boolean hasMProjectId() {
            return isNull() ? false : bundle.containsKey("m_project_id");
        }

        public String mProjectId() {
            if (isNull()) return null;
            return bundle.getString("m_project_id");
        }

    }

    public interface Keys {
        String M_DESCRPTION = "m_descrption";

        String M_CAN_EDIT = "m_can_edit";

        String PAGE_TYPE = "page_type";

        String M_PROJECT_ID = "m_project_id";
    }
}
