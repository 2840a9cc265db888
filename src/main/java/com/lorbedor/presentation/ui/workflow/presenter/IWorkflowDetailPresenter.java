/*
 * Declares the actions a workflow detail screen asks of its presenter: loading the detail (two
 * variants) and a work item, moving an instance on by passing, voting, signing or stage-saving,
 * forwarding, transferring or revoking it, and urging, stopping, restarting or changing node
 * accounts. Most calls are keyed by a process or app node id, a work id and an instance id.
 * Several calls take a list of attachments as well as a single one.
 */
package com.lorbedor.presentation.ui.workflow.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.ArrayList;
import java.util.List;

public interface IWorkflowDetailPresenter extends IPresenter {

    /**
     * getDetailInfoV2 takes exactly the same two ids. The interface leaves the choice between the
     * two methods to the caller.
     */
    void getDetailInfo(String processId, String workId);

    void getWorkItem(String workId, String noticeId);

    void pass(String processId, String workId, String instanceId, String opinion, AttachmentUploadInfo accessoryUrl, String nextFlowNodeAndAccounts, List<AttachmentUploadInfo> mAccessoryList);

    /**
     * Takes the same arguments as pass except the trailing attachment list.
     */
    void stageSave(String processId, String workId, String instanceId, String opinion, AttachmentUploadInfo accessoryUrl, String nextFlowNodeAndAccounts);

    /**
     * This is the widest call here. It takes a pass flag, the opinion, next nodes and accounts as
     * one string, a single attachment, a sign id, an attachment list and an int vote.
     */
    void sign(String processId, String workId, String instanceId, boolean isPass, String opinion, String nextFlowNodeAndAccounts, AttachmentUploadInfo accessoryUrl, String signId, List<AttachmentUploadInfo> mAccessoryList, int vote);

    void revote(String processId, String appNodeId, String instanceId, List<AttachmentUploadInfo> mAccessoryList);

    void urgeAllWork(String flowNodeId);

    void stopEntity(NewWorkflowDetailInfoEntity info);

    void restart(String processId, String workId);

    void forward(String processId, String workId, String instanceId, String userAccountId);

    void taskRevoke(String processId, String workId, String instanceId, String reason, List<AttachmentUploadInfo> mAccessoryList);

    void transfer(String processId, String workId, String instanceId, String userAccountId, List<AttachmentUploadInfo> mAccessoryList);

    void urge(WorkflowBean workflowBean);

    void changeFlowNodeAccount(NewWorkflowDetailInfoEntity workFlowDetailInfo, ArrayList<Contact> selectedFlowAccount, ArrayList<Contact> selectedCCAccount);

    void addHuiQianSign(String appNodeId,String workId,String instanceId,String signId);

    void jumpCurrentFlowNode(NewWorkflowDetailInfoEntity info);

    void getDetailInfoV2(String processId, String workId);

    void refreshProgressShow(String workId);

    /**
     * The chosen identities arrive as one String, whereas changeFlowNodeAccount receives people as
     * Contact lists.
     */
    void vote(String processId, String workId, String instanceId, WorkflowFlowNodeEntity selectedFlowNode, AttachmentUploadInfo accessoryUrl, String selectedIdentities, List<AttachmentUploadInfo> mAccessoryList);

    void getSignAndShowDialog(String signId);

    void getSignAndShowDialogAndDoAction(String signId,int actionType,NewWorkflowDetailInfoEntity info);

    void submitFiled(String appNodeId,String workId,String instanceId,String leaveWord);

    /**
     * noticeId is an int here but a String in getWorkItem, so a caller bridging the two must
     * convert it.
     */
    void updateSignAndSubmitHandle(int type,String workId,String instanceId,WorkflowFlowNodeEntity selectedFlowNode,AttachmentUploadInfo accessoryUrl,List<AttachmentUploadInfo> mAccessoryList,int noticeId);
}
