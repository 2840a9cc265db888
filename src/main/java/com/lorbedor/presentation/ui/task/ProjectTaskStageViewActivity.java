/*
 * Shows a single board tab for one project. buildTabs creates a board fragment for projectId and
 * the company id derived from the project detail, gives it a title and hands it to showTabs.
 */
package com.lorbedor.presentation.ui.task;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProjectDetail;

import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

/**
 * The board of one project alone: a page per stage, tasks dragged between them.
 */
@RequireBundler
public class ProjectTaskStageViewActivity extends ProjectDetailActivity {

    /**
     * Filled from the company_id extra when one is given; otherwise null.
     */
    @Arg(optional = true)
    String companyId;

    @Override
    protected void buildTabs(ProjectDetail projectDetail) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(ProjectDetailTaskBoardViewFragmentBundler.build().projectId(projectId).companyId(companyId(projectDetail)).create());
        titles.add(getString(R.string.task_project_tab_board));
        showTabs(fragments, titles);
    }
}
