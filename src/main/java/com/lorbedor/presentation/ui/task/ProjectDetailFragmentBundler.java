/*
 * Moves a fragment's project and company ids between its fields and Bundles, using two separate
 * sets of keys. saveState and restoreState use "projectId" and "companyId", while Builder writes
 * launch arguments under the Keys constants and Parser reads them back. A fragment is made with
 * build().projectId(...).create() and filled with parse(getArguments()).into(fragment).
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class ProjectDetailFragmentBundler {
    public static final String TAG = "ProjectDetailFragmentBundler";

    /**
     * Writes into the caller's bundle when one is given, keeping its other entries, and makes a
     * new Bundle only when state is null; null fields are left out.
     */
    public static Bundle saveState(ProjectDetailFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (target.projectId != null) {
            bundle.putString("projectId", target.projectId);
        }
        if (target.companyId != null) {
            bundle.putString("companyId", target.companyId);
        }

        return bundle;
    }

    /**
     * Only keys that are present overwrite fields, so an id that was null at save time keeps the
     * target's current value.
     */
    public static void restoreState(ProjectDetailFragment target, Bundle state) {
        if (state == null) {
            return;
        }
        if (state.containsKey("projectId")) {
            target.projectId = state.getString("projectId");
        }
        if (state.containsKey("companyId")) {
            target.companyId = state.getString("companyId");
        }

    }


    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * These differ from the camelCase keys used by saveState and restoreState, so restoreState
     * ignores arguments and Parser ignores saved state.
     */
    public interface Keys {
        String PROJECT_ID = "project_id";
        String COMPANY_ID = "company_id";
    }

    public static class Builder {
        private String projectId;

        private String companyId;

        private Builder() {
        }

        public Builder projectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder companyId(String companyId) {
            this.companyId = companyId;
            return this;
        }

        /**
         * Builds a new Bundle on each call and leaves out null ids, which Parser's has checks then
         * report as absent.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (projectId != null) {
                bundle.putString(Keys.PROJECT_ID, projectId);
            }
            if (companyId != null) {
                bundle.putString(Keys.COMPANY_ID, companyId);
            }
            return bundle;
        }

        public ProjectDetailFragment create() {
            ProjectDetailFragment fragment = new ProjectDetailFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * A null bundle, as from a fragment with no arguments, makes each has check false and each
         * getter return null.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasProjectId() {
            return !isNull() && bundle.containsKey(Keys.PROJECT_ID);
        }

        public String projectId() {
            return isNull() ? null : bundle.getString(Keys.PROJECT_ID);
        }

        public boolean hasCompanyId() {
            return !isNull() && bundle.containsKey(Keys.COMPANY_ID);
        }

        public String companyId() {
            return isNull() ? null : bundle.getString(Keys.COMPANY_ID);
        }


        /**
         * Fields are set only for keys that are present, so values already on the target stay when
         * the arguments lack them.
         */
        public void into(ProjectDetailFragment target) {
            if (hasProjectId()) {
                target.projectId = projectId();
            }
            if (hasCompanyId()) {
                target.companyId = companyId();
            }
        }
    }
}
