/*
 * View of the opinion bottom sheet: it gets the outcome of the account check and a list of
 * contacts to show.
 */
package com.lorbedor.presentation.ui.workflow.view;

import com.lorbedor.data.model.local.worksheet.WorkflowTransUser;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface IOpinionBottomDialogView extends IBaseView {

    void checkAccountResult(Boolean passed);

    void renderSelectContact(List<WorkflowTransUser> users);
}
