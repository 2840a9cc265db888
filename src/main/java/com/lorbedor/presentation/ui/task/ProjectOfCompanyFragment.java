/*
 * Lists the projects of one organisation and keeps the list current. The id and create flag arrive
 * through setCompanyId and survive recreation through the saved state. setView builds an empty
 * adapter: a tap on a project opens it, and the footer starts project creation. initData asks the
 * presenter for the projects, and the presenter answers through renderProjects. A
 * swipe-to-refresh, an edit event and a delete event on the bus each call initData again, so every
 * reload takes the same path.
 */
package com.lorbedor.presentation.ui.task;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.task.Project;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.model.net.task.ProjectFolder;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.ProjectOfCompanyAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.EventProjectDeleted;
import com.lorbedor.presentation.ui.task.event.EventProjectEdit;
import com.lorbedor.presentation.ui.task.presenter.ProjectListPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectListView;
import com.lorbedor.presentation.ui.task.viewholder.ProjectViewHolder;

import android.os.Bundle;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The projects of one organisation (setCompanyId; "project_mine": the personal ones). A tap opens
 * the project; the footer creates one in this organisation.
 */
@RequireBundler
public class ProjectOfCompanyFragment extends BaseFragmentV2 implements IProjectListView {

    @Inject
    ProjectListPresenter<IProjectListView> mPresenter;

    private String mCompanyId;
    /**
     * Starts true, so a fragment that never got setCompanyId or saved state allows creating.
     */
    private boolean mCanCreate = true;
    private ProjectOfCompanyAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    private static final String KEY_COMPANY_ID = "company_id";
    private static final String KEY_CAN_CREATE = "can_create";

    public void setCompanyId(String companyId, boolean canCreate) {
        mCompanyId = companyId;
        mCanCreate = canCreate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity calls setCompanyId only when it creates this fragment fresh. A fragment the
        // system recreates starts with default fields, so the id and flag must come from here.
        // They are read before super.onCreate, so the base class already sees them.
        if (savedInstanceState != null) {
            mCompanyId = savedInstanceState.getString(KEY_COMPANY_ID);
            mCanCreate = savedInstanceState.getBoolean(KEY_CAN_CREATE, true);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_COMPANY_ID, mCompanyId);
        outState.putBoolean(KEY_CAN_CREATE, mCanCreate);
    }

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
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.srl_task_list);
        mView.findViewById(R.id.tv_empty).setVisibility(android.view.View.GONE);
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.rv_task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with empty folder and project lists; renderProjects fills it later.
        mAdapter = new ProjectOfCompanyAdapter(getActivity(), mCompanyId, new ArrayList<ProjectFolder>(), new ArrayList<Project>());
        mAdapter.setProjectItemClickListener(new ProjectViewHolder.OnProjectItemClickListener() {
            @Override
            public void onProjectItemClick(Project project) {
                Bundler.projectDetailActivity(project.folder_id).start(getActivity());
            }
        });
        mAdapter.setFooterItemClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // When creation is not allowed, a footer tap does nothing.
                if (mCanCreate) {
                    Bundler.createProjectActivity(mCompanyId, false).start(getActivity());
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // When the id equals Company.MY_FRIEND_COMPANY, the presenter gets an empty string
        // instead. Any other id, null included, is passed as it is.
        mPresenter.getProjects(Company.MY_FRIEND_COMPANY.equals(mCompanyId) ? "" : mCompanyId, null);
    }

    @Override
    public void renderCompanies(List<Company> companies) {
    }

    @Override
    public void renderProjects(String companyId, List<ProjectDetail> projects) {
        // Stops the swipe spinner, then replaces the adapter's data. The copy compiles because
        // ProjectDetail is a kind of Project. The folder list is always empty here, and the
        // companyId argument is not used.
        mRefreshLayout.setRefreshing(false);
        mAdapter.setData(new ArrayList<Project>(projects), new ArrayList<ProjectFolder>());
    }

    /**
     * Any edit or delete event on the bus reloads the whole list from the presenter.
     */
    @Subscribe
    public void onProjectChanged(EventProjectEdit event) {
        initData();
    }

    @Subscribe
    public void onProjectDeleted(EventProjectDeleted event) {
        initData();
    }

    @Override
    public void onDestroyView() {
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }
}
