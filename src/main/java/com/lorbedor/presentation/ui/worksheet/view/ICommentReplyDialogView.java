/*
 * Reply dialog contract with one callback after a send succeeds and one that renders a discussion.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface ICommentReplyDialogView extends IBaseView {

    void sendSuccess();

    void renderDiscussion(DiscussionVM discussion);
}
