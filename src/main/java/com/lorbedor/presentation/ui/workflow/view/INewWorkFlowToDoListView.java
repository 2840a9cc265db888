package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.List;

/**
 * One paged to-do list (NewWorkFlowToDoLisPresenter): the rows, and the results of acting on a row
 * or on a batch of rows straight from the list.
 */
public interface INewWorkFlowToDoListView extends IBaseLoadMoreView {

    /**
     * The detail of the row at position, read before acting on it from the list.
     */
    void renderInfo(NewWorkflowDetailInfoEntity entity, int position);

    void showPassResult(Boolean result);

    void showVoteResult(Boolean result);

    void clearReadSuccess(boolean isAll, NewWorkflowDetailInfoEntity entity, int position);

    /**
     * The user's last signature, read before the opinion sheet opens for action type.
     */
    void renderLastSign(SignImage signImage, String accountId, int type);

    void onSubmitClickHandle(int actionType, String opinion, WorkflowFlowNodeEntity selectedEntity, AttachmentUploadInfo signature, List<AttachmentUploadInfo> attachments);

    void renderBatchResult(Boolean result);

    void renderBatchOfPartResult(Boolean result);
}
