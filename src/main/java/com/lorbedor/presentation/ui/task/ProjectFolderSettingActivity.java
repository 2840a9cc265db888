/*
 * Hosts a project list whose taps open a project's settings instead of its details. The activity
 * places one PickFragment in its container. PickFragment reuses ProjectHomeFragment's loading and
 * display and changes only what a tap does.
 */
package com.lorbedor.presentation.ui.task;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.Project;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Picks one of the current user's projects to change its settings.
 */
@RequireBundler
public class ProjectFolderSettingActivity extends BaseActivityV2 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_fragment_container;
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
        setTitle(R.string.task_project_settings);
        // After a recreation the fragment manager already holds the restored fragment, so a new
        // one is added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_task_fragment) == null) {
            Fragment fragment = new PickFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_task_fragment, fragment).commit();
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * The projects; a tap opens the project's settings.
     */
    public static class PickFragment extends ProjectHomeFragment {
        @Override
        protected void onProjectClick(Project project) {
            // Passes the project's folder_id as the projectId argument.
            Bundler.projectMoreSettingActivity().projectId(project.folder_id).start(getActivity());
        }
    }
}
