package com.lorbedor.presentation.ui.workflow.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.WorkFlowToDoFilterAppProcess;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.adapter.SelectWorkFlowToDoAppAdapter;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.event.EventConfirmWorkFlowFilter;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkFlowToDoFilterFirstPresenter;
import com.lorbedor.presentation.ui.workflow.view.IWorkFlowToDoFilterFirstView;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * First page of the to-do filter: "all apps", then the apps that have items of the list's to-do
 * type (with their counts). Picking an app narrows mWorkFlowFilter to it and opens its processes.
 * Reset clears the filter and confirm applies it; both announce it with EventConfirmWorkFlowFilter.
 */
public class WorkFlowToDoFilterFirstFragment extends BaseFragmentV2 implements IWorkFlowToDoFilterFirstView {

    @Inject
    IWorkFlowToDoFilterFirstPresenter mPresenter;

    public int mFilterType;
    /**
     * Read from the arguments; setView falls back to an empty filter when none came, because every
     * click handler and refreshSelected read it.
     */
    WorkFlowFilter mWorkFlowFilter;

    View mRlAll;
    View mIvAllSelected;
    RecyclerView mRecyclerView;
    TextView mTvProcess;
    TextView mTvReset;
    TextView mTvConfirm;

    /**
     * Final; renderApps clears and refills it in place, so the list handed to the adapter stays
     * the same object.
     */
    private final ArrayList<WorkFlowToDoFilterAppProcess> mDataList = new ArrayList<>();
    private SelectWorkFlowToDoAppAdapter mAdapter;
    private WorkFlowToDoFilterContainerFragment mContainerView;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkflowModuleComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workflow_todo_filter_first;
    }

    public void setContainerView(WorkFlowToDoFilterContainerFragment containerView) {
        mContainerView = containerView;
    }

    @Override
    protected void setView() {
        if (mWorkFlowFilter == null) {
            mWorkFlowFilter = new WorkFlowFilter();
        }
        mRlAll = mView.findViewById(R.id.rl_all_selectd);
        mIvAllSelected = mView.findViewById(R.id.iv_all_selected);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mTvProcess = mView.findViewById(R.id.tv_flownode_name);
        mTvReset = mView.findViewById(R.id.tv_reset);
        mTvConfirm = mView.findViewById(R.id.tv_confirm);
        // The adapter starts with the app chosen earlier, so an existing selection shows on the
        // first draw.
        mAdapter = new SelectWorkFlowToDoAppAdapter(mDataList, mWorkFlowFilter.selectApp);
        mAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WorkFlowToDoFilterAppProcess appProcess = mDataList.get(position);
                HomeApp app = appProcess.mHomeApp;
                // Picking a different app, or the first one, clears any process left on it, while
                // tapping the app already chosen keeps its process. E.g. if app id "a" is chosen
                // with process P, tapping "a" keeps P, and tapping "b" clears b's process.
                if (mWorkFlowFilter.selectApp == null || !TextUtils.equals(mWorkFlowFilter.selectApp.appId, app.appId)) {
                    app.mSelectedProcess = null;
                    mWorkFlowFilter.selectApp = app;
                }
                refreshSelected();
                // An app with no processes is only selected; the process page opens only when
                // there is a container and at least one process.
                if (mContainerView != null && appProcess.mWorkFlowProcesses != null && !appProcess.mWorkFlowProcesses.isEmpty()) {
                    mContainerView.goToAppProcess(appProcess);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing all apps clears the app, and with it any process choice.
                mWorkFlowFilter.selectApp = null;
                refreshSelected();
            }
        });
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset announces the change at once, while other choices wait for confirm.
                mWorkFlowFilter.reset();
                refreshSelected();
                MDEventBus.getBus().post(new EventConfirmWorkFlowFilter());
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MDEventBus.getBus().post(new EventConfirmWorkFlowFilter());
            }
        });
        // Draws the state carried in by the arguments before any click.
        refreshSelected();
    }

    @Override
    protected void initData() {
        // Requests the apps by to-do type; e.g. Wait_Input asks with 3.
        mPresenter.getToDoListFilter(toDoType());
    }

    /**
     * The to-do type (of the list request) of the filter type.
     */
    int toDoType() {
        // Maps each filter type to a fixed request value: Wait_Input 3, Wait_look 5, My_Create 0,
        // and Wait_approval or any other value 4.
        switch (mFilterType) {
            case WorkFlowFilter.FilterType.Wait_Input:
                return 3;
            case WorkFlowFilter.FilterType.Wait_look:
                return 5;
            case WorkFlowFilter.FilterType.My_Create:
                return 0;
            default:
                return 4;
        }
    }

    @Override
    public void renderApps(List<WorkFlowToDoFilterAppProcess> apps) {
        mDataList.clear();
        // A null list empties the adapter instead of failing.
        if (apps != null) {
            mDataList.addAll(apps);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the app and process chosen.
     */
    public void refreshSelected() {
        // The container also calls this, possibly before setView has built the views; with no
        // adapter yet there is nothing to draw.
        if (mAdapter == null) {
            return;
        }
        HomeApp app = mWorkFlowFilter.selectApp;
        // The all-apps check shows only when no app is chosen.
        mIvAllSelected.setVisibility(app == null ? View.VISIBLE : View.GONE);
        mAdapter.setSelectAppAndProcess(app);
        if (app != null && app.mSelectedProcess != null) {
            mTvProcess.setVisibility(View.VISIBLE);
            mTvProcess.setText(app.mSelectedProcess.processName);
        } else {
            mTvProcess.setVisibility(View.GONE);
        }
        // Reset is enabled only when the filter differs from the default for this filter type, as
        // WorkFlowFilter.isDefault decides.
        mTvReset.setEnabled(!mWorkFlowFilter.isDefault(mFilterType));
    }
}
