package com.lorbedor.presentation.ui.task;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProjectDetail;

import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

/**
 * The task list of one project alone (opened from links in web pages), with its filter drawer.
 */
@RequireBundler
public class ProjectTaskListActivity extends ProjectDetailActivity {

    @Override
    protected void buildTabs(ProjectDetail projectDetail) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(ProjectDetailTaskListViewFragmentBundler.build().projectId(projectId).companyId(companyId(projectDetail)).create());
        titles.add(getString(R.string.task_project_tab_tasks));
        showTabs(fragments, titles);
    }
}
