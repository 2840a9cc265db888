/*
 * Lists a workflow instance's steps in a RecyclerView through WorkflowProgressAdapter. The title
 * comes from mTitle or, when that is null, the app's name. initInjector fills the argument fields
 * through Bundler and mPresenter through a Dagger component, and then setView builds the adapter
 * with the current user's contactId. The only action sent from here is urge: the adapter's urge
 * tap calls mPresenter.urge, and urgeResult shows a message and redraws the list.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.worksheet.WorkSheetAndRowIdData;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkItemEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.workflow.adapter.WorkflowProgressAdapter;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;
import com.lorbedor.presentation.ui.workflow.view.IWorkflowDetailInfoView;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The plain progress list of an instance (mTitle, the steps of mWorkflowBeans, the app): a row
 * per step with the people and their opinions; the starter can urge the current step.
 */
public class WorkflowProgressFragment extends BaseFragmentV2 implements IWorkflowDetailInfoView {

    @Inject
    IWorkflowDetailPresenter mPresenter;

    String mTitle;
    ArrayList<WorkflowBean> mWorkflowBeans;
    HomeApp mApp;

    RecyclerView mRecyclerView;

    private WorkflowProgressAdapter mAdapter;
    private boolean mIsMyCreate;

    @Override
    protected void initInjector() {
        // Arguments are injected before Dagger runs, and both finish before setView and
        // bindPresenter use the fields and mPresenter.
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
     * Whether the user started the instance (they may urge it).
     */
    public void setIsMyCreate(boolean isMyCreate) {
        // Kept in a field so setView can apply it when this is called before the adapter exists;
        // if the adapter already exists it is updated at once.
        mIsMyCreate = isMyCreate;
        if (mAdapter != null) {
            mAdapter.setIsMyCreate(isMyCreate);
        }
    }

    @Override
    protected void setView() {
        ((TextView) mView.findViewById(R.id.tv_title)).setText(mTitle != null ? mTitle : mApp != null ? mApp.name : "");
        // The shared layout's chart link is hidden because this list offers no chart.
        mView.findViewById(R.id.tv_chart).setVisibility(android.view.View.GONE);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A missing current user passes a null contactId; mWorkflowBeans is handed over as given,
        // possibly null.
        mAdapter = new WorkflowProgressAdapter(getActivity(), mPresenter.getCurUser() != null ? mPresenter.getCurUser().contactId : null, mWorkflowBeans);
        mAdapter.setItemClickListener(new WorkflowProgressAdapter.ProgressItemClickListener() {
            @Override
            public void onItemClick(WorkItemEntity workItemEntity) {
            }

            @Override
            public void onUrgeClick(WorkflowBean workflowBean) {
                // The result comes back through urgeResult.
                mPresenter.urge(workflowBean);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Applied again here because setIsMyCreate may have run before mAdapter was created.
        mAdapter.setIsMyCreate(mIsMyCreate);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void urgeResult(Boolean isSuccess, WorkflowBean workflowBean) {
        // The Boolean may be null; null and false both show nothing and leave the list as it is.
        if (isSuccess != null && isSuccess) {
            showMsg(R.string.execute_success);
            // Only redraws the rows; no new data is loaded after a successful urge.
            mAdapter.notifyDataSetChanged();
        }
    }

    // The callbacks below answer actions this page never sends.

    @Override
    public void renderInfo(NewWorkflowDetailInfoEntity workflowDetailInfoEntity) {
    }

    @Override
    public void showErrorView(APIException e) {
        // Errors go to the base class's error display, the only non-empty callback besides
        // urgeResult.
        showError(e);
    }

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
