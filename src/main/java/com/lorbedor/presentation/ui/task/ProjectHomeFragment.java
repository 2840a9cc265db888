/*
 * Shows the projects returned by ProjectListPresenter in a refreshable list and opens a project
 * when one is tapped. initData asks the presenter for projects, and the answer comes back through
 * renderProjects, which fills the adapter, stops the refresh spinner and toggles the empty text. A
 * pull to refresh and each EventProjectEdit or EventProjectDeleted on the bus repeat the same
 * request. onProjectClick is protected so that subclasses can change what a tap does.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.task.Project;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.CommonProjectAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.EventProjectDeleted;
import com.lorbedor.presentation.ui.task.event.EventProjectEdit;
import com.lorbedor.presentation.ui.task.presenter.ProjectListPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectListView;
import com.lorbedor.presentation.ui.task.viewholder.ProjectViewHolder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * All the projects the current user can see, of every organisation; a tap opens one.
 */
@RequireBundler
public class ProjectHomeFragment extends BaseFragmentV2 implements IProjectListView {

    @Inject
    ProjectListPresenter<IProjectListView> mPresenter;

    /**
     * Created in setView with an empty list and replaced wholesale on each renderProjects.
     */
    private CommonProjectAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_simple_list;
    }

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        // Registered for project edit and delete events after injection; the matching unregister
        // is in onDestroyView.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.srl_task_list);
        mTvEmpty = (TextView) mView.findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.task_project_empty);
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.rv_task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommonProjectAdapter(getActivity(), new ArrayList<Project>(), 3, null);
        mAdapter.setProjectItemClickListener(new ProjectViewHolder.OnProjectItemClickListener() {
            @Override
            public void onProjectItemClick(Project project) {
                onProjectClick(project);
            }
        });
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the whole list through the same path as the first load; the
                // spinner is stopped in renderProjects.
                initData();
            }
        });
    }

    protected void onProjectClick(Project project) {
        // Opens the detail screen keyed by the project's folder_id.
        Bundler.projectDetailActivity(project.folder_id).start(getActivity());
    }

    @Override
    protected void initData() {
        mPresenter.getProjects(null, null);
    }

    @Override
    public void renderCompanies(List<Company> companies) {
    }

    @Override
    public void renderProjects(String companyId, List<ProjectDetail> projects) {
        // Stops the spinner whether the request came from a pull, an event or the first load.
        mRefreshLayout.setRefreshing(false);
        // The projects are copied into a new ArrayList<Project>, which that constructor accepts
        // because ProjectDetail is a Project.
        mAdapter.setData(new ArrayList<Project>(projects));
        mTvEmpty.setVisibility(projects.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onProjectChanged(EventProjectEdit event) {
        // Any edit reloads the full list rather than patching the one project.
        initData();
    }

    @Subscribe
    public void onProjectDeleted(EventProjectDeleted event) {
        initData();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the base class's onDestroyView runs, so bus events stop before the
        // view is torn down.
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }
}
