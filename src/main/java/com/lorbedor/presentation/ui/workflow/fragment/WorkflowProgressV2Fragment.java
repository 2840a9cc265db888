/*
 * Shows a workflow instance's steps as a timeline through WorkflowProgressV2Adapter, using either
 * the data passed in or a fresh load. target() picks the instance: with mIsFromRow it is the entry
 * at mInnerClickPos in mEntity.mCurrents, otherwise mEntity itself. When needLoadFromNet is set,
 * initData calls mPresenter.getDetailInfoV2 and renderInfo fills the adapter with the reply;
 * otherwise the adapter gets mWorkflowBeans or the target's mWorks straight away. Taps on a step
 * with log ids, and on the chart link, go to the container given through setContainerView. Urge
 * taps go to the presenter only for the instance's starter or an app admin.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.worksheet.WorkSheetAndRowIdData;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowItemFileEntity;
import com.lorbedor.data.model.net.workflow.WorkItemEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.workflow.adapter.WorkflowProgressV2Adapter;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;
import com.lorbedor.presentation.ui.workflow.view.IWorkflowDetailInfoView;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The progress timeline of an instance: its steps with who did what and when. With
 * needLoadFromNet the instance is read again (the one of a record's workflows at mInnerClickPos
 * when shown from a record); otherwise mWorkflowBeans / mEntity are shown as given. The starter can
 * urge the current step from it; a person's saved changes open the record log page.
 */
public class WorkflowProgressV2Fragment extends BaseFragmentV2 implements IWorkflowDetailInfoView {

    @Inject
    IWorkflowDetailPresenter mPresenter;

    ArrayList<WorkflowBean> mWorkflowBeans;
    NewWorkflowDetailInfoEntity mEntity;
    /**
     * When true, initData asks the presenter for the target instance instead of showing the passed
     * data.
     */
    boolean needLoadFromNet;
    boolean mIsAppAdmin;
    boolean mIsFromRow;
    /**
     * Index into mEntity.mCurrents, read only when mIsFromRow is true.
     */
    int mInnerClickPos;

    RecyclerView mRecyclerView;

    private WorkflowProgressV2Adapter mAdapter;
    private WorkflowProgressV2FragmentContainer mContainerView;
    private boolean mIsMyCreate;

    @Override
    protected void initInjector() {
        // Argument fields are filled before Dagger sets mPresenter; setView and initData rely on
        // both.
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
        return R.layout.fragment_workflow_progress_v2;
    }

    /**
     * With no container set, both the log tap and the chart tap do nothing.
     */
    public void setContainerView(WorkflowProgressV2FragmentContainer containerView) {
        mContainerView = containerView;
    }

    /**
     * Read only at tap time, so setting it after setView still takes effect, unlike the plain
     * list, which must push it into its adapter.
     */
    public void setIsMyCreate(boolean isMyCreate) {
        mIsMyCreate = isMyCreate;
    }

