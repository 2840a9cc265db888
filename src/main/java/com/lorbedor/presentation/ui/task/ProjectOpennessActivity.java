/*
 * Shows a single message stating who can see a project, chosen from the ProjectDetail passed in
 * its extras.
 */
package com.lorbedor.presentation.ui.task;

import android.text.TextUtils;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Who can see a project: everyone in its organisation, or (a personal project) its members only.
 */
@RequireBundler
public class ProjectOpennessActivity extends BaseActivityV2 {

    @Arg
    ProjectDetail projectDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_message;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_project_openness);
        // TextUtils.isEmpty treats null and "" alike. A project with no project_id, an empty one,
        // or the value project_mine counts as personal and gets the members-only text; any other
        // id gets the organisation text.
        boolean personal = TextUtils.isEmpty(projectDetail.project_id) || "project_mine".equals(projectDetail.project_id);
        ((TextView) findViewById(R.id.tv_task_message)).setText(personal ? R.string.task_project_openness_members
                : R.string.task_project_openness_company);
    }

    @Override
    protected void initData() {
    }
}
