/*
 * IBaseView contract that receives a page of discussion attachments, with its page index and a
 * has-more flag.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.discussion.DiscussionAttachment;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface IWorkSheetRecordFileView extends IBaseView {

    void renderFiles(List<DiscussionAttachment> files, int pageIndex, boolean hasMore);
}
