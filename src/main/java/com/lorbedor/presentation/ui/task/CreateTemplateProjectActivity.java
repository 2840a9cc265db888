package com.lorbedor.presentation.ui.task;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProjectTemplate;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Makes a project from a template (its stages come from it); mProjectId: the organisation to put
 * it in, mAppId: the app it was started from.
 */
@RequireBundler
public class CreateTemplateProjectActivity extends CreateProjectActivity {

    @Arg
    ProjectTemplate mProjectTemplate;

    @Arg(optional = true)
    String mProjectId;

    @Arg(optional = true)
    String mAppId;

    @Override
    protected void injectArguments() {
        Bundler.inject(this);
        if (mProjectId != null) {
            companyId = mProjectId;
        }
    }

    @Override
    protected String templateId() {
        return mProjectTemplate.templateId;
    }

    @Override
    protected String initialName() {
        return mProjectTemplate.templateName;
    }

    @Override
    protected void setView() {
        super.setView();
        setTitle(getString(R.string.task_project_create_from, mProjectTemplate.templateName));
    }
}