    @Override
    protected void setView() {
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A missing current user passes a null contactId to the adapter.
        mAdapter = new WorkflowProgressV2Adapter(getActivity(), mPresenter.getCurUser() != null ? mPresenter.getCurUser().contactId : null);
        mAdapter.setItemClickListener(new WorkflowProgressV2Adapter.ProgressItemClickListener() {
            @Override
            public void onItemClick(WorkItemEntity workItemEntity) {
                // Steps with a logIdCount of 0 open nothing; the log page receives the target
                // instance, not the tapped item.
                if (workItemEntity != null && workItemEntity.getLogIdCount() > 0 && mContainerView != null) {
                    mContainerView.showRowLog(target());
                }
            }

            @Override
            public void onActionClick(WorkflowBean workflowBean) {
                // Taps from users who neither started the instance nor are app admins are dropped
                // without any message.
                if (mIsMyCreate || mIsAppAdmin) {
                    mPresenter.urge(workflowBean);
                }
            }
        });
        mAdapter.setOnAnnexItemClickListener(new WorkflowProgressV2Adapter.OnAnnexItemClickListener() {
            @Override
            public void onAnnexItemClick(List<WorkFlowItemFileEntity> files, int position) {
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mView.findViewById(R.id.tv_chart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chart only when there is both a container and an instance to chart.
                if (mContainerView != null && target() != null) {
                    mContainerView.showChart(target());
                }
            }
        });
    }

    /**
     * The instance shown: the one of a record's workflows tapped, or the one given.
     */
    private NewWorkflowDetailInfoEntity target() {
        // An index outside the list falls back to mEntity; e.g. with 2 currents, mInnerClickPos 2
        // or -1 both give mEntity itself.
        if (mIsFromRow && mEntity != null && mEntity.mCurrents != null && mInnerClickPos >= 0 && mInnerClickPos < mEntity.mCurrents.size()) {
            return mEntity.mCurrents.get(mInnerClickPos);
        }
        return mEntity;
    }

    @Override
    protected void initData() {
        NewWorkflowDetailInfoEntity target = target();
        if (needLoadFromNet && target != null) {
            // Loads by the target's mId and workId; the reply arrives in renderInfo, and errors
            // arrive in showErrorView.
            mPresenter.getDetailInfoV2(target.mId, target.workId);
        } else {
            // mWorkflowBeans takes priority when given; with no beans and no target the adapter
            // receives null steps and a null instance.
            mAdapter.setData(mWorkflowBeans != null ? mWorkflowBeans : target != null ? target.mWorks : null, target);
        }
    }

    @Override
    public void renderInfo(NewWorkflowDetailInfoEntity entity) {
        NewWorkflowDetailInfoEntity target = target();
        if (target != null) {
            // The reply is given the target's mId and workId, so the entity handed to the adapter
            // carries the ids the load was made with; entity must not be null here.
            entity.mId = target.mId;
            entity.workId = target.workId;
        }
        // The adapter shows the reply's steps, replacing whatever initData may have set.
        mAdapter.setData(entity.mWorks, entity);
    }

    @Override
    public void urgeResult(Boolean isSuccess, WorkflowBean workflowBean) {
        // A null or false result shows nothing and leaves the list unchanged.
        if (isSuccess != null && isSuccess) {
            showMsg(R.string.execute_success);
            // Only redraws the rows; no new load follows a successful urge.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorView(APIException e) {
        // Load and urge failures go to the base class's error display.
        showError(e);
    }

    // The callbacks below answer actions this page never sends.

    @Override
    public void renderLastSign(SignImage signImage, String taskId) {
    }

    @Override
    public void renderLastSignAndDoAction(SignImage signImage, String taskId, int actionType, NewWorkflowDetailInfoEntity workflowDetailInfoEntity) {
    }

    @Override
    public void jumpFlowResult(Boolean success) {
    }

    @Override
    public void showPassResult(Boolean success) {
    }

    @Override
    public void showForwardResult(Boolean success) {
    }

    @Override
    public void showTransferResult(Boolean success) {
    }

    @Override
    public void showSignResult(Boolean success) {
    }

    @Override
    public void showSubmitResult(Boolean success) {
    }

    @Override
    public void showStopResult(Boolean success) {
    }

    @Override
    public void showRevokeResult(Boolean success) {
    }

    @Override
    public void showVoteResult(Boolean success) {
    }

    @Override
    public void getWorkflowRowDetail(WorkSheetAndRowIdData rowAndWorksheetIdEntity) {
    }

    @Override
    public void ShowOrhideProgress(boolean changeNode) {
    }

    @Override
    public void onSubmitClickHandle(int actionType, String backNodeId, String taskResult, WorkflowFlowNodeEntity node, AttachmentUploadInfo signImage, List<AttachmentUploadInfo> attachments, int opinionBoxControlId) {
    }
}
