/*
 * Loads one project through ProjectSettingPresenter and offers entries that open its info, member,
 * stage-board, openness and custom-config screens. The presenter answers with renderProject, after
 * which the last entry reads delete or exit according to isCharger. Confirming the dialog calls
 * deleteProject or exitProject, and onProjectRemoved reports the result and closes the screen. The
 * stage and openness entries do nothing until the presenter holds a ProjectDetail, while the
 * others use only projectId.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.ProjectSettingPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectSettingView;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

/**
 * The settings of a project: its details, members, stages, visibility and custom fields, and at
 * the end deleting it (its person in charge) or leaving it (the others).
 */
@RequireBundler
public class ProjectMoreSettingActivity extends BaseActivityV2 implements IProjectSettingView {

    @Inject
    ProjectSettingPresenter<IProjectSettingView> mPresenter;

    @Arg
    String projectId;

    /**
     * This is the delete-or-exit entry; renderProject alone sets its text and visibility.
     */
    private TextView mTvRemove;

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
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_project_settings);
        mTvRemove = (TextView) findViewById(R.id.tv_project_setting_remove);
        findViewById(R.id.tv_project_setting_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the projectId argument is used, so this works before the project has
                // loaded.
                Bundler.projectDetailInfoActivity(projectId).start(ProjectMoreSettingActivity.this);
            }
        });
        findViewById(R.id.tv_project_setting_members).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundler.projectMemberActivity(projectId).start(ProjectMoreSettingActivity.this);
            }
        });
        findViewById(R.id.tv_project_setting_stages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getProject returns null until loading finishes, so a tap before then is ignored.
                ProjectDetail project = mPresenter.getProject();
                if (project != null) {
                    // projectId is taken from the loaded project, not from the screen's argument.
                    Bundler.newProjectBoardSettingActivity(project, 0).projectId(project.project_id).start(ProjectMoreSettingActivity.this);
                }
            }
        });
        findViewById(R.id.tv_project_setting_openness).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectDetail project = mPresenter.getProject();
                if (project != null) {
                    // This uses the same null guard as the stages entry.
                    Bundler.projectOpennessActivity(project).start(ProjectMoreSettingActivity.this);
                }
            }
        });
        findViewById(R.id.tv_project_setting_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundler.projectCustomConfigActivity(projectId, false).start(ProjectMoreSettingActivity.this);
            }
        });
        mTvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmRemove();
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the load that ends in renderProject.
        mPresenter.load(projectId);
    }

    @Override
    public void renderProject(ProjectDetail projectDetail) {
        // The title set in setView is replaced by the folder name once the project arrives.
        setTitle(projectDetail.folder_name);
        // The entry is made visible here because its label needs isCharger, which is read only
        // once a project has been rendered.
        mTvRemove.setVisibility(View.VISIBLE);
        mTvRemove.setText(mPresenter.isCharger() ? R.string.task_project_delete : R.string.task_project_exit);
    }

    private void confirmRemove() {
        // This is read once when the dialog opens, so the dialog title and the action taken always
        // agree, even if isCharger changes before the tap.
        final boolean delete = mPresenter.isCharger();
        new DialogBuilder(this)
                .title(delete ? R.string.task_project_delete_confirm : R.string.task_project_exit_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (delete) {
                            // Only the positive button is given a callback here, so no other
                            // button reaches the presenter.
                            mPresenter.deleteProject();
                        } else {
                            mPresenter.exitProject();
                        }
                    }
                })
                .show();
    }

    @Override
    public void onProjectRemoved(boolean isDelete) {
        // The message follows the presenter's isDelete flag rather than the local choice, and then
        // the activity finishes.
        showMsg(isDelete ? R.string.task_project_deleted : R.string.task_project_exited);
        finish();
    }
}
