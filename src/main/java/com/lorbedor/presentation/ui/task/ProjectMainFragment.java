/*
 * Shows a list whose first row opens the common project screen and whose other rows are the
 * companies fetched by ProjectListPresenter, each opening that company's projects. initData and
 * pull-to-refresh both call getCompanies, and the presenter answers through renderCompanies, which
 * replaces mCompanies and redraws the list. Project edit and delete events on the shared bus
 * trigger the same reload, so the list follows changes made on other screens.
 */
package com.lorbedor.presentation.ui.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.EventProjectDeleted;
import com.lorbedor.presentation.ui.task.event.EventProjectEdit;
import com.lorbedor.presentation.ui.task.presenter.ProjectListPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectListView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The projects entry of the task home: "all my projects", then each organisation (and the
 * personal projects); a tap lists its projects.
 */
@RequireBundler
public class ProjectMainFragment extends BaseFragmentV2 implements IProjectListView {

    @Inject
    ProjectListPresenter<IProjectListView> mPresenter;

    /**
     * This is the adapter's backing list: row 0 is fixed, and row n for n ≥ 1 shows element n − 1.
     */
    private final List<Company> mCompanies = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;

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
        // Registers for the project events handled below; onDestroyView unregisters.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.srl_task_list);
        ((TextView) mView.findViewById(R.id.tv_empty)).setVisibility(View.GONE);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_task_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_text_row, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_row_title);
                // Position 0 is the fixed entry. For example, with two companies the count is 3
                // and position 2 binds mCompanies.get(1).
                if (position == 0) {
                    tvName.setText(R.string.task_all_project);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundler.commonProjectActivity().start(getActivity());
                        }
                    });
                } else {
                    // company is final, so each click listener keeps the company that was bound to
                    // its row.
                    final Company company = mCompanies.get(position - 1);
                    tvName.setText(company.getCompanyName());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundler.projectOfCompanyActivity(company.getCompanyName(), company.companyId, true).start(getActivity());
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                // The count is one more than the companies, so an empty or null result still shows
                // the first row.
                return mCompanies.size() + 1;
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getCompanies();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getCompanies();
    }

    @Override
    public void renderCompanies(List<Company> companies) {
        // The refresh indicator is stopped first, whatever the result, so a null list does not
        // leave it spinning.
        mRefreshLayout.setRefreshing(false);
        mCompanies.clear();
        // A null list is treated as empty, leaving only the fixed row.
        if (companies != null) {
            mCompanies.addAll(companies);
        }
        // The list is rebound in full because it was replaced wholesale, not changed item by item.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * This screen shows no projects, so this callback does nothing.
     */
    @Override
    public void renderProjects(String companyId, List<ProjectDetail> projects) {
    }

    /**
     * Any project edit or delete reloads the whole company list rather than patching a single row.
     */
    @Subscribe
    public void onProjectChanged(EventProjectEdit event) {
        mPresenter.getCompanies();
    }

    @Subscribe
    public void onProjectDeleted(EventProjectDeleted event) {
        mPresenter.getCompanies();
    }

    @Override
    public void onDestroyView() {
        // This pairs with the register call in initInjector and runs before the superclass tears
        // the view down.
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }
}
