/*
 * View contract for a workflow detail screen. The implementer receives the detail entity, the last
 * signature image for a task, and a row and worksheet id pair. Each show*Result method reports a
 * Boolean success flag for one kind of action: pass, forward, transfer, sign, submit, stop, revoke
 * or vote. urgeResult reports the same kind of flag for a WorkflowBean. API failures arrive as an
 * APIException through showErrorView.
 */
package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.worksheet.WorkSheetAndRowIdData;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.List;

public interface IWorkflowDetailInfoView extends IBaseView {
    void renderInfo(NewWorkflowDetailInfoEntity workflowDetailInfoEntity);
    void renderLastSign(SignImage signImage, String taskId);
    /**
     * Takes the same signature and task id as renderLastSign plus an action type and the detail
     * entity, so both can be handled in one call.
     */
    void renderLastSignAndDoAction(SignImage signImage, String taskId, int actionType, NewWorkflowDetailInfoEntity workflowDetailInfoEntity);
    void jumpFlowResult(Boolean success);
    void showPassResult(Boolean success);
    void showForwardResult(Boolean success);
    void showTransferResult(Boolean success);
    void showSignResult(Boolean success);
    void showSubmitResult(Boolean success);
    void showStopResult(Boolean success);
    void showRevokeResult(Boolean success);
    void showVoteResult(Boolean success);
    void getWorkflowRowDetail(WorkSheetAndRowIdData rowAndWorksheetIdEntity);
    void showErrorView(APIException e);
    void ShowOrhideProgress(boolean changeNode);
    void urgeResult(Boolean isSuess, WorkflowBean workflowBean);
    /**
     * Carries the inputs of one action submission: action type, back-node id, result text, the
     * node, a signature upload, attachment uploads and the opinion box control id.
     */
    void onSubmitClickHandle(int actionType, String backNodeId, String taskResult, WorkflowFlowNodeEntity node, AttachmentUploadInfo signImage, List<AttachmentUploadInfo> attachments, int opinionBoxControlId);
}
