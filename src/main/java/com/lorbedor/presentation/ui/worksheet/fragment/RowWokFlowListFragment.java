/*
 * Lists the workflow runs of one row in a RecyclerView. initData asks the presenter for the row's
 * runs, renderWorkFlows clears the list and requests the detail of each run, and
 * renderWorkFlowDetail adds or replaces each detail as it arrives. mDetails is the one list handed
 * to the adapter, so each change is followed by setDataList to redraw it. Clicks open the run's
 * detail activity through openWorkflow, and checkIntoFirstDetail can open a lone run once.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowProcess;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.adapter.RowWorkFlowListAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IRowWokFlowListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IRowWokFlowListView;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The workflow tab of a record: every flow run on the row, with its current step and the people
 * it waits for. Each action of a run (handle, pass, refuse, return, revoke, urge) opens the run's
 * workflow screen, where it is done.
 */
public class RowWokFlowListFragment extends BaseFragmentV2 implements IRowWokFlowListView {

    @Inject
    IRowWokFlowListPresenter mPresenter;

    @Arg
    String mAppId;
    @Arg
    String mWorkSheetId;
    @Arg
    String mRowId;

    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private RowWorkFlowListAdapter mAdapter;
    /**
     * Shared with the adapter through setDataList. It is filled one detail at a time, in the order
     * the answers arrive.
     */
    private final ArrayList<NewWorkflowDetailInfoEntity> mDetails = new ArrayList<>();
    /**
     * Set once checkIntoFirstDetail has seen exactly one run, so a lone run is opened at most once
     * per fragment.
     */
    private boolean mFirstDetailChecked;

    @Override
    protected void initInjector() {
        // Fills mRowId and the other @Arg fields from the arguments before Dagger injection.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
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
        return R.layout.fragment_row_workflow_list;
    }

    @Override
    protected void setView() {
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RowWorkFlowListAdapter();
        // All eight callbacks send the clicked run to the same openWorkflow call.
        mAdapter.setOnRowWorkFlowItemClickListener(new RowWorkFlowListAdapter.OnRowWorkFlowItemClickListener() {
            @Override
            public void onInnerItemClick(int outPos, NewWorkflowDetailInfoEntity entity, int position) {
                openWorkflow(entity);
            }

            @Override
            public void onPassClick(int outPos, NewWorkflowDetailInfoEntity entity, int position) {
                openWorkflow(entity);
            }

            @Override
            public void onRefuseClick(int outPos, NewWorkflowDetailInfoEntity entity, int position) {
                openWorkflow(entity);
            }

            @Override
            public void onGoHandleClick(int outPos, NewWorkflowDetailInfoEntity entity, int position) {
                openWorkflow(entity);
            }

            @Override
            public void onRevokeClick(int outPos, NewWorkflowDetailInfoEntity entity, int position) {
                openWorkflow(entity);
            }

            @Override
            public void onUrgeClick(int outPos, NewWorkflowDetailInfoEntity entity, int position) {
                openWorkflow(entity);
            }

            @Override
            public void onReturnClick(int outPos, NewWorkflowDetailInfoEntity entity, int position) {
                openWorkflow(entity);
            }

            @Override
            public void onReplayApprovalClick(int outPos, NewWorkflowDetailInfoEntity entity, int position) {
                openWorkflow(entity);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getToDoList();
    }

    /**
     * Loads the row's flow runs again (after the record changed or a flow was acted on).
     */
    public void getToDoList() {
        // With no presenter the reload is skipped.
        if (mPresenter != null) {
            mPresenter.getRowWorkFlows(mRowId);
        }
    }

    /**
     * When the tab is first shown and the row has exactly one run that waits for the viewer, that
     * run opens at once.
     */
    public void checkIntoFirstDetail() {
        // A size other than one leaves the flag false, so a later call can still check after more
        // details arrive. Once the flag is set nothing opens again, even if the lone run was not
        // opened.
        if (mFirstDetailChecked || mDetails.size() != 1) {
            return;
        }
        mFirstDetailChecked = true;
        NewWorkflowDetailInfoEntity entity = mDetails.get(0);
        // Only an inner item that is not finished is opened.
        if (entity.isInnerItem() && !entity.isFinished()) {
            openWorkflow(entity);
        }
    }

    private void openWorkflow(NewWorkflowDetailInfoEntity entity) {
        // Starts the detail activity from the hosting activity. It passes the run's id, workId,
        // status, current nodes and the whole entity.
        Bundler.workflowDetailActivity(entity.mId, entity.workId, entity.status, entity.currentWorkFlowNodes, entity).start(getActivity());
    }

    @Override
    public void renderWorkFlows(ArrayList<WorkFlowProcess> processes) {
        // Clearing the list and pushing it empty first removes the previous runs from the screen
        // before the new details come back.
        mDetails.clear();
        mAdapter.setDataList(mDetails, true);
        if (processes == null || processes.isEmpty()) {
            mTvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        mTvEmpty.setVisibility(View.GONE);
        // Sends one detail request per run; the answers come back through renderWorkFlowDetail.
        for (WorkFlowProcess process : processes) {
            mPresenter.getWorkFlowDetail(process.id, null);
        }
    }

    @Override
    public void renderWorkFlowDetail(NewWorkflowDetailInfoEntity detail) {
        if (detail == null) {
            return;
        }
        // Runs are matched by mId with Objects.equals, which allows null. A second answer for a
        // run already listed replaces it in place and keeps its position.
        for (int i = 0; i < mDetails.size(); i++) {
            if (Objects.equals(mDetails.get(i).mId, detail.mId)) {
                mDetails.set(i, detail);
                mAdapter.setDataList(mDetails, true);
                return;
            }
        }
        // A new run is appended, so the list order follows the answer order. If runs A and B are
        // requested and B answers first, the list is B, A.
        mDetails.add(detail);
        mAdapter.setDataList(mDetails, true);
    }
}
