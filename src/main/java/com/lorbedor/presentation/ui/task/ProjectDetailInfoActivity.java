/*
 * Shows a project's details page on its own. It reuses ProjectDetailActivity's loading, menu,
 * drawer and event handling, and changes only which tabs are built.
 */
package com.lorbedor.presentation.ui.task;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProjectDetail;

import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

/**
 * The details of one project alone: name, person in charge, description, members, comments, log.
 */
@RequireBundler
public class ProjectDetailInfoActivity extends ProjectDetailActivity {

    @Override
    protected void buildTabs(ProjectDetail projectDetail) {
        // Builds just the detail tab, so showTabs hides the tab strip. The detail tab still
        // reports back through setFolderInfo to keep the title current.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        ProjectDetailFragment detailFragment = ProjectDetailFragmentBundler.build().projectId(projectId).companyId(companyId(projectDetail)).create();
        detailFragment.setOnFolderInfoCallback(this);
        fragments.add(detailFragment);
        titles.add(getString(R.string.task_project_tab_detail));
        showTabs(fragments, titles);
    }
}
