/*
 * Lists the projects of one organisation so that the user can pick one for a task. initInjector
 * sets the presenter and then the launch arguments. setView builds the list, and a tap on an item
 * posts EventLinkProjectSelected and closes the screen. initData asks the presenter for the
 * projects, and the answer comes back through renderProjects, which replaces the list and shows or
 * hides the empty text. renderCompanies is part of the view interface but does nothing here.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.task.Project;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.CommonProjectAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.EventLinkProjectSelected;
import com.lorbedor.presentation.ui.task.presenter.ProjectListPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectListView;
import com.lorbedor.presentation.ui.task.viewholder.ProjectViewHolder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Picks the project a task goes into: the projects of the task's organisation. The pick goes back
 * to the opening screen (class + task id) and the list closes.
 */
@RequireBundler
public class LinkProjectListActivity extends BaseActivityV2 implements IProjectListView {

    @Inject
    ProjectListPresenter<IProjectListView> mPresenter;

    @Arg
    Class<?> mFromClass;

    @Arg
    String mTaskId;

    /** The organisation of the task (empty: a personal task). */
    @Arg(optional = true)
    String mProjectId;

    private CommonProjectAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_simple_list;
    }

    @Override
    protected void initInjector() {
        // The task component fills mPresenter here, and bindPresenter later returns that same
        // field.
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
        setTitle(R.string.task_link_project);
        // The view with id srl_task_list is disabled, so the list is loaded only once, by
        // initData.
        findViewById(R.id.srl_task_list).setEnabled(false);
        ((TextView) findViewById(R.id.tv_empty)).setText(R.string.task_project_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonProjectAdapter(this, new ArrayList<Project>(), 3, null);
        mAdapter.setProjectItemClickListener(new ProjectViewHolder.OnProjectItemClickListener() {
            @Override
            public void onProjectItemClick(Project project) {
                // The caller class and the task id go back unchanged along with the chosen
                // project, and the screen closes right after posting.
                MDEventBus.getBus().post(new EventLinkProjectSelected(mFromClass, mTaskId, project));
                finish();
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // A missing organisation is sent as the empty string, which the field comment reads as a
        // personal task. The second argument is always null.
        mPresenter.getProjects(mProjectId == null ? "" : mProjectId, null);
    }

    @Override
    public void renderCompanies(List<Company> companies) {
    }

    @Override
    public void renderProjects(String companyId, List<ProjectDetail> projects) {
        // Copying into an ArrayList<Project> widens the element type from ProjectDetail to Project
        // for the adapter, and projects must not be null. The empty text depends on the size: 0
        // projects gives VISIBLE, and 2 projects gives GONE.
        mAdapter.setData(new ArrayList<Project>(projects));
        findViewById(R.id.tv_empty).setVisibility(projects.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
