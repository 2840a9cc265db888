/*
 * Project configuration screen built on the project-setting layout. The info, members, openness
 * and remove rows are hidden, leaving the stages and custom-field entries. initData asks the
 * presenter to load the project by mFolderId; renderProject then puts the folder name in the
 * title, and onProjectRemoved closes the screen. The stages row opens the board-setting screen
 * with the loaded project and mStageConfig, and the custom row opens the custom-field screen for
 * the same folder.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.ProjectSettingPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectSettingView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

/**
 * The configuration of a project: its stages (mStageConfig: 0 only managers change them, 1
 * members too) and its custom fields.
 */
@RequireBundler
public class ProjectConfigActivity extends BaseActivityV2 implements IProjectSettingView {

    @Inject
    ProjectSettingPresenter<IProjectSettingView> mPresenter;

    /**
     * Required; it is used both to load the project and to open the custom-field screen.
     */
    @Arg
    String mFolderId;

    /**
     * Optional; it stays 0 when not passed and is only forwarded to the board-setting screen.
     */
    @Arg(optional = true)
    int mStageConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_setting;
    }

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Runs after Dagger injection and reads the @Arg fields from the launch arguments.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_project_config);
        // These rows of the shared layout are hidden, so only the stage and custom-field entries
        // can be tapped.
        for (int id : new int[]{R.id.tv_project_setting_info, R.id.tv_project_setting_members, R.id.tv_project_setting_openness,
                R.id.tv_project_setting_remove}) {
            findViewById(id).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_project_setting_stages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectDetail project = mPresenter.getProject();
                // getProject() gives null until the presenter has loaded the project, and a tap in
                // that window does nothing.
                if (project != null) {
                    // The project id for the next screen is taken from the loaded project, not
                    // from mFolderId.
                    Bundler.newProjectBoardSettingActivity(project, mStageConfig).projectId(project.project_id).start(ProjectConfigActivity.this);
                }
            }
        });
        findViewById(R.id.tv_project_setting_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the custom-field screen for this folder; it needs no loaded project.
                Bundler.projectCustomConfigActivity(mFolderId, false).start(ProjectConfigActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.load(mFolderId);
    }

    @Override
    public void renderProject(ProjectDetail projectDetail) {
        // Replaces the fixed title set in setView once the project has loaded.
        setTitle(projectDetail.folder_name);
    }

    @Override
    public void onProjectRemoved(boolean isDelete) {
        // The screen closes on either outcome, because isDelete is not checked.
        finish();
    }
}
