/*
 * Builds and reads the extras that start NewProjectBoardSettingActivity. Builder collects
 * projectId, mProjectDetail and mStageConfig plus intent flags, options and transition animations,
 * writes only the values that were set, and starts the activity; Parser reads the same Keys back
 * and into() copies the present ones onto the activity's fields. saveState and restoreState carry
 * projectId and mProjectDetail across re-creation under their own pair of keys.
 */
package com.lorbedor.presentation.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.task.ProjectDetail;

public class NewProjectBoardSettingActivityBundler {

    /**
     * Extra names used by both Builder.bundle and Parser, so writing and reading agree only
     * through these constants.
     */
    public interface Keys {
        String PROJECT_ID = "project_id";

        String M_PROJECT_DETAIL = "m_project_detail";

        String M_STAGE_CONFIG = "m_stage_config";
    }

    public static final String TAG = "NewProjectBoardSettingActivityBundler";

    public static Builder build() {
        return new Builder();
    }

    /**
     * A null intent yields a Parser over no bundle, whose has methods return false and whose
     * getters return null or the given default.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * Writes under "projectId" and "mProjectDetail", the keys restoreState reads, not the Keys
     * constants; null fields are left out, and a bundle is created when none is passed.
     */
    public static Bundle saveState(NewProjectBoardSettingActivity instance, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (instance.projectId != null) {
            bundle.putString("projectId", instance.projectId);
        }
        if (instance.mProjectDetail != null) {
            bundle.putParcelable("mProjectDetail", instance.mProjectDetail);
        }
        return bundle;
    }

    public static void restoreState(NewProjectBoardSettingActivity instance, Bundle savedInstanceState) {
        // Keys that are absent leave the current field values untouched.
        if (savedInstanceState == null) return;
        if (savedInstanceState.containsKey("projectId")) {
            instance.projectId = savedInstanceState.getString("projectId");
        }
        if (savedInstanceState.containsKey("mProjectDetail")) {
            instance.mProjectDetail = savedInstanceState.getParcelable("mProjectDetail");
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

        public boolean hasProjectId() {
            return !isNull() && bundle.containsKey(Keys.PROJECT_ID);
        }

        public String projectId() {
            if (isNull()) return null;
            return bundle.getString(Keys.PROJECT_ID);
        }

        public boolean hasMProjectDetail() {
            return !isNull() && bundle.containsKey(Keys.M_PROJECT_DETAIL);
        }

        public ProjectDetail mProjectDetail() {
            if (isNull()) return null;
            return bundle.getParcelable(Keys.M_PROJECT_DETAIL);
        }

        public boolean hasMStageConfig() {
            return !isNull() && bundle.containsKey(Keys.M_STAGE_CONFIG);
        }

        /**
         * A missing bundle or a missing extra both return defValue.
         */
        public int mStageConfig(int defValue) {
            if (isNull()) return defValue;
            return bundle.getInt(Keys.M_STAGE_CONFIG, defValue);
        }

        /**
         * Copies only extras that are present, so anything absent keeps the activity's current
         * value; that is why mStageConfig passes its own value as the default.
         */
        public void into(NewProjectBoardSettingActivity instance) {
            if (hasProjectId()) {
                instance.projectId = projectId();
            }
            if (hasMProjectDetail()) {
                instance.mProjectDetail = mProjectDetail();
            }
            if (hasMStageConfig()) {
                instance.mStageConfig = mStageConfig(instance.mStageConfig);
            }
        }
    }

    public static class Builder {

        private String projectId;
        private ProjectDetail mProjectDetail;
        /**
         * Boxed so an unset config can be told apart from 0 and left out of the extras, letting
         * the activity keep its own default.
         */
        private Integer mStageConfig;
        /**
         * Accumulated by addFlag with OR and applied to the intent with setFlags.
         */
        private int flags;
        /**
         * -1 marks an animation as not set; start overrides the transition only if at least one of
         * the two was set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() {
        }

        public Builder projectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder mProjectDetail(ProjectDetail mProjectDetail) {
            this.mProjectDetail = mProjectDetail;
            return this;
        }

        public Builder mStageConfig(int mStageConfig) {
            this.mStageConfig = mStageConfig;
            return this;
        }

        public Builder addFlag(int flag) {
            flags |= flag;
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

        public Bundle bundle() {
            Bundle bundler = new Bundle();
            if (projectId != null) {
                bundler.putString(Keys.PROJECT_ID, projectId);
            }
            if (mProjectDetail != null) {
                bundler.putParcelable(Keys.M_PROJECT_DETAIL, mProjectDetail);
            }
            if (mStageConfig != null) {
                bundler.putInt(Keys.M_STAGE_CONFIG, mStageConfig);
            }
            return bundler;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, NewProjectBoardSettingActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Uses the options overload only when options were given. The transition override needs an
         * Activity; with any other context the animation resources are ignored.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                if (!(enterAnimRes == -1 && exitAnimRes == -1)) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }
    }
}
