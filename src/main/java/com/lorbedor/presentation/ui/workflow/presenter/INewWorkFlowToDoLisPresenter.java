/*
 * Declares what a workflow to-do list asks of its presenter. That covers setting the list type,
 * keyword and filter, loading one item's detail, and acting on items one at a time (pass, vote,
 * sign) or in bulk. Several actions carry both a single selected attachment and a list of
 * attachments.
 */
package com.lorbedor.presentation.ui.workflow.presenter;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.domain.viewdata.workflow.vm.NewWorkflowDetailInfoEntityVM;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.ArrayList;
import java.util.List;

public interface INewWorkFlowToDoLisPresenter extends IPresenter {
    void initType(int type,boolean isFirst);

    void setKeyWords(String text);

    void setFilter(WorkFlowFilter mWorkFlowFilter);

    /**
     * The bulk text argument is named content here, while batchOfPart names the same slot
     * leaveWord.
     */
    void batch(int type, ArrayList<NewWorkflowDetailInfoEntityVM> selected, String content, AttachmentUploadInfo selectAttachment,int handleType);

    void getDetailInfo(String appNodeId,String workId,int position);

    void pass(String processId, String workId, String instanceId, String leaveWord, AttachmentUploadInfo selectAttachment,List<AttachmentUploadInfo> mAccessoryList);

    void getSignAndShowDialog(String signId,int fromType);

    void updateSignAndSubmitHandle(int type,String workId,WorkflowFlowNodeEntity selectedFlowNode,AttachmentUploadInfo selectAttachment,List<AttachmentUploadInfo> mAccessoryList);

    void vote(String appNodeId,String workId,String instanceId, WorkflowFlowNodeEntity selectedFlowNodeId, AttachmentUploadInfo selectAttachment,List<AttachmentUploadInfo> mAccessoryList);

    void batchRead(boolean isRead, NewWorkflowDetailInfoEntity info, int fromType);

    /**
     * Differs from batch only in taking partWorkList in place of the selection. Both share the
     * type, text, single attachment and handleType arguments.
     */
    void batchOfPart(int type, ArrayList<NewWorkflowDetailInfoEntityVM> partWorkList, String leaveWord, AttachmentUploadInfo selectAttachment, int handleType);
}
