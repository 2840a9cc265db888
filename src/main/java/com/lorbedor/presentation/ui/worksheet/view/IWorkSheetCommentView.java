/*
 * Extends the load-more contract for a worksheet comment list with members, detail, a record
 * count, a name, a user-root check and a listener for deleted comments.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;

import java.util.ArrayList;

public interface IWorkSheetCommentView extends IBaseLoadMoreView {
    void setMembers(ArrayList<Contact> members);

    void renderDetail(WorkSheetDetail workSheetDetail);

    void renderCount(int recordCount);

    void setWorkSheetName(String workSheetName);

    void getUserRootExist(boolean exist, Node node);

    /**
     * The listener type comes from ITaskCommentView, so both screens share one deletion callback.
     */
    void setOnTaskCommentDeletedListener(ITaskCommentView.OnTaskCommentDeletedListener onTaskCommentDeletedListener);
}
