package com.lorbedor.presentation.ui.message.view;

import com.lorbedor.data.model.local.message.MessageWorkflow;

/**
 * The workflow inbox, with the number of approvals waiting for the user.
 */
public interface IMessageWorkflowView extends IMessageBaseView<MessageWorkflow> {

    void loadPendingCountResult(boolean success, int count);
}
