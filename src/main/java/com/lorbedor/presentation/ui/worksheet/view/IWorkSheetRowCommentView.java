/*
 * Declares the view contract for a record's comment list on top of the paged IBaseLoadMoreView,
 * adding follow status, count, row name, a comment-deleted listener and a user-root check with its
 * Node.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;

public interface IWorkSheetRowCommentView extends IBaseLoadMoreView {
		void renderFollowStatus(Boolean isSuccess);
		
		void renderCount(int count);
		
		void setRowName(String rowName);
		
		void setOnTaskCommentDeletedListener(ITaskCommentView.OnTaskCommentDeletedListener onTaskCommentDeletedListener);
		
		void getUserRootExist(boolean isRootExist, Node node);
}
